/*
 * Checks the review screen shown while a requirement is still open, and the account screen that
 * lists, defaults and deletes cards. setRequirement reads the user's registration flow, finds the
 * requirement by slug across all steps and posts an update. The update's data carries the
 * completed flag, or has no data at all for in progress. The review test uses it to reopen the
 * licence and later pass it. The card test finds rows by walking the view tree from the window's
 * decor view.
 */
package com.syletro.driverapp.registration

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syletro.driverapp.Host
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.R
import com.syletro.driverapp.ui.account.PaymentUpdateActivity
import com.syletro.driverapp.ui.main.MainActivity
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.qualifications.RequirementUpdate
import com.syletro.sdk.api.model.qualifications.data.CompletedData
import com.syletro.stubs.lmapi.LmApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Sets a registration requirement as a reviewer would: in progress (null) or completed. */
private fun setRequirement(slug: String, completed: Boolean?) {
    val flow = LMSDK.api().getQualificationFlow("User", LMSDK.user().id, "registration").execute().body()!!
    // first throws if no step holds a requirement with this slug.
    val req = flow.steps.flatMap { it.reqs }.first { it.slug == slug }
    // With null, the update is sent with no data set.
    val update = RequirementUpdate<Any>().apply { if (completed != null) data = CompletedData().also { it.completed = completed } }
    check(LMSDK.api().updateQualification(req.qualificationId, slug, update).execute().isSuccessful)
}

@RunWith(AndroidJUnit4::class)
class ReviewStepTest {
    companion object {
        lateinit var api: LmApiServer
        @JvmStatic @BeforeClass fun standIn() { api = LmApi.start() }
    }

    @Test
    fun reviewListsThePendingRequirementUntilItPasses() {
        Host.signIn("new@demo.test", "Newbie123!")
        // Every requirement is met through the API; then terms are passed and the licence front is
        // reopened, so it is the only pending one.
        listOf("driver_license", "driver_license_back", "signature").forEach(::uploadDocument)
        confirmPhone(api); addCard()
        check(LMSDK.api().sendEmailVerification(LMSDK.user().id, null).execute().isSuccessful)
        check(LMSDK.anonApi().confirmEmail(api.lastCode("new@demo.test")).execute().isSuccessful)
        setRequirement("t_and_c", true); setRequirement("driver_license", null)
        val s = Host.start()
        s.waitText("Your registration is still under review.")
        s.waitText("Licence front")
        // Only pending requirements are listed, so the card added above must not appear.
        assertFalse(Host.screenLines(s).any { it.contains("Card on file") })
        setRequirement("driver_license", true)
        s.click(R.id.refresh_button)
        // After the licence passes and the screen refreshes, review leads to the main screen.
        assertEquals(MainActivity::class.java, Host.follow(s, 2000).javaClass)
    }
}

@RunWith(AndroidJUnit4::class)
class PaymentUpdateTest {
    companion object {
        @JvmStatic @BeforeClass fun standIn() { LmApi.start() }
    }

    /** The card rows, top to bottom. */
    private fun rows(a: Activity): List<View> = mutableListOf<View>().apply {
        // Each card row is the parent of its masked text view, collected depth-first, which gives
        // top-to-bottom order.
        fun walk(v: View) { if (v.id == R.id.masked_card_text) add(v.parent as View) else (v as? ViewGroup)?.let { g -> repeat(g.childCount) { walk(g.getChildAt(it)) } } }
        walk(a.window.decorView)
    }
    /**
     * The last four digits identify a card.
     */
    private fun View.card() = requireViewById<TextView>(R.id.masked_card_text).text.toString().takeLast(4)
    private fun View.default() = requireViewById<CompoundButton>(R.id.is_default).isChecked

    @Test
    fun accountCardsListSetDefaultAndDelete() {
        Host.signIn("driver@demo.test", "Drive123!")
        addCard()
        val main = Host.start()
        // Selecting the account tab by id, then following to let it load.
        main.requireViewById<BottomNavigationView>(R.id.bottom_navbar).selectedItemId = R.id.nav_account
        Host.follow(main, 500)
        main.click(R.id.wallet_card)
        val s = Host.follow(main, 500)
        assertEquals(PaymentUpdateActivity::class.java, s.javaClass)
        waitFor({ Host.screenLines(s) }) { rows(s).size == 2 }
        // The account starts with the 4242 card, and addCard's 1111 card is the default one.
        assertEquals(listOf("4242" to false, "1111" to true), rows(s).map { it.card() to it.default() })
        // Making the first row default unchecks the second, and the list keeps its order.
        rows(s)[0].requireViewById<View>(R.id.is_default).performClick()
        waitFor({ Host.screenLines(s) }) { rows(s).map { it.default() } == listOf(true, false) }
        rows(s)[1].requireViewById<View>(R.id.delete).performClick()
        // Deleting the second row leaves only the 4242 card.
        waitFor({ Host.screenLines(s) }) { rows(s).map { it.card() } == listOf("4242") }
    }
}
