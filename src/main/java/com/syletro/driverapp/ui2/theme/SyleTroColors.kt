package com.syletro.driverapp.ui2.theme

import androidx.compose.ui.graphics.Color

/**
 * Every field defaults to the same-named value in Colors, so SyleTroColors() yields the
 * standard palette. Being a data class, copy() can override single entries while the rest keep
 * those defaults, and equality compares all fields.
 */
data class SyleTroColors(
    val primary: Color = Colors.primary,
    val onPrimary: Color = Colors.onPrimary,
    val secondary: Color = Colors.secondary,
    val background: Color = Colors.background,
    val tertiary: Color = Colors.tertiary,
    val gray1: Color = Colors.gray1,
    val gray2: Color = Colors.gray2,
    val gray3: Color = Colors.gray3,
    val gray4: Color = Colors.gray4,
    val gray5: Color = Colors.gray5,
    val gray6: Color = Colors.gray6,
    val gray7: Color = Colors.gray7,
    val gray8: Color = Colors.gray8,
    val gray9: Color = Colors.gray9,
    val gray10: Color = Colors.gray10,
    val gray11: Color = Colors.gray11,
    val gray12: Color = Colors.gray12,
    val gray13: Color = Colors.gray13,
    val gray14: Color = Colors.gray14,
    val gray15: Color = Colors.gray15,
    val blue1: Color = Colors.blue1,
    val blue2: Color = Colors.blue2,
    val blue3: Color = Colors.blue3,
    val blue4: Color = Colors.blue4,
    val blue5: Color = Colors.blue5,
    val success : Color = Colors.success,
    val lightGreen: Color = Colors.lightGreen,
    val error: Color = Colors.error,
    val warning: Color = Colors.warning,
    val info: Color = Colors.info,
    val lightBackground: Color = Colors.lightBackground,
    val labelText: Color = Colors.labelText,
    val bodyText: Color = Colors.bodyText,
    val dangerText: Color = Colors.dangerText,
    val brandGray1: Color = Colors.brandGray1,
    val black1: Color = Colors.black1,
    val grayFF: Color = Colors.grayFF
)
