package com.syletro.driverapp.ui2.theme

import androidx.compose.material3.ColorScheme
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
    // Branch order matters because the first matching substring wins. For example, "cmxdarc"
    // resolves to CmxTheme. Matching is case-sensitive, so "CMX" falls through to GenericTheme.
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

    // Only these five slots come from the flavor. Every other ColorScheme slot keeps
    // lightColorScheme's default.
    return lightColorScheme(
        primary = theme.colorPrimary,
        onPrimary = theme.colorOnPrimary,
        secondary = theme.colorSecondary,
        tertiary = theme.colorTertiary,
        background = theme.colorBackground
    )
}
