/*
 * Turns an HTML string into styled text using the legacy parsing mode.
 */
package com.syletro.driverapp.ui.common.markup

import androidx.core.text.HtmlCompat

object MarkupUtil {
    fun formatHtml(markup: String): CharSequence {
        return HtmlCompat.fromHtml(markup, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
