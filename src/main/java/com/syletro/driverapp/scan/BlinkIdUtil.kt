/*
 * Turns BlinkID recognizer output into plain strings and codes: readable compatibility messages,
 * date strings, title-cased names, and country and region codes. getNormalizedName is the entry
 * point for names. It takes the barcode's first and last names when both are present. Otherwise it
 * uses the recognizer's separate name fields, and if either of those is empty it splits the full
 * name into parts. The state and country helpers work on their own, and every path that
 * title-cases a name goes through formatTitleCase and the primary locale.
 */
package com.syletro.driverapp.scan

import android.content.Context
import android.text.TextUtils
import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.content.ResourceUtil
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdCombinedRecognizer
import com.microblink.entities.recognizers.blinkid.generic.barcode.BarcodeResult
import com.microblink.entities.recognizers.blinkid.generic.classinfo.Country
import com.microblink.entities.recognizers.blinkid.generic.classinfo.Region
import com.microblink.results.date.DateResult
import com.microblink.util.RecognizerCompatibility
import com.microblink.util.RecognizerCompatibilityStatus
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

object BlinkIdUtil {
    /**
     * The match is exact and case-sensitive, so a value such as "none" or "None " is kept.
     */
    val INVALID_MIDDLE_NAMES = listOf("NONE")

    /**
     * Returns null when recognition can run, or else a readable reason. Callers can treat any
     * non-null result as a block on scanning.
     */
    fun compatibilityCheck(context: Context): String? {
        return when (RecognizerCompatibility.getRecognizerCompatibilityStatus(context)) {
            RecognizerCompatibilityStatus.RECOGNIZER_SUPPORTED -> null
            RecognizerCompatibilityStatus.UNSUPPORTED_ANDROID_VERSION -> "Android OS version is not supported."
            RecognizerCompatibilityStatus.DEVICE_BLACKLISTED -> "Device is blacklisted."
            RecognizerCompatibilityStatus.NO_CAMERA -> "No camera was found."
            RecognizerCompatibilityStatus.RECOGNIZER_NOT_SUPPORTED -> "Recognizer is not supported."
            RecognizerCompatibilityStatus.PROCESSOR_ARCHITECTURE_NOT_SUPPORTED -> "This processor architecture is not supported."
        }
    }

    /**
     * Blanks the value only when it equals a listed entry exactly; any other input comes back
     * unchanged.
     */
    fun replaceInvalidMiddleNames(source: String): String {
        var value = source
        for (s in INVALID_MIDDLE_NAMES) {
            if (s == value) {
                value = ""
                break
            }
        }
        return value
    }

    /**
     * Uses the parsed date parts when the SDK supplies them, and otherwise falls back to the raw
     * printed text. The parts are not zero-padded, so month 3 and day 5 come out as "-3-5", not
     * "-03-05".
     */
    fun formatDateResult(dateResult: DateResult): String {
        val date = dateResult.date
        return if (date == null) dateResult.originalDateString else "${date.year}-${date.month}-${date.day}"
    }

    /**
     * Expects eight digits in month-day-year order and reorders them as yyyy-MM-dd, so "03052021"
     * becomes "2021-03-05". A null or unparseable input is logged and gives an empty string
     * instead of throwing.
     */
    fun parseDateString(source: String?): String {
        try {
            val format = SimpleDateFormat("MMddyyyy", Locale.getDefault())
            val date = format.parse(source)
            if (date != null) {
                return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
            }
        } catch (e: Exception) {
            Timber.e(e, "Error parsing date: '$source'. Details: ${e.message}")
        }

        return ""
    }

    /**
     * Lowercases the whole string, then uppercases the first character and each character after a
     * space. So "MARY ANN" becomes "Mary Ann". Hyphens and apostrophes do not start a new word, so
     * "SMITH-JONES" becomes "Smith-jones".
     */
    fun formatTitleCase(
        source: String,
        context: Context = LMDriverApplication.getInstance()
    ): String {
        val locale = ResourceUtil.getPrimaryLocale(context)
        val lowerCaseString = source.lowercase(locale)
        var retVal = ""
        var previousChar: Char? = null
        for (currentChar in lowerCaseString) {
            // The first character is capitalised because previousChar is null on the first pass.
            val upperCase = previousChar == null || previousChar == ' '
            // uppercase(locale) returns a String, so one character may expand to several.
            retVal += if (upperCase) currentChar.uppercase(locale) else currentChar
            previousChar = currentChar
        }
        return retVal
    }

    /**
     * Changes only "PRI" (to USA's code "USA"); every other code is returned as given.
     */
    fun getNormalizedCountryCode(isoAlpha3CountryCode: String): String {
        return if (isoAlpha3CountryCode == "PRI") {
            // Puerto Rico is treated as part of the USA
            CountryOptions.USA.isoCode3
        } else {
            isoAlpha3CountryCode
        }
    }

    /**
     * @param blinkIdCountry The country reported by the BlinkID SDK.
     * @return The state/province code for the given BlinkID region.
     */
    fun getNormalizedStateCode(blinkIdRegion: Region, blinkIdCountry: Country): String {
        // Puerto Rico is checked before the region, so it gives "PR" whatever region is reported.
        if (blinkIdCountry === Country.PUERTO_RICO) {
            return "PR"
        }
        // Some codes are shared: WASHINGTON and WESTERN_AUSTRALIA both give "WA", and
        // NEWFOUNDLAND_AND_LABRADOR and NUEVO_LEON both give "NL". The country is therefore needed
        // to tell them apart. Sub-regions fold into their parent, as the GUERRERO and QUINTANA_ROO
        // variants show.
        return when (blinkIdRegion) {
            Region.ALABAMA -> "AL"
            Region.ALASKA -> "AK"
            Region.ARIZONA -> "AZ"
            Region.ARKANSAS -> "AR"
            Region.CALIFORNIA -> "CA"
            Region.COLORADO -> "CO"
            Region.COAHUILA -> "CH"
            Region.CONNECTICUT -> "CT"
            Region.DELAWARE -> "DE"
            Region.DISTRICT_OF_COLUMBIA -> "DC"
            Region.FLORIDA -> "FL"
            Region.GEORGIA -> "GA"
            Region.HAWAII -> "HI"
            Region.IDAHO -> "ID"
            Region.ILLINOIS -> "IL"
            Region.INDIANA -> "IN"
            Region.IOWA -> "IA"
            Region.KANSAS -> "KS"
            Region.KENTUCKY -> "KY"
            Region.LOUISIANA -> "LA"
            Region.MAINE -> "ME"
            Region.MARYLAND -> "MD"
            Region.MASSACHUSETTS -> "MA"
            Region.MICHIGAN -> "MI"
            Region.MICHOACAN -> "MC"
            Region.MINNESOTA -> "MN"
            Region.MISSISSIPPI -> "MS"
            Region.MISSOURI -> "MO"
            Region.MORELOS -> "MR"
            Region.MONTANA -> "MT"
            Region.NEBRASKA -> "NE"
            Region.NEVADA -> "NV"
            Region.NEW_HAMPSHIRE -> "NH"
            Region.NEW_JERSEY -> "NJ"
            Region.NEW_MEXICO -> "NM"
            Region.NEW_YORK, Region.NEW_YORK_CITY -> "NY"
            Region.NORTH_CAROLINA -> "NC"
            Region.NORTH_DAKOTA -> "ND"
            Region.OHIO -> "OH"
            Region.OKLAHOMA -> "OK"
            Region.OREGON -> "OR"
            Region.PENNSYLVANIA -> "PA"
            Region.RHODE_ISLAND -> "RI"
            Region.SOUTH_CAROLINA -> "SC"
            Region.SOUTH_DAKOTA -> "SD"
            Region.TENNESSEE -> "TN"
            Region.TEXAS -> "TX"
            Region.UTAH -> "UT"
            Region.VERMONT -> "VT"
            Region.VIRGINIA -> "VA"
            Region.WASHINGTON, Region.WESTERN_AUSTRALIA -> "WA"
            Region.WEST_VIRGINIA -> "WV"
            Region.WISCONSIN -> "WI"
            Region.WYOMING -> "WY"
            Region.QUEENSLAND -> "QLD"
            Region.TASMANIA -> "TAS"
            Region.VICTORIA -> "VIC"
            Region.SOUTH_AUSTRALIA -> "SA"
            Region.AUSTRALIAN_CAPITAL_TERRITORY -> "ACT"
            Region.NEW_SOUTH_WALES -> "NSW"
            Region.NORTHERN_TERRITORY -> "NT"
            Region.BRITISH_COLUMBIA -> "BC"
            Region.BAJA_CALIFORNIA -> "BN"
            Region.QUEBEC -> "QC"
            Region.ONTARIO -> "ON"
            Region.SASKATCHEWAN -> "SK"
            Region.YUKON -> "YT"
            Region.NEWFOUNDLAND_AND_LABRADOR, Region.NUEVO_LEON -> "NL"
            Region.NOVA_SCOTIA -> "NS"
            Region.NEW_BRUNSWICK -> "NB"
            Region.ALBERTA -> "AB"
            Region.MANITOBA -> "MB"
            Region.AGUASCALIENTES -> "AG"
            Region.BAJA_CALIFORNIA_SUR -> "BS"
            Region.CAMPECHE -> "CP"
            Region.CHIAPAS -> "CS"
            Region.CHIHUAHUA -> "CI"
            Region.COLIMA -> "CL"
            Region.CIUDAD_DE_MEXICO -> "DF"
            Region.DURANGO -> "DG"
            Region.GUANAJUATO -> "GJ"
            Region.GUERRERO, Region.GUERRERO_COCULA, Region.GUERRERO_JUCHITAN, Region.GUERRERO_TEPECOACUILCO, Region.GUERRERO_TLACOAPA -> "GE"
            Region.HIDALGO -> "HD"
            Region.JALISCO -> "JA"
            // State of Mexico
            Region.MEXICO -> "MX"
            Region.NAYARIT -> "NA"
            Region.OAXACA -> "OA"
            Region.PUEBLA -> "PU"
            Region.QUERETARO -> "QE"
            Region.QUINTANA_ROO_BENITO_JUAREZ, Region.QUINTANA_ROO, Region.QUINTANA_ROO_SOLIDARIDAD -> "QI"
            Region.SAN_LUIS_POTOSI -> "SL"
            Region.SINALOA -> "SI"
            Region.SONORA -> "SO"
            Region.TABASCO -> "TB"
            Region.TAMAULIPAS -> "TA"
            Region.TLAXCALA -> "TL"
            Region.VERACRUZ -> "VC"
            Region.YUCATAN -> "YU"
            Region.ZACATECAS -> "ZA"
            // NONE gives an empty string, while any region not listed falls through to its
            // upper-case enum constant name.
            Region.NONE -> ""
            else -> blinkIdRegion.name
        }
    }

    /**
     * This will do its best to normalize the name given by BlinkID result.
     */
    fun getNormalizedName(
        result: BlinkIdCombinedRecognizer.Result,
        barcodeResult: BarcodeResult
    ): NormalizedName {
        // The barcode wins only when both its first and last names are non-empty; one missing part
        // sends the whole name to the recognizer fields.
        return if (TextUtils.isEmpty(barcodeResult.firstName) || TextUtils.isEmpty(barcodeResult.lastName)) {
            getNormalizedResultName(result)
        } else {
            getNormalizedBarcodeName(barcodeResult)
        }
    }

    /**
     * This will do its best to normalize the name given by BlinkID result barcode.
     */
    private fun getNormalizedBarcodeName(result: BarcodeResult): NormalizedName {
        val first = formatTitleCase(result.firstName)
        val last = formatTitleCase(result.lastName)
        // The barcode middle name is not title-cased; it is only blanked when it matches an
        // invalid entry.
        val middle = replaceInvalidMiddleNames(result.middleName)
        return NormalizedName(first, middle, last)
    }

    /**
     * This will do its best to normalize the name given by BlinkID result.
     * Falls back to splitting the full name when first or last name is missing.
     */
    private fun getNormalizedResultName(result: BlinkIdCombinedRecognizer.Result): NormalizedName {
        // A missing first or last name makes the split full name the source for all three parts.
        if (TextUtils.isEmpty(result.firstName) || TextUtils.isEmpty(result.lastName)) {
            return getNormalizedFullName(result.fullName)
        }
        val first = formatTitleCase(result.firstName)
        val last = formatTitleCase(result.lastName)
        // The middle name is always empty on this path, even when the document has one.
        val middle = ""
        return NormalizedName(first, middle, last)
    }

    /**
     * Splits on single spaces. "A B C D" gives first A, middle B and last "C D". "A B C" gives A,
     * B and C. "A C" gives an empty middle. A single token "A" becomes both first and last. With
     * five tokens, "A B C D E" drops C. Repeated spaces produce empty tokens.
     */
    private fun getNormalizedFullName(fullName: String): NormalizedName {
        val names = fullName.split(" ")
        val last: String =
            if (names.size >= 4) "${names[names.size - 2]} ${names[names.size - 1]}" else names[names.size - 1]
        val middle = if (names.size <= 2) "" else names[1]
        val first = names[0]
        return NormalizedName(
            formatTitleCase(first),
            formatTitleCase(middle),
            formatTitleCase(last)
        )
    }
}
