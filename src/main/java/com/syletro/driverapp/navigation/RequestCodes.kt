/*
 * Fixed request codes, kept distinct so that returned activity results can be told apart.
 */
package com.syletro.driverapp.navigation

object RequestCodes {
    const val REQUEST_BLINKID_SCAN = 44
    const val REQUEST_WEBFLOW_FILE_SELECT = 45
    const val REQUEST_WEBFLOW_IMAGE_CAPTURE = 46
}
