/*
 * Maps a build flavor name to a Material 3 light color scheme and supplies the fixed palette that
 * every flavor shares. getColors checks the flavor against the theme keys in a fixed order and
 * takes the first match. It then copies five of that theme's colors into lightColorScheme. The
 * palette functions return constant, fully opaque ARGB colors, which Colors reads when it is first
 * used.
 */
package com.syletro.driverapp.ui2.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.lightColorScheme

import com.syletro.driverapp.ui2.theme.flavors.CmxTheme
import com.syletro.driverapp.ui2.theme.flavors.DarcTheme
import com.syletro.driverapp.ui2.theme.flavors.GenericTheme
import com.syletro.driverapp.ui2.theme.flavors.KcaTheme
import com.syletro.driverapp.ui2.theme.flavors.KmxTheme
import com.syletro.driverapp.ui2.theme.flavors.KprTheme
import com.syletro.driverapp.ui2.theme.flavors.KusTheme
import com.syletro.driverapp.ui2.theme.flavors.LchTheme
import com.syletro.driverapp.ui2.theme.flavors.Proto1Theme
import com.syletro.driverapp.ui2.theme.flavors.QuantumTheme
import com.syletro.driverapp.ui2.theme.flavors.SiuTheme
import com.syletro.driverapp.ui2.theme.flavors.StratosTheme
import com.syletro.driverapp.ui2.theme.flavors.TnzTheme

// Picks the theme whose key is contained in the flavor name; unknown flavors fall back to the generic theme.
fun getColors(flavor: String = "cmx"): ColorScheme {
    // The branches run in order and contains() matches substrings case-sensitively. So "kca_darc"
    // matches "darc" before reaching "kca" and gets DarcTheme, while "CMX" matches nothing and
    // falls back to GenericTheme.
    val theme: ColorsTheme = when {
        flavor.contains("cmx") -> CmxTheme
        flavor.contains("darc") -> DarcTheme
        flavor.contains("generic") -> GenericTheme
        flavor.contains("kca") -> KcaTheme
        flavor.contains("kmx") -> KmxTheme
        flavor.contains("kpr") -> KprTheme
        flavor.contains("kus") -> KusTheme
        flavor.contains("lch") -> LchTheme
        flavor.contains("proto1") -> Proto1Theme
        flavor.contains("quantum") -> QuantumTheme
        flavor.contains("siu") -> SiuTheme
        flavor.contains("stratos") -> StratosTheme
        flavor.contains("tnz") -> TnzTheme
        else -> GenericTheme
    }

    // Only these five roles come from the flavor theme, and every other role keeps the
    // lightColorScheme default.
    return lightColorScheme(
        primary = theme.colorPrimary,
        onPrimary = theme.colorOnPrimary,
        secondary = theme.colorSecondary,
        tertiary = theme.colorTertiary,
        background = theme.colorBackground
    )
}

// Flavor-independent palette: grays run from darkest (1) to lightest (15).
fun getGray1() = Color(0xFF1B1D21)
fun getGray2() = Color(0xFF2E3138)
fun getGray3() = Color(0xFF41454D)
fun getGray4() = Color(0xFF555A63)
fun getGray5() = Color(0xFF6B7079)
fun getGray6() = Color(0xFF80858E)
fun getGray7() = Color(0xFF969BA3)
fun getGray8() = Color(0xFFABAFB6)
fun getGray9() = Color(0xFFC2C5CA)
fun getGray10() = Color(0xFFD1D3D7)
fun getGray11() = Color(0xFFDDDFE2)
fun getGray12() = Color(0xFFE6E8EB)
fun getGray13() = Color(0xFFEEEFF1)
fun getGray14() = Color(0xFFF4F5F7)
fun getGray15() = Color(0xFFFAFAFB)

/**
 * Blue1 to blue4 go from dark to bright, and blue5 is a pale tint for backgrounds.
 */
fun getBlue1() = Color(0xFF0B2E6F)
fun getBlue2() = Color(0xFF14469C)
fun getBlue3() = Color(0xFF1F5FC8)
fun getBlue4() = Color(0xFF2F7BEA)
fun getBlue5() = Color(0xFFE3EEFD)

fun getRed() = Color(0xFFD93A3A)
fun getGreen() = Color(0xFF2E9E5B)
fun getLightGreen() = Color(0xFFE3F5EA)
fun getWarning() = Color(0xFFF2A33A)
/**
 * This returns the same value as getBlue4.
 */
fun getInfo() = Color(0xFF2F7BEA)
/**
 * This returns the same value as getGray14.
 */
fun getBackground() = Color(0xFFF4F5F7)
