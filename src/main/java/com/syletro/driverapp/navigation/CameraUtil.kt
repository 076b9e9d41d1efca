package com.syletro.driverapp.navigation

import android.content.Intent

object CameraUtil {
    /** Asks the camera app for the front lens when [isSelfie]. */
    fun buildCameraIntent(intent: Intent, isSelfie: Boolean) {
        if (isSelfie) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
            intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        }
    }
}
