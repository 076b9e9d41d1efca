/*
 * Draws a text field with white text on a transparent background, a placeholder, an optional
 * trailing icon and an error callout. The caller owns the value: each edit goes to onValueChange,
 * and the field shows only what comes back through text. Inside one Box, the placeholder, the
 * BasicTextField and the icons are drawn on top of each other in order. A single isError flag
 * drives the underline color, the error icon and the callout below the field, so all three appear
 * and disappear together.
 */
package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme

/**
 * Each of text, placeholderResource and errorResource must be given, since none has a default. The
 * default colors only change the underline and cursor, because indicatorLine is the only place
 * colors is used.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DefaultTextField(
    modifier: Modifier = Modifier,
    text: String,
    placeholderResource: Int,
    enabled: Boolean = true,
    isError: Boolean = false,
    maxLines: Int = 1,
    singleLine: Boolean = true,
    minHeight: Dp = 30.dp,
    errorResource: Int,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = Color.White,
        backgroundColor = Color.Transparent,
        cursorColor = Color.White,
        errorCursorColor = SyleTroTheme.colors.error,
        focusedIndicatorColor = Color.White,
        unfocusedIndicatorColor = Color.White,
        errorIndicatorColor = SyleTroTheme.colors.error,
        errorTrailingIconColor = SyleTroTheme.colors.error,
        unfocusedLabelColor = Color.White,
        placeholderColor = Color.White,
    ),
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        autoCorrect = false,
        keyboardType = KeyboardType.Email
    ),
    trailingIcon: @Composable (() -> Unit)? = null,
    onValueChange: (String) -> Unit
) {
    // The same source goes to the field, to indicatorLine and to the decoration box, so the
    // underline reacts to the same focus state as the input. remember keeps it across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // End alignment pins the error callout to the right edge of the column, under the field's end.
    Column(
        horizontalAlignment = Alignment.End
    ) {
        Box(
            modifier = modifier
        ) {
            // The placeholder is drawn before the input so the input draws on top. Its 8.dp
            // padding matches the decoration box's contentPadding, so the placeholder sits where
            // typed text will start.
            Placeholder(
                text = text,
                placeholderResource = placeholderResource
            )

            BasicTextField(
                value = text,
                textStyle = SyleTroTheme.typography.normalLabel4.copy(Color.White),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(Color.White),
                onValueChange = onValueChange,
                modifier = with(TextFieldDefaults) {
                    // The underline comes from TextFieldDefaults.indicatorLine and uses the error
                    // indicator color when isError is true. defaultMinSize then keeps the field at
                    // least minHeight tall, 30.dp by default.
                    Modifier.fillMaxWidth().indicatorLine(
                        enabled = enabled,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = colors
                    )
                }.defaultMinSize(minHeight = minHeight),

                decorationBox = { innerTextField ->
                    TextFieldDefaults.TextFieldDecorationBox(
                        value = text,
                        singleLine = singleLine,
                        enabled = enabled,
                        visualTransformation = remember { VisualTransformation.None },
                        innerTextField = innerTextField,
                        interactionSource = interactionSource,
                        contentPadding = PaddingValues(8.dp)
                    )
                }
            )

            // The caller's icon is wrapped in a Box so it can use align from the enclosing
            // BoxScope, which places it at the vertical center of the right edge.
            if (trailingIcon != null) {
                Box(
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    trailingIcon()
                }
            }

            // The error icon takes the same center-end position, and it is composed only when
            // isError is true.
            TrailingIcon(
                modifier = Modifier.align(Alignment.CenterEnd),
                isError = isError
            )
        }

        // The callout sits below the field's Box and is composed only when isError is true.
        ErrorTextField(
            errorResource = errorResource,
            isError = isError
        )
    }

}

@Composable
private fun Placeholder(
    text: String,
    placeholderResource: Int
) {
    // Only a truly empty string shows the hint. A single space hides it.
    if (text.isEmpty()) {
        Text(
            text = stringResource(id = placeholderResource),
            modifier = Modifier.padding(8.dp),
            style = SyleTroTheme.typography.normalLabel4.copy(Color.White)
        )
    }
}

@Composable
private fun TrailingIcon(
    modifier: Modifier = Modifier,
    isError: Boolean = false
) {
    // When isError is false nothing is composed, so the icon takes up no space.
    if (isError)
        Icon(painter = painterResource(id = R.drawable.ic_error),
            contentDescription = "error",
            tint = SyleTroTheme.colors.error,
            modifier = modifier
                .padding(
                    end = 8.dp
                )
                .size(24.dp)
        )
}

@Composable
private fun ErrorTextField(
    errorResource: Int,
    isError: Boolean
) {
    if (isError)
        // The callout has a fixed width of 152.dp and its children are aligned to the end, so the
        // arrow lands at the right edge.
        Column(
            modifier = Modifier.width(152.dp),
            horizontalAlignment = Alignment.End
        ) {
            // The arrow's center is 12 + 16/2 = 20.dp from the right edge. This matches the error
            // icon's center at 8 + 24/2 = 20.dp, so the arrow points at that icon when the field
            // is at least as wide as the callout.
            Icon(modifier = Modifier
                .padding(end = 12.dp)
                .width(16.dp),
                painter = painterResource(id = R.drawable.ic_arrow_drop_up),
                tint = SyleTroTheme.colors.error,
                contentDescription = null)
            // A 2.dp error-colored line joins the arrow to the message below it.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 2.dp,
                color = SyleTroTheme.colors.error
            )
            // The message fills the callout's width on a gray7 background, and its text is set in
            // white.
            Text(
                text =  stringResource(id = errorResource),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(SyleTroTheme.colors.gray7)
                    .padding(4.dp),
                style = SyleTroTheme.typography.normalLabel2.copy(
                    color = Color.White
                )
            )
        }
}
