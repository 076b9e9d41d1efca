/*
 * Stores one reusable composable lambda that draws lambda6 inside a Surface with 16 dp rounded
 * corners and 4 dp elevation.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp

/**
 * The integer is a fixed key for this lambda, and false turns off tracking of captured values.
 */
internal val lambda7 = composableLambdaInstance(-463440396, false) @Composable {
    Surface(shape = RoundedCornerShape(16.dp), elevation = 4.dp, content = lambda6)
}
