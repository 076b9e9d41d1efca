package com.syletro.driverapp.ui2.reservation

import androidx.activity.result.ActivityResult

/**
 * Ignores the result of the pdf viewer.
 */
internal object OpenPdfResultCallback : (ActivityResult) -> Unit {
    /**
     * Does nothing: the viewer's result is not read.
     */
    override fun invoke(it: ActivityResult) {
    }
}
