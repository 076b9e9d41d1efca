/*
 * Exercises card-entry validation, card creation through the payment repository for the signed-in
 * account, and BlinkId normalisation of regions, countries and names. The card test turns the
 * listener callback into a value with await, so the main looper runs until success or an error
 * message arrives. Expiry cases are built from months relative to now, so they hold on any run
 * date.
 */
package com.syletro.driverapp.core

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdCombinedRecognizer
import com.microblink.entities.recognizers.blinkid.generic.classinfo.Country
import com.microblink.entities.recognizers.blinkid.generic.classinfo.Region
import com.stripe.android.model.CardBrand
import com.syletro.brokers.payments.core.PaymentMethodRepository
import com.syletro.brokers.payments.core.getCardExpiration
import com.syletro.brokers.payments.core.isValidCardExpiration
import com.syletro.brokers.payments.core.isValidCvv
import com.syletro.brokers.payments.interfaces.AsyncActionListener
import com.syletro.brokers.payments.models.CardInfo
import com.syletro.driverapp.Host
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.scan.BlinkIdUtil
import com.syletro.driverapp.scan.CountryOptions
import com.syletro.driverapp.scan.NormalizedName
import com.syletro.driverapp.scan.StateOptions
import com.syletro.sdk.LMSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.time.YearMonth

@RunWith(AndroidJUnit4::class)
class PaymentsAndScanTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIn() {
            LmApi.start()
        }
    }

    @Test
    fun cardExpirationAndCvvChecks() {
        val next = YearMonth.now().plusMonths(1)
        // Expiry text is MM/YY with zero padding, so month 3 is written 03; getCardExpiration
        // splits the text back into a month and a two-digit year.
        val (month, year) = getCardExpiration("%02d/%02d".format(next.monthValue, next.year % 100))!!
        assertTrue(isValidCardExpiration(month, year))
        // good through its expiry month
        assertTrue(isValidCardExpiration(YearMonth.now().monthValue, YearMonth.now().year % 100))
        val last = YearMonth.now().minusMonths(1)
        assertFalse(isValidCardExpiration(last.monthValue, last.year % 100))
        // Month 13 is refused even with a valid year.
        assertFalse(isValidCardExpiration(13, year))
        // Four digits with no slash give null instead of a month and year.
        assertEquals(null, getCardExpiration("1229"))
        // Surrounding spaces are accepted, but two digits or a digit group containing a letter are
        // refused.
        assertTrue(isValidCvv(" 123 "))
        assertFalse(isValidCvv("12") || isValidCvv("12a"))
    }

    /** The account's broker keys pick the registered PaymentsOS broker, which tokenizes the card; the card is then saved. */
    @Test
    fun cardCreatorUsesTheAccountBroker() {
        Host.signIn("driver@demo.test", "Drive123!")
        // The listener sets outcome to ok or to the error details, and await returns it as soon as
        // it is non-null.
        fun create(number: String): String {
            var outcome: String? = null
            PaymentMethodRepository.createCard(CardInfo(number, "123", 12, 30, "Dana Driver", "90001", CardBrand.fromCardNumber(number)),
                object : AsyncActionListener {
                    override fun onSuccess() { outcome = "ok" }
                    override fun onError(details: String) { outcome = details }
                })
            return await { outcome }
        }
        // The accepted number leaves a default payment method on the account; the same number with
        // its last digit changed is refused with the token error text.
        assertEquals("ok", create("4242424242424242"))
        assertTrue(LMSDK.api().getPaymentMethodList(LMSDK.user().accountId).execute().body()!!.any { it.isDefault == true })
        assertEquals("There was an error creating the card token.", create("4242424242424241"))
    }

    @Test
    fun blinkIdNormalisation() {
        // Each Mexican state whose name also names a BlinkId Region must normalise to its own
        // code; states with no such Region are skipped.
        StateOptions.entries.filter { it.associatedCountry == CountryOptions.MEXICO }.forEach { state ->
            val region = Region.values().firstOrNull { it.name == state.name } ?: return@forEach
            assertEquals(state.name, state.code, BlinkIdUtil.getNormalizedStateCode(region, Country.MEXICO))
        }
        // Puerto Rico, which has no region, comes out as state PR, and its PRI country code comes
        // out as USA.
        assertEquals("PR", BlinkIdUtil.getNormalizedStateCode(Region.NONE, Country.PUERTO_RICO))
        assertEquals("USA", BlinkIdUtil.getNormalizedCountryCode("PRI"))
        assertEquals("Mary Ann O'neil", BlinkIdUtil.formatTitleCase("MARY ANN O'NEIL"))
        assertEquals("", BlinkIdUtil.replaceInvalidMiddleNames("NONE"))
        // The Result overrides only getFullName. The assertions show the first word becomes the
        // first name, the second the middle name and the rest the last name, so JR stays with
        // Smith.
        fun scanned(name: String) = object : BlinkIdCombinedRecognizer.Result() { override fun getFullName() = name }
            .let { BlinkIdUtil.getNormalizedName(it, it.barcodeResult) }
        assertEquals(NormalizedName("Guadalupe", "Esther", "Ramos"), scanned("GUADALUPE ESTHER RAMOS"))
        assertEquals(NormalizedName("John", "Paul", "Smith Jr"), scanned("JOHN PAUL SMITH JR"))
        assertEquals("Colombia", CountryOptions.COLOMBIA.toText().toString())
    }
}
