package com.syletro.driverapp.logging

import android.text.TextUtils
import io.sentry.Sentry
import timber.log.Timber
import java.io.File

/** Helper class to modularize the scan related logging */
object ScanLogging {

  /** Log to Sentry in case the scan result was somehow lost or not transferred */
  fun logMissingResult() {
    Sentry.withScope { scope ->
      scope.setTag("scan_log", "true")
      Timber.e("Scan result has evaporated. Fix lifecycle storage?")
    }
  }

  /** Log to Sentry in case the scan file is missing */
  fun logMissingDlFile(dlFile: File?) {
    Sentry.withScope { scope ->
      scope.setTag("scan_log", "true")
      Timber.e("Scan file is missing [$dlFile]. Fix lifecycle storage?")
    }
  }

  /**
   * Log to Sentry in case we ended up in a weird state on the driver info screen where the doc id is empty but
   * the fields are not editable.
   *
   * @param docId - the document id of the document
   * @param isEditable - whether or not the screen is editable
   */
  fun logOnMissingExpectedResultData(docId: String, isEditable: Boolean) {
    // An empty check only, so a docId made of spaces counts as present.
    val docIdEmpty = TextUtils.isEmpty(docId)
    // Tags set here apply only inside this scope block.
    Sentry.withScope { scope ->
      scope?.setTag("scan_log", "true")
      // A non-empty docId logs nothing, whether or not the screen is editable.
      if (docIdEmpty && !isEditable) {
        // A non-editable screen with no ID is logged as an error; the editable case only as info.
        Timber.e("Scan log: Document ID is blank, but screen is not editable!")
      } else if (docIdEmpty && isEditable) {
        Timber.i("Scan log: Document ID is blank, but screen is editable")
      }
    }
  }

}
