/*
 * Process-wide mutable state that flow screens read and write between steps: scanned front and
 * back files, the recognizer result, the active reservation and a prefill email. It also reads and
 * saves the user through the SDK session.
 */
package com.syletro.driverapp.ui.flow

import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.User
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdCombinedRecognizer
import java.io.File

/**
 * A helper singleton to share data between the flow screens.
 */
object FlowBackingData {
  var scanFile: File? = null
  var scanBackFile: File? = null
  var scanResult: BlinkIdCombinedRecognizer.Result? = null
  var activeReservation: Reservation? = null

  var preAuthEmail = ""

  /**
   * Throws when the session holds no user; updateUser instead skips silently when sessionData is
   * null.
   */
  fun requireUser(): User = LMSDK.session().sessionData.user!!
  fun updateUser(user: User) {
    LMSDK.session().sessionData?.apply {
      this.user = user
      LMSDK.session().saveSession(this)
    }
  }

  fun clearScanFile() {
    scanFile?.delete()
    scanFile = null
  }

  fun clearBackScanFile() {
    scanBackFile?.delete()
    scanBackFile = null
  }

  fun clearScanData() {
    scanResult = null
  }

  fun clearPrefillEmail() {
    preAuthEmail = ""
  }
}
