/*
 * Shows a fuel reading as five stacked bars and a percentage label. populateFuelLevel maps the
 * normalized percentage to a band, which fixes the number of filled bars and their drawable. It
 * rebuilds all bars on each call and colours the label red only in the lowest band. The label
 * container is shown or hidden by VisibilityRules alone, whatever the bars show.
 */
package com.syletro.driverapp.ui.reservation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syletro.driverapp.R
import com.syletro.driverapp.content.FormatUtil
import com.syletro.driverapp.content.ResourceUtil
import com.syletro.driverapp.content.UnitsUtil
import com.syletro.driverapp.content.VisibilityRules
import com.syletro.driverapp.databinding.ViewFuelLevelBinding
import com.syletro.sdk.api.model.UnitsValue

class FuelLevelView : FrameLayout {

    val binding = ViewFuelLevelBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    fun populateFuelLevel(fuelLevel: UnitsValue) {
        if (VisibilityRules.showFuelAmount()) {
            binding.fuelTextContainer.visibility = View.VISIBLE
        } else {
            binding.fuelTextContainer.visibility = View.GONE
        }

        // These defaults are always overwritten, because every branch below assigns all three
        // values.
        var numberTrue = 5
        val percentage = UnitsUtil.getNormalizedPercentage(fuelLevel)
        var bgResId = R.drawable.fuel_bar_danger
        var useNegativeStyle = true

        // Each lower bound is inclusive. For example, 0.2 lands in the low band with 2 bars, and
        // 0.45 lands in the under-0.6 band with 3 normal bars. The bands 0.2–0.3 and 0.3–0.4 both
        // fill 2 bars but use different drawables.
        if (percentage < 0.2) {
            numberTrue = 1
            bgResId = R.drawable.fuel_bar_danger
            useNegativeStyle = true
        } else if (percentage < 0.3) {
            numberTrue = 2
            bgResId = R.drawable.fuel_bar_low
            useNegativeStyle = false
        } else if (percentage < 0.4) {
            numberTrue = 2
            bgResId = R.drawable.fuel_bar_normal
            useNegativeStyle = false
        } else if (percentage < 0.6) {
            numberTrue = 3
            bgResId = R.drawable.fuel_bar_normal
            useNegativeStyle = false
        } else if (percentage < 0.8) {
            numberTrue = 4
            bgResId = R.drawable.fuel_bar_normal
            useNegativeStyle = false
        } else {
            numberTrue = 5
            bgResId = R.drawable.fuel_bar_normal
            useNegativeStyle = false
        }

        val barHeightPx = resources.getDimensionPixelOffset(R.dimen.fuel_bar_height)
        val topPaddingPx = resources.getDimensionPixelOffset(R.dimen.fuel_bar_top_padding)
        // A single params object gives every bar the same full width, fixed height and top margin.
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeightPx)
        layoutParams.topMargin = topPaddingPx

        // Clearing first keeps repeated calls from stacking extra bars, so there are always
        // exactly five.
        binding.fuelBars.removeAllViews()
        // Grey bars are added before filled ones. With numberTrue 3, the children are 2 grey bars
        // followed by 3 filled ones.
        for (i in 0 until 5 - numberTrue) {
            val view = View(context)
            view.setBackgroundResource(R.drawable.fuel_bar_grey)
            binding.fuelBars.addView(view, layoutParams)
        }
        for (i in 0 until numberTrue) {
            val view = View(context)
            view.setBackgroundResource(bgResId)
            binding.fuelBars.addView(view, layoutParams)
        }

        // useNegativeStyle is true only in the under-0.2 band.
        val textColorResId =
            if (useNegativeStyle) R.color.negative_red_v2 else R.color.reservation_card_fuel_text
        val color = ResourceUtil.getColorCompat(context, textColorResId)
        binding.fuelText.setTextColor(color)

        // The label is formatted from the raw fuelLevel, not from the normalized percentage used
        // for the bars.
        binding.fuelText.text = FormatUtil.formatPercentage(fuelLevel)
    }
}
