/*
 * Shows a success message: a centered column with a success icon, the given message and an OK
 * button. The class implements the composable lambda type itself, so an instance can be passed
 * wherever composable content is expected. Tapping OK calls onConfirm.
 */
package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme

/**
 * Message and callback are fixed when the object is built, so showing different text or a
 * different action needs a new instance.
 */
internal class SuccessDialogContent(private val message: String, private val onConfirm: () -> Unit) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp, 24.dp, 16.dp, 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The theme's success colour is applied as a tint over the drawable. The icon is 64 dp
            // square, with 16 dp of padding above and below.
            Icon(
                painterResource(id = R.drawable.ic_nga_success),
                tint = SyleTroTheme.colors.success,
                contentDescription = "Success action",
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .size(64.dp)
            )
            // Black is forced on top of the theme's label style, whatever the theme's own text
            // colour is.
            Text(
                text = message,
                textAlign = TextAlign.Center,
                style = SyleTroTheme.typography.normalLabel5.copy(color = Color.Black)
            )
            Spacer(modifier = Modifier.height(20.dp))
            // onConfirm is passed straight through, so the caller decides what closing the dialog
            // means.
            TextButton(
                onClick = onConfirm,
                shape = RoundedCornerShape(5.dp),
            ) {
                Text(text = "OK")
            }
        }
    }
}
