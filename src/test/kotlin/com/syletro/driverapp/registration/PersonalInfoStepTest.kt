/*
 * Drives the personal-info registration screen with a simulated licence scan and checks how it
 * validates the expiry and what it sends to the LM API. handOverScan writes two small JPEGs into
 * the activity's cache. It puts them and a BlinkID combined result with fixed fields into
 * FlowBackingData, then swaps PersonalInfoFragment into the flow's container, so the fragment
 * prefills from that shared static state. The host must be signed in and started before the
 * hand-over. The test calls it a second time to replace that state, then reads the user and the
 * registration qualification flow back from the API.
 */
package com.syletro.driverapp.registration

import android.graphics.Bitmap
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.textfield.TextInputLayout
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdCombinedRecognizer
import com.microblink.results.date.Date
import com.microblink.results.date.DateResult
import com.syletro.driverapp.Host
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.R
import com.syletro.driverapp.navigation.FragmentUtil
import com.syletro.driverapp.ui.flow.FlowActivity
import com.syletro.driverapp.ui.flow.FlowBackingData
import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.driverapp.ui.flow.screens.PersonalInfoFragment
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.constants.RequirementStatus
import java.io.File
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** The personal-info step, behind the scanner's licence check: the test hands it what a scan would. */
@RunWith(AndroidJUnit4::class)
class PersonalInfoStepTest {
    companion object {
        /**
         * Runs once before the test, so Host.signIn and the API calls below reach a started LM API
         * server.
         */
        @JvmStatic @BeforeClass fun standIn() { LmApi.start() }
    }

    /** Does what ScanLaunchFragment.onActivityResult does after a scan of a licence that expires on [expiry]. */
    private fun handOverScan(s: FlowActivity, expiry: Date) {
        // Each image is a blank 8x8 bitmap compressed to JPEG at quality 90, which gives the
        // fragment real files to upload from the cache directory.
        fun image(name: String) = File(s.cacheDir, name).apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Both scan files are cleared before new ones are set, so the second hand-over in the test
        // begins from cleared scan state.
        FlowBackingData.clearScanFile()
        FlowBackingData.clearBackScanFile()
        FlowBackingData.scanFile = image("scan_front.jpg")
        FlowBackingData.scanBackFile = image("scan_back.jpg")
        // Only these five getters are overridden, and the fragment's prefill comes from them. The
        // full name is split into first, middle and last and title-cased, as the later assertion
        // expects.
        FlowBackingData.scanResult = object : BlinkIdCombinedRecognizer.Result() {
            override fun getFullName() = "GUADALUPE ESTHER RAMOS"
            override fun getDocumentNumber() = "R1234567"
            override fun getAddress() = "12 MAIN ST"
            // Date takes day, month, then year, as the year-month-day strings asserted below show.
            override fun getDateOfBirth() = DateResult(Date(2, 1, 1990), "")
            override fun getDateOfExpiry() = DateResult(expiry, "")
        }
        // Shows the personal-info screen in the flow container under the BASIC_INFO id, as the
        // scan screen does after a scan.
        FragmentUtil.replaceClusterFragment(s, PersonalInfoFragment.newInstance(), FlowScreen.BASIC_INFO.defaultId)
    }

    @Test
    fun scannedLicenceUpdatesTheUserAndUploadsBothSidesAnExpiredOneIsRefused() {
        Host.signIn("new@demo.test", "Newbie123!")
        val s = Host.start() as FlowActivity
        s.waitText("Scan your driver's license")
        // With an expiry in the past, pressing next must leave the user on this screen with an
        // error on the expiration box.
        handOverScan(s, Date(7, 3, 2020))
        s.click(R.id.next_button)
        val expiration = s.requireViewById<TextInputLayout>(R.id.license_expiration_box)
        // The error is set asynchronously, so the looper runs until it appears; on timeout the
        // screen's text lines are reported.
        waitFor({ Host.screenLines(s) }) { expiration.error != null }
        assertEquals("The driver's license has expired", expiration.error)
        assertTrue(s.supportFragmentManager.findFragmentById(R.id.fragment_container) is PersonalInfoFragment)

        // Five years ahead keeps the licence valid whenever the test runs.
        val year = LocalDate.now().year + 5
        handOverScan(s, Date(7, 3, year))
        // The name fills three fields in title case, and dates show without zero padding in
        // year-month-day order.
        assertEquals(listOf("Guadalupe", "Esther", "Ramos", "1990-1-2", "R1234567", "$year-3-7", "12 Main St"),
            listOf(R.id.first_name, R.id.middle_name, R.id.last_name, R.id.dob, R.id.license, R.id.license_expiration, R.id.address)
                .map { s.requireViewById<TextView>(it).text.toString() })
        s.click(R.id.next_button)
        s.waitText("Phone number")
        // After next, the user as stored on the server must carry the middle name and the licence
        // number and expiry.
        val user = LMSDK.api().getUser(LMSDK.user().id).execute().body()!!
        assertEquals(listOf("Esther", "R1234567", "$year-3-7"), listOf(user.middleName, user.driverLicense!!.licenseId, user.driverLicense!!.licenseExpiration))
        val licence = LMSDK.api().getQualificationFlow("User", user.id, "registration").execute().body()!!.steps[0].reqs!!
        // Both uploads mark exactly the front and back requirements of the first step PASSED, in
        // that order.
        assertEquals(listOf("driver_license", "driver_license_back"), licence.filter { it.status == RequirementStatus.PASSED }.map { it.slug })
    }
}
