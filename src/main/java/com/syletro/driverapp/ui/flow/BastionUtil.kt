/*
 * Picks which organization option to preselect, if any.
 */
package com.syletro.driverapp.ui.flow

import android.content.Context
import com.syletro.driverapp.R
import com.syletro.driverapp.config.BastionOption

object BastionUtil {
    fun getSingleItemIndexToSelect(
        organizationOptions: List<BastionOption>,
        context: Context
    ): Int? {
        // See if we can preselect useful values
        var keepIndex: Int? = null
        // Only a two-item list whose first label is the placeholder string gives index 1; for
        // example, [placeholder, X] gives 1, and every other list gives null.
        if (organizationOptions.size == 2 &&
            organizationOptions.first().label == context.getString(R.string.bastion_select_dummy_option)) {
            keepIndex = 1
        }
        return keepIndex
    }

}
