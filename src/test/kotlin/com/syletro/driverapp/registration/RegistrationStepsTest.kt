/*
 * Walks the registration flow one step per test class. Each class starts its own LM API server in
 * @BeforeClass, so the same new account begins unregistered. Most tests first complete the earlier
 * steps straight through the API with uploadDocument, confirmPhone and addCard, then Host.start
 * opens the flow on the step under test. Codes the app sends by SMS or email are read back from
 * the server with lastCode, keyed by phone or email. Waits run the main looper until text appears,
 * so every click is followed by a wait before the next screen is touched.
 */
package com.syletro.driverapp.registration

import android.net.Uri
import android.os.SystemClock
import android.webkit.WebView
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.textfield.TextInputLayout
import com.syletro.driverapp.Host
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.R
import com.syletro.driverapp.ui.main.MainActivity
import com.syletro.sdk.LMSDK
import com.syletro.stubs.lmapi.LmApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Each class has its own LM API stand-in, so new@demo.test starts unregistered in each. */
@RunWith(AndroidJUnit4::class)
class PhoneStepsTest {
    companion object {
        /**
         * Kept so the test can read the verification codes the server issued.
         */
        lateinit var api: LmApiServer
        @JvmStatic @BeforeClass fun standIn() { api = LmApi.start() }
    }

    @Test
    fun phoneNumberThenSmsCode() {
        Host.signIn("new@demo.test", "Newbie123!")
        // Uploading both licence sides lets the flow open past the scan step, on the phone screen.
        uploadDocument("driver_license"); uploadDocument("driver_license_back")
        val s = Host.start()
        s.waitText("Phone number")
        s.type(R.id.phone_entry, "12")
        // Next is disabled while the SMS consent box is unchecked, even with a number typed.
        assertFalse(s.requireViewById<View>(R.id.next_button).isEnabled)
        s.click(R.id.sms_accept_checkbox)
        assertTrue(s.requireViewById<View>(R.id.next_button).isEnabled)
        // A two-digit number still enables next once consent is ticked; it is refused only after
        // next is pressed.
        s.click(R.id.next_button)
        s.waitText("Enter a valid phone number.")
        s.type(R.id.phone_entry, "+1 555-0199")
        s.click(R.id.next_button)
        s.waitText("Verify phone")
        // A wrong code first, to see the error message.
        s.type(R.id.verify_code, "000000")
        s.click(R.id.verify_button)
        s.waitText("Wrong or expired code")
        // The server records the code under the number without spaces or dashes, so the typed form
        // must be normalized for the lookup.
        s.type(R.id.verify_code, api.lastCode("+15550199"))
        s.click(R.id.verify_button)
        s.waitText("Payment")
    }
}

/**
 * Covers email confirmation, terms and signature, the last steps before the user reaches the main
 * screen.
 */
@RunWith(AndroidJUnit4::class)
class ConsentStepsTest {
    companion object {
        lateinit var api: LmApiServer
        @JvmStatic @BeforeClass fun standIn() { api = LmApi.start() }
    }

    @Test
    fun emailTermsSignatureRegisterTheUser() {
        Host.signIn("new@demo.test", "Newbie123!")
        // Licence, phone and card are done through the API, so the flow opens on email
        // confirmation.
        uploadDocument("driver_license"); uploadDocument("driver_license_back"); confirmPhone(api); addCard()
        val s = Host.start()
        s.waitText("Please confirm your email address.")
        s.click(R.id.send_button)
        s.waitText("Verification email sent.")
        // The email is confirmed directly through the anonymous API with the code the server
        // logged; the check button then makes the screen move on.
        check(LMSDK.anonApi().confirmEmail(api.lastCode("new@demo.test")).execute().isSuccessful)
        s.click(R.id.check_button)
        s.waitText("I accept the terms")
        // Accept stays disabled until the checkbox is ticked.
        assertFalse(s.requireViewById<View>(R.id.accept_button).isEnabled)
        s.click(R.id.accept_checkbox)
        s.click(R.id.accept_button)
        s.waitText("Sign to accept the terms.")
        val pad = s.requireViewById<View>(R.id.signature_pad)
        assertFalse(s.requireViewById<View>(R.id.submit_button).isEnabled)
        // Draws one stroke of down, two moves and up, 50 ms apart, each step moving 50 px right
        // and 20 px down from (10,10) to (160,70). Submit needs a drawn signature.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, a ->
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50L, a, 10f + i * 50, 10f + i * 20, 0))
        }
        s.click(R.id.submit_button)
        // Once the signature is submitted, following the host with 2000 must land on MainActivity.
        assertEquals(MainActivity::class.java, Host.follow(s, 2000).javaClass)
    }
}

/**
 * Covers card dialog validation, then adding a card and applying a promo code.
 */
@RunWith(AndroidJUnit4::class)
class PaymentStepTest {
    companion object {
        lateinit var api: LmApiServer
        @JvmStatic @BeforeClass fun standIn() { api = LmApi.start() }
    }

    @Test
    fun cardFormRefusesEmptyFieldsThenAddsCardAndPromo() {
        Host.signIn("new@demo.test", "Newbie123!")
        uploadDocument("driver_license"); uploadDocument("driver_license_back"); confirmPhone(api)
        val s = Host.start() as FragmentActivity
        s.waitText("Card on file")
        s.click(R.id.add_payment_method_card)
        // Lets the dialog open before it is looked up.
        Host.follow(s, 300)
        val flow = s.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        // The card dialog lives in the flow fragment's child manager under its class name as tag,
        // not in the activity's manager.
        val d = (flow.childFragmentManager.findFragmentByTag("CreateCardDialogFragment") as DialogFragment).requireView()
        fun field(id: Int) = d.requireViewById<TextInputLayout>(id)
        // Saving with all fields empty reports the card number error.
        d.requireViewById<View>(R.id.save_button).performClick()
        assertEquals("Invalid card number", field(R.id.card_number_input_layout).error)
        field(R.id.card_number_input_layout).editText!!.setText("4111 1111 1111 1111")
        field(R.id.name_input_layout).editText!!.setText("Noa New")
        // An expiry month/year already past is refused while the other fields are valid; a later
        // one then saves.
        field(R.id.expiration_input_layout).editText!!.setText("01/20")
        field(R.id.cvv_input_layout).editText!!.setText("123")
        d.requireViewById<View>(R.id.save_button).performClick()
        assertEquals("Invalid expiration date", field(R.id.expiration_input_layout).error)
        field(R.id.expiration_input_layout).editText!!.setText("12/30")
        d.requireViewById<View>(R.id.save_button).performClick()
        // The saved card shows masked, with only its last four digits.
        s.waitText("•••• •••• •••• 1111")
        s.type(R.id.promo_code_input, "NOPE")
        s.click(R.id.add_promo_code)
        s.waitText("Unknown promo code")
        // The code typed in lower case is applied.
        s.type(R.id.promo_code_input, "welcome")
        s.click(R.id.add_promo_code)
        s.waitText("Promo code applied.")
        s.click(R.id.next_button)
        // Next after payment leads to email confirmation, the screen ConsentStepsTest starts on.
        s.waitText("Please confirm your email address.")
    }
}

/**
 * With no scanner here, the scan button ends in the not-available message.
 */
@RunWith(AndroidJUnit4::class)
class ScanStepTest {
    companion object {
        @JvmStatic @BeforeClass fun standIn() { LmApi.start() }
    }

    @Test
    fun scanEndsInTheLicenceMessage() {
        Host.signIn("new@demo.test", "Newbie123!")
        val s = Host.start()
        s.waitText("Scan your driver's license")
        s.click(R.id.scan_button)
        s.waitText("Document scanning is not available.")
    }
}

/**
 * Going back from terms opens a web step; the test checks its URL and how the client handles the
 * two special page-finished URLs.
 */
@RunWith(AndroidJUnit4::class)
class WebStepTest {
    companion object {
        lateinit var api: LmApiServer
        @JvmStatic @BeforeClass fun standIn() { api = LmApi.start() }
    }

    @Test
    fun backFromTermsOpensTheWebStepWithTokenAndItsExitsLead() {
        Host.signIn("new@demo.test", "Newbie123!")
        uploadDocument("driver_license"); uploadDocument("driver_license_back"); confirmPhone(api); addCard()
        // The email is sent and confirmed through the API, so the flow opens on terms.
        check(LMSDK.api().sendEmailVerification(LMSDK.user().id, null).execute().isSuccessful)
        check(LMSDK.anonApi().confirmEmail(api.lastCode("new@demo.test")).execute().isSuccessful)
        val s = Host.start()
        s.waitText("I accept the terms")
        // Back from terms leads to the preferences web step.
        s.onBackPressed()
        Host.follow(s, 300)
        val web = s.requireViewById<WebView>(R.id.webview)
        // The page loads after the fragment is shown, so the looper runs until the shadow WebView
        // records a URL.
        waitFor({ shadowOf(web).lastLoadedUrl }) { shadowOf(web).lastLoadedUrl != null }
        val url = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("/customer/step/User/registration/preferences", url.path)
        assertEquals("demo", url.getQueryParameter("org_slug"))
        // The token is checked only for being present and non-empty.
        assertTrue(url.getQueryParameter("token")!!.isNotEmpty())
        // Page-finished events go straight to the app's client. The launch_external path starts an
        // activity on its decoded url parameter, and the finish path returns the flow to terms.
        val client = web.webViewClient
        client.onPageFinished(web, "http://127.0.0.1/_webview/launch_external?url=http%3A%2F%2F127.0.0.1%2Fhelp")
        assertEquals("http://127.0.0.1/help", shadowOf(s).nextStartedActivity.dataString)
        client.onPageFinished(web, "http://127.0.0.1/_webview/finish")
        s.waitText("I accept the terms")
    }
}
