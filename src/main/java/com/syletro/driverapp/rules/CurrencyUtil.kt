package com.syletro.driverapp.rules

import com.syletro.driverapp.config.AppConfig
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import timber.log.Timber

object CurrencyUtil {

  val CURRENCY_SYMBOL_USD: String = "$"


  /**
   * Format a given amount in cents (1/100th of the basic currency unit) to an amount
   * with appropriate decimal point and currency symbol.
   * With a configured currency, all decimals will be dropped, thus the amount should always be divisible by 100.
   *
   * EXAMPLES:  150 => $1.50
   * 120000 => $1200.00
   *
   * @param amountInCents  The full amount, in 1/100ths: 375 represents $3.75
   */
  fun formatAmount(amountInCents: Long): String {
    // Shifts two decimal places without rounding, e.g. 375 becomes 3.75.
    val amountJustUnits: BigDecimal = BigDecimal(amountInCents).movePointLeft(2)
    val countryAndLang = AppConfig.getCurrency()
    return if (countryAndLang != null) {
      // Converting to a whole number drops the cents, e.g. 150 is shown as 1 in the configured
      // currency.
      formatCustomCurrency(countryAndLang, amountJustUnits.toLong())
    } else {
      return CURRENCY_SYMBOL_USD + amountJustUnits
    }
  }

  private fun formatCustomCurrency(langAndCountry: String, value: Long): String {

    val format: NumberFormat = try {
      // Expects "language country" separated by one space. With fewer than two parts the
      // destructuring throws and the catch below handles it. Any parts after the second are
      // ignored.
      val (languageCode, countryCode) = langAndCountry.split(" ")
      val culture = Locale(languageCode, countryCode)
      NumberFormat.getCurrencyInstance(culture)
    } catch (e: Exception) {
      // will be some kind of config error, not much point hanging for this especially in production
      Timber.e(e)
      return "?"  // will put in a questions mark rather than default to usd because that could be worse
    }
    // Whole units only, matching the truncated value passed in.
    format.setMaximumFractionDigits(0)
    val output = format.format(value)
    return output
  }
}
