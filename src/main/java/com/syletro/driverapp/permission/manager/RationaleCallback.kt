package com.syletro.driverapp.permission.manager

/**
 * Callback for the explanation dialog why a permission needs to be granted.
 */
interface RationaleCallback {

    /**
     * Request the [android.app.Activity] to dispatch a prompt dialog or other UI,
     * that has to be shaped with ratonale text, whenever a permission has been denied by the user.
     */
    fun showRationaleUi()

}
