/*
 * Converts dp to pixels in two ways: with a given context's display metrics as a float, or with
 * the system density rounded to an int.
 */
package com.syletro.driverapp.ui.common

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

object DensityUtil {
    fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    /**
     * Needs no context; for example, 8 dp at density 2.625 gives 21.0, which rounds to 21 px.
     */
    fun systemDpToPx(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density).roundToInt()
    }
}
