package com.syletro.driverapp.storage

import android.content.Context

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object FileUtil {

    /**
     * Creates a temporary file for a capture (e.g., camera image) in the cache directory.
     */
    fun createCaptureFile(context: Context, prefix: String, suffix: String = ".jpg"): File {
        // Produces names like "prefix_yyyyMMdd_HHmmss_<random digits>.jpg", so two captures in one
        // second still get distinct files.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        return File.createTempFile("${prefix}_${timestamp}_", suffix, context.cacheDir)
    }
}
