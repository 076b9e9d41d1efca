/*
 * Single-method fun interface that FlowScreen constants implement to create each screen's
 * Fragment.
 */
package com.syletro.driverapp.ui.flow.model

import androidx.fragment.app.Fragment

fun interface FragmentInstantiator {
    fun newFragment(): Fragment
}
