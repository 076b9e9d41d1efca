package com.syletro.driverapp.ui.base

/**
 * Basic [Fragment] for fragments used in the session portion of the app.
 */
open class SessionFragment: BaseFragment()
