/*
 * Defines the app's text styles as top-level values, each built by style() from a size in sp, a
 * weight and a line height that defaults to four sp above the size.
 */
package com.syletro.driverapp.ui2.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// The standard text styles SyleTroTypography defaults to: titles are bold and shrink with the
// number, labels are regular (normal) or small.
private fun style(size: Int, weight: FontWeight = FontWeight.Normal, lineHeight: Int = size + 4) =
    TextStyle(fontFamily = FontFamily.Default, fontWeight = weight, fontSize = size.sp, lineHeight = lineHeight.sp)

/**
 * For example, style(32, FontWeight.Bold) gives 32 sp text on a 36 sp line in the default font
 * family.
 */
val title1Typography = style(32, FontWeight.Bold)
val title2Typography = style(28, FontWeight.Bold)
val title4Typography = style(24, FontWeight.Bold)
val title5Typography = style(20, FontWeight.Bold)
val title6Typography = style(18, FontWeight.Bold)
val title7Typography = style(18, FontWeight.SemiBold)
val title8Typography = style(16, FontWeight.Bold)
val title9Typography = style(16, FontWeight.SemiBold)
val title10Typography = style(14, FontWeight.Bold)
val title11Typography = style(14, FontWeight.SemiBold)
val title12Typography = style(12, FontWeight.SemiBold)

/**
 * Labels that pass no weight get FontWeight.Normal; only the Medium ones set it.
 */
val normalLabelTypography = style(18)
val normalLabel2Typography = style(16)
val normalLabel3Typography = style(14)
val normalLabel4Typography = style(16, FontWeight.Medium)
val normalLabel5Typography = style(14, FontWeight.Medium)
val normalLabel6Typography = style(12)
val normalLabel7Typography = style(12, FontWeight.Medium)
val normalLabel8Typography = style(10)

/**
 * Some values equal others in size and weight, such as smallLabel and normalLabel6, both 12 sp
 * Normal.
 */
val smallLabelTypography = style(12)
val smallLabel2Typography = style(11)
val smallLabel3Typography = style(10)
val smallLabel4Typography = style(12, FontWeight.Medium)

val smallMediumTypography = style(12, FontWeight.Medium)
val subtitleLargeTypography = style(18, FontWeight.Medium)
val subHead1Typography = style(20, FontWeight.SemiBold)
val regularLabel3Typography = style(14)
