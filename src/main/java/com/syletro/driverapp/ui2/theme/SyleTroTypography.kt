/*
 * Groups the named text styles into one immutable value, so callers pick a style by its slot name
 * instead of building a TextStyle themselves. Every slot falls back to the top-level style with
 * the matching name when no argument is given.
 */
package com.syletro.driverapp.ui2.theme

import androidx.compose.ui.text.TextStyle

/**
 * Every parameter has a default, so SyleTroTypography() gives the full default set. A variant
 * passes only the changed slots by name, or calls copy(title1 = ...), which keeps every other
 * slot. Equality compares all the slots.
 */
data class SyleTroTypography(
    val title1: TextStyle = title1Typography,

    val title2: TextStyle = title2Typography,

    val title4: TextStyle = title4Typography,

    val title5: TextStyle = title5Typography,

    val title6: TextStyle = title6Typography,

    val title7: TextStyle = title7Typography,

    val title8: TextStyle = title8Typography,

    val title9: TextStyle = title9Typography,

    val title10: TextStyle = title10Typography,

    val title11: TextStyle = title11Typography,

    val title12: TextStyle = title12Typography,

    val normalLabel: TextStyle = normalLabelTypography,

    val normalLabel2: TextStyle = normalLabel2Typography,

    val normalLabel3: TextStyle = normalLabel3Typography,

    val normalLabel4: TextStyle = normalLabel4Typography,

    val normalLabel5: TextStyle = normalLabel5Typography,

    val normalLabel6: TextStyle = normalLabel6Typography,

    val normalLabel7: TextStyle = normalLabel7Typography,

    val normalLabel8: TextStyle = normalLabel8Typography,

    val smallLabel: TextStyle = smallLabelTypography,

    val smallLabel2: TextStyle = smallLabel2Typography,

    val smallLabel3: TextStyle = smallLabel3Typography,

    val smallLabel4: TextStyle = smallLabel4Typography,

    val smallMedium: TextStyle = smallMediumTypography,

    val subtitleLarge: TextStyle = subtitleLargeTypography,

    val subHead1: TextStyle = subHead1Typography,

    val regularLabel3: TextStyle = regularLabel3Typography,
)
