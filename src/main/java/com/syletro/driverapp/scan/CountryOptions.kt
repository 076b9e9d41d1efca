package com.syletro.driverapp.scan

import android.content.Context
import androidx.annotation.StringRes
import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.R

enum class CountryOptions(val isoCode3: String, @param:StringRes val displayResId: Int) {
    /**
     * The code here is a placeholder label, so findByIsoCode3 matches this entry only with that
     * exact text.
     */
    EMPTY("- Select -", displayResId = R.string.country_display_empty),

    USA("USA", displayResId = R.string.country_display_usa),
    CANADA("CAN", displayResId = R.string.country_display_canada),
    MEXICO("MEX", displayResId = R.string.country_display_mexico),
    NEW_ZEALAND("NZL", displayResId = R.string.country_display_nz),
    AUSTRALIA("AUS", displayResId = R.string.country_display_australia),

    COLOMBIA("COL", R.string.country_display_colombia);


    fun toText(context: Context = LMDriverApplication.getInstance()): CharSequence {
        return context.getText(displayResId)
    }

    /**
     * Returns the ISO code, not the display text, so anything that stringifies a constant shows
     * the code.
     */
    override fun toString(): String {
        return isoCode3
    }

    companion object {
        /**
         * Utility method for looking up an instance by the ISO code, e.g. USA, CAN, etc.
         *
         * @return Returns null instead of throwing an exception if the enum constant doesn't exist.
         */
        fun findByIsoCode3(isoCode3: String): CountryOptions? {
            // Linear scan with an exact, case-sensitive match. Unknown codes return null.
            for (constant in entries) {
                if (constant.isoCode3 == isoCode3) {
                    return constant
                }
            }

            return null
        }
    }
}
