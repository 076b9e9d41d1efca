/*
 * Holds the app's color tokens in one object, with each value computed once, when the object is
 * first used. The brand colors come from getColors() with its default flavor. The grays, blues and
 * status colors come from the fixed palette functions. The names at the end are aliases for values
 * defined above them.
 */
package com.syletro.driverapp.ui2.theme

import androidx.compose.ui.graphics.Color

object Colors {
    /**
     * With no argument, getColors() matches "cmx", so these fields hold CmxTheme colors, and each
     * call builds a whole new scheme just to read one field.
     */
    val primary: Color = getColors().primary
    val onPrimary: Color = getColors().onPrimary
    val secondary: Color = getColors().secondary
    val background: Color = getColors().background
    val tertiary: Color = getColors().tertiary

    val gray1: Color = getGray1()
    val gray2: Color = getGray2()
    val gray3: Color = getGray3()
    val gray4: Color = getGray4()
    val gray5: Color = getGray5()
    val gray6: Color = getGray6()
    val gray7: Color = getGray7()
    val gray8: Color = getGray8()
    val gray9: Color = getGray9()
    val gray10: Color = getGray10()
    val gray11: Color = getGray11()
    val gray12: Color = getGray12()
    val gray13: Color = getGray13()
    val gray14: Color = getGray14()
    val gray15: Color = getGray15()

    val blue1: Color = getBlue1()
    val blue2: Color = getBlue2()
    val blue3: Color = getBlue3()
    val blue4: Color = getBlue4()
    val blue5: Color = getBlue5()

    val error: Color = getRed()
    val success: Color = getGreen()
    val lightGreen: Color = getLightGreen()
    val warning: Color = getWarning()

    val info: Color = getInfo()

    val lightBackground: Color = getBackground()

    /**
     * These aliases must stay below the fields they copy, because object properties are
     * initialized in declaration order.
     */
    val labelText: Color = gray5
    val bodyText: Color = gray4
    val dangerText: Color = error
    val brandGray1: Color = gray1
    val black1: Color = Color(0xFF000000)
    val grayFF: Color = Color(0xFFFFFFFF)
}
