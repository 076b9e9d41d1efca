/*
 * Wraps a drawable resource id in a callable composable that draws it as a white 24 dp icon
 * labelled "Visibility", so it can be passed around and rendered by invoking the instance inside a
 * composition.
 */
package com.syletro.driverapp.ui2.start

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class PasswordVisibilityIcon(private val icon: Int) {
    @Composable
    operator fun invoke() {
        Icon(
            painterResource(icon),
            "Visibility",
            modifier = Modifier
                .size(24.dp),
            tint = Color.White
        )
    }
}
