package com.syletro.driverapp.ui2.reservation

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import androidx.core.content.FileProvider

import okhttp3.ResponseBody

/**
 * This function adds a side effect in the composition to open the insurance policy pdf.
 *
 * @param insurancePolicyResponseBody [State] holding the insurance policy [ResponseBody] or null
 * @param activity [ReservationActivity]
 * @param context [Context]
 * @param launcher [ManagedActivityResultLauncher] to open pdf result.
 */
internal suspend fun openInsurancePolicyPdfEffect(
    insurancePolicyResponseBody: State<ResponseBody?>,
    activity: ReservationActivity,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    // Nothing is launched while the body is null or getPdfFile returns null.
    insurancePolicyResponseBody.value?.let {
        // The authority is the package name plus ".fileprovider" and must match the declared
        // FileProvider, or getUriForFile throws.
        activity.getPdfFile(it)?.let { file ->
            val uri =
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    file,
                )
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/pdf")
            // Without this grant the viewer app cannot read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            launcher.launch(intent)
        }
    }
}
