package com.syletro.driverapp.registration

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.syletro.driverapp.Host
import com.syletro.brokers.payments.core.PaymentMethodRepository
import com.syletro.brokers.payments.interfaces.AsyncActionListener
import com.syletro.brokers.payments.models.CardInfo
import com.stripe.android.model.CardBrand
import com.syletro.sdk.LMSDK
import com.syletro.stubs.lmapi.LmApiServer
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (the API's callbacks arrive on it), failing after [millis]. */
fun waitFor(what: () -> Any?, millis: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!done()) {
        assertTrue("timed out: ${what()}", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Waits until the screen shows [text]. */
fun Activity.waitText(text: String, millis: Long = 10_000) =
    waitFor({ Host.screenLines(this) }, millis) { Host.screenLines(this).any { it.contains(text) } }

fun Activity.type(id: Int, text: String) = requireViewById<TextView>(id).setText(text)

fun Activity.click(id: Int) = requireViewById<View>(id).performClick()

/** Uploads a document of the signed-in user as the scan step would (the scanner can't run here). */
fun uploadDocument(name: String) {
    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("name", name).addFormDataPart("source_id", LMSDK.user().id.toString())
        .addFormDataPart("source_type", "User")
        .addFormDataPart("data", "$name.jpg", byteArrayOf(1, 2, 3).toRequestBody()).build()
    check(LMSDK.api().uploadDocument(body).execute().isSuccessful)
}

/** Gives the signed-in user a confirmed phone through the API, as the phone steps do. */
fun confirmPhone(api: LmApiServer, phone: String = "+15550123") {
    check(LMSDK.api().sendPhoneCode(phone, LMSDK.user().id).execute().isSuccessful)
    check(LMSDK.api().confirmPhoneCode(api.lastCode(phone)).execute().isSuccessful)
}

/** Adds a card through the app's repository (PaymentsOS token, then the LM API), as the card dialog does. */
fun addCard() {
    var done: String? = null
    PaymentMethodRepository.createCard(CardInfo("4111111111111111", "123", 12, 2030, "Noa New", "", CardBrand.Visa),
        object : AsyncActionListener {
            override fun onSuccess() { done = "ok" }
            override fun onError(details: String) { done = details }
        })
    waitFor({ done }) { done != null }
    check(done == "ok") { done!! }
}
