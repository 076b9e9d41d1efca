/*
 * A compound view with decrement and increment buttons and a status label. It forwards clicks to
 * an optional Listener and restyles itself through populate. The button tint follows each button's
 * enabled state, so changing isEnabled anywhere other than populate leaves the tint stale.
 */
package com.syletro.driverapp.ui.reservation.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.view.ViewCompat
import com.syletro.driverapp.R
import com.syletro.driverapp.content.ResourceUtil
import com.syletro.driverapp.databinding.ViewDurationAdjustBinding

class DurationAdjustView : FrameLayout {

    interface Listener {
        fun onDecrement()
        fun onIncrement()
    }

    /**
     * The binding is declared before the init block, so it is already inflated and attached to
     * this view when the click handlers below are wired.
     */
    val binding: ViewDurationAdjustBinding =
        ViewDurationAdjustBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * While this is null, button clicks are ignored.
     */
    var listener: Listener? = null

    init {
        binding.decrement.setOnClickListener {
            listener?.onDecrement()
        }
        binding.increment.setOnClickListener {
            listener?.onIncrement()
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    fun populate(
        isIncrementEnabled: Boolean,
        isDecrementEnabled: Boolean,
        statusText: CharSequence
    ) {
        binding.increment.isEnabled = isIncrementEnabled
        binding.decrement.isEnabled = isDecrementEnabled
        // The tint is read back from isEnabled, so this call must come after both enabled flags
        // are set.
        updateEnabledButtonsStyle()
        binding.status.text = statusText
    }

    private fun updateEnabledButtonsStyle() {
        // Both buttons use the same mapping: enabled gives regular_button and disabled gives
        // middle_grey. The increment line writes the same mapping with the condition negated.
        updateTint(binding.decrement, if (binding.decrement.isEnabled) R.color.regular_button else R.color.middle_grey)

        updateTint(binding.increment, if (!binding.increment.isEnabled) R.color.middle_grey else R.color.regular_button)
    }

    private fun updateTint(view: View, @ColorRes colorRes: Int) {
        val color = ResourceUtil.getColorCompat(context, colorRes)
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
    }
}
