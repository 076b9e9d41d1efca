/*
 * Turns SDK pricing rule sets into PricingRuleData rows for display. A rule's start and end are
 * numbers whose integer part is a day index (1 = Monday to 7 = Sunday, 8 = Monday again) and whose
 * fractional part is a fraction of a day. These are placed on calendar days in the current week
 * and printed as "EEE h a" ranges.
 */
package com.syletro.driverapp.content

import android.content.Context
import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.R
import com.syletro.driverapp.rules.CurrencyUtil
import com.syletro.driverapp.toStringDate
import com.syletro.sdk.api.model.PricingRuleSet
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.truncate

object PricingRuleUtil {

    /**
     * Values 8 and above map to Monday; anything below 1 returns null and leaves the day
     * unchanged.
     */
    private fun getDayOfWeek(day: Int) : Int? {
        return when {
            day >= 8 -> { Calendar.MONDAY }
            day >= 7 -> { Calendar.SUNDAY }
            day >= 6 -> { Calendar.SATURDAY }
            day >= 5 -> { Calendar.FRIDAY }
            day >= 4 -> { Calendar.THURSDAY }
            day >= 3 -> { Calendar.WEDNESDAY }
            day >= 2 -> { Calendar.TUESDAY }
            day >= 1 -> { Calendar.MONDAY }
            else -> { null }
        }
    }

    private fun intToDate(date : Double) : Calendar {
        //Multiply fractional part by 24 hrs
        val hourInDay = ((abs(date) - truncate(abs(date))) * 24).roundToInt()
        // Starts from the current time, so minutes and seconds keep their present values; only day
        // and hour are shown.
        return Calendar.getInstance().apply {
            getDayOfWeek(truncate(abs(date)).roundToInt())?.let { set(Calendar.DAY_OF_WEEK, it) }
            set(Calendar.HOUR_OF_DAY, hourInDay)
        }
    }

    fun getFormattedRules(pricingRules: List<PricingRuleSet>,
                          context: Context = LMDriverApplication.getInstance()
    ): List<PricingRuleData> {
        val ruleList: MutableList<PricingRuleData> = mutableListOf()
        // Kept across iterations: a rule without start/end reuses the previous day/hours text
        var pricingStartDay = ""

        for (pricingRule in pricingRules) {
            // A missing unit price is formatted as 0.
            val pricingUnitPrice = CurrencyUtil.formatAmount(pricingRule.unitPrice?.toLong() ?: 0)

            // A rule lacking start or end reuses the previous rule's day text; if it is the first
            // such rule, it gets an empty string.
            if (pricingRule.start != null && pricingRule.end != null) {

                // The range 1.0 to 8.0 spans a full week, so it is shown as the all-time text.
                if (pricingRule.start == 1.0 && pricingRule.end == 8.0) {
                    pricingStartDay = context.getString(R.string.pricing_all_time)
                } else {
                    val startDate = intToDate(pricingRule.start!!)
                    val endDate = intToDate(pricingRule.end!!)

                    val startDisplay = startDate.toStringDate("EEE h a")
                    val endDisplay = endDate.toStringDate("EEE h a")

                    pricingStartDay = "$startDisplay - $endDisplay"
                }
            }

            val name = pricingRule.invoiceItemType.name
            val unit = pricingRule.invoiceItemType.units.perUnit

            ruleList.add(PricingRuleData(name, pricingStartDay, pricingUnitPrice, unit))
        }
        return ruleList
    }
}
