package com.syletro.driverapp.signin

import android.app.Activity
import android.content.DialogInterface
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.syletro.driverapp.Host
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AuthFlows
import com.syletro.driverapp.databinding.FragmentFormLoginBinding
import com.syletro.driverapp.databinding.FragmentOtpBinding
import com.syletro.driverapp.ui.flow.FlowActivity
import com.syletro.driverapp.ui.main.MainActivity
import com.syletro.driverapp.ui.otp.OtpActivity
import com.syletro.sdk.LMSDK
import com.syletro.stubs.lmapi.LmApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class SignInTest {
    companion object {
        /**
         * Assigned in standIn before any test runs; reading it earlier throws.
         */
        lateinit var api: LmApiServer
        @JvmStatic
        @BeforeClass
        fun standIn() {
            api = LmApi.start()
        }
    }

    /**
     * Fills the Compose email field and presses next. The screen that follows depends on the
     * account: the login form for a known driver, the sign-up form for a new email.
     */
    private fun next(start: Activity, email: String): Activity {
        Ui.type(start, "email_field", email)
        Ui.click(start, "next_button")
        return Host.follow(start)
    }

    /**
     * requireViewById throws when the id is absent, so typing on the wrong screen fails at once
     * instead of returning null.
     */
    private fun Activity.text(id: Int, text: String) = requireViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int): Activity {
        requireViewById<View>(id).performClick()
        return Host.follow(this)
    }

    private fun logIn(screen: Activity, email: String, password: String): Activity {
        // Each login also asserts that the password field masks its input before anything is
        // typed.
        assertTrue(screen.requireViewById<EditText>(R.id.password).transformationMethod is PasswordTransformationMethod)
        screen.text(R.id.username, email)
        screen.text(R.id.password, password)
        return screen.click(R.id.login_button)
    }

    /**
     * Matches a substring of any line and uses the full line list as the failure message.
     */
    private fun shows(screen: Activity, text: String) =
        assertTrue(Host.screenLines(screen).toString(), Host.screenLines(screen).any { text in it })

    /**
     * The most recent dialog; the cast throws if that dialog is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun logInFromStartOpensMain() {
        val main = logIn(next(Host.start(), "driver@demo.test"), "driver@demo.test", "Drive123!")
        assertEquals(MainActivity::class.java, main.javaClass)
        shows(main, "Next reservation")
    }

    @Test
    fun unregisteredUserGoesToRegistration() {
        val flow = logIn(next(Host.start(), "new@demo.test"), "new@demo.test", "Newbie123!")
        assertEquals(FlowActivity::class.java, flow.javaClass)
        assertTrue((flow as FlowActivity).isRemoteFlow)
    }

    @Test
    fun wrongPasswordShowsApiErrorEmptyFieldsAreRefused() {
        val start = Host.start()
        // With the email field empty, next must stay on the start screen and show a required
        // message.
        Ui.click(start, "next_button")
        shows(start, "required")
        val login = logIn(next(start, "driver@demo.test"), "driver@demo.test", "nope")
        shows(login, "Wrong email or password")
        // An empty password is refused on the field itself, so no screen change is expected and
        // the returned activity is ignored.
        logIn(login, "driver@demo.test", "")
        assertEquals(login.getString(R.string.error_field_required), login.requireViewById<EditText>(R.id.password).error)
    }

    @Test
    fun oneTimeCodeOpensSession() {
        val otp = logIn(next(Host.start(), "otp@demo.test"), "otp@demo.test", "Secure123!")
        assertEquals(OtpActivity::class.java, otp.javaClass)
        val cells = listOf(R.id.verify_code_1, R.id.verify_code_2, R.id.verify_code_3, R.id.verify_code_4, R.id.verify_code_5, R.id.verify_code_6)
        // Puts one character per cell, so a code shorter than six characters throws on code[i],
        // and longer codes are cut to six.
        fun enter(code: String) = cells.forEachIndexed { i, id -> otp.text(id, code[i].toString()) }
        val first = api.lastCode("otp@demo.test")
        DataBindingUtil.findBinding<FragmentOtpBinding>(otp.requireViewById(R.id.next_button))!!.resendCode.performClick()
        Host.follow(otp)
        val code = api.lastCode("otp@demo.test")
        assertTrue(code != first)
        // The old code reversed is entered as a wrong code and must be refused with an error on
        // the same screen.
        enter(first.reversed())
        otp.click(R.id.next_button)
        shows(otp, "Wrong code")
        enter(code)
        assertEquals(MainActivity::class.java, otp.click(R.id.next_button).javaClass)
    }

    @Test
    fun signUpFromStart() {
        val signUp = next(Host.start(), "newcomer@demo.test")
        signUp.text(R.id.email, "newcomer@demo.test")
        // A confirm email that differs must stop registration with error_email_match on the
        // confirm field.
        signUp.text(R.id.email_confirm, "other@demo.test")
        signUp.text(R.id.password, "Fresh123!")
        signUp.click(R.id.register_button)
        assertEquals(signUp.getString(R.string.error_email_match), signUp.requireViewById<EditText>(R.id.email_confirm).error)
        signUp.text(R.id.email_confirm, "newcomer@demo.test")
        val flow = signUp.click(R.id.register_button)
        assertTrue((flow as FlowActivity).isRemoteFlow)
        // After registration the new account is the SDK's current user.
        assertEquals("newcomer@demo.test", LMSDK.user().email)
    }

    @Test
    fun waitlistLeadsToSignUpOrLogin() {
        val start = Host.start()
        fun subscribe(email: String): Activity {
            // Each call opens a fresh local flow with the SUBSCRIBE steps on top of the start
            // screen, then submits the email.
            FlowActivity.startLocalFlow(start, AuthFlows.SUBSCRIBE.steps)
            return next(Host.follow(start), email)
        }
        subscribe("queue@demo.test").requireViewById<View>(R.id.register_button)
        // Subscribing the same new email a second time must still lead to sign-up, not to login.
        // The requireViewById calls act as the assertions.
        subscribe("queue@demo.test").requireViewById<View>(R.id.register_button)
        subscribe("driver@demo.test").requireViewById<View>(R.id.login_button)
    }

    @Test
    fun passwordResetFromLogin() {
        val login = next(Host.start(), "driver@demo.test")
        login.text(R.id.username, "driver@demo.test")
        // The reset link is reached through the login form's data binding, found from one of its
        // views.
        DataBindingUtil.findBinding<FragmentFormLoginBinding>(login.requireViewById(R.id.login_button))!!.passwordReset.performClick()
        // Confirms the reset request; the dialog read after follow is the one that reports the
        // mail as sent.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.follow(login)
        assertEquals(login.getString(R.string.password_reset_sent_dialog_message), dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(api.lastCode("driver@demo.test") != null)
    }

    @Test
    fun pickAndSwitchOrganization() {
        // fleet@demo.test belongs to two organizations: the launcher offers both, the menu switches.
        Host.signIn("fleet@demo.test", "Fleet123!")
        val picker = Host.start()
        shows(picker, "Demo East")
        // Picks child 1 of the service menu, which the checks below expect to be Demo East.
        picker.requireViewById<android.view.ViewGroup>(R.id.service_menu).getChildAt(1).performClick()
        val main = Host.follow(picker)
        shows(main, "Demo East")
        assertEquals("demo-east", LMSDK.session().sessionData.activeOrganization)
        // logged out and in again, the user is back in the organization picked last
        shadowOf(main).clickMenuItem(R.id.action_logout)
        // Confirms logout, and the log in that follows uses the same account.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val again = logIn(next(Host.follow(main), "fleet@demo.test"), "fleet@demo.test", "Fleet123!")
        shows(again, "Demo East")
        assertEquals("demo-east", LMSDK.session().sessionData.activeOrganization)
        shadowOf(again).clickMenuItem(R.id.action_switch_service)
        // Runs queued main-thread work so the organization chooser dialog exists before it is
        // read.
        Ui.idle()
        // Item 0 is expected to be the organization with slug demo.
        dialog().listView.performItemClick(null, 0, 0)
        Host.follow(again)
        assertEquals("demo", LMSDK.session().sessionData.activeOrganization)
    }

    @Test
    fun anonymousExploreWhereSettingsAllow() {
        // The app loads its defaults (all off) at each start; the settings turn the entry on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("release_gen2_ux" to true, "allow_anon_entry" to true, "allow_anon_search" to true))
        val start = Host.start()
        Ui.click(start, "explore_our_button")
        val main = Host.follow(start)
        assertEquals(MainActivity::class.java, main.javaClass)
        // Explore opens main without creating any SDK session.
        assertTrue(!LMSDK.hasSession())
        shows(main, "Demo car share")
    }

    @Test
    fun logOutReturnsToAuthFlow() {
        Host.signIn("driver@demo.test", "Drive123!")
        val main = Host.start()
        // Robolectric's shadow picks the menu item directly, without opening the options menu.
        shadowOf(main).clickMenuItem(R.id.action_logout)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val auth = Host.follow(main)
        assertEquals(FlowActivity::class.java, auth.javaClass)
        assertTrue(!LMSDK.hasSession())
    }
}
