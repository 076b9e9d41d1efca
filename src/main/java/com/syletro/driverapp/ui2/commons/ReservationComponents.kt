/*
 * Provides reusable Compose pieces for reservation screens: a white top bar with an optional back
 * button, a row that pairs an icon and title with an optional progress bar, and a bordered
 * disclaimer card that pairs a checkbox with HTML text and can show a "read more" strip. None of
 * them remembers state. Callers pass in the current values and get events back through lambdas, so
 * checked state and navigation stay with the caller. All colors and text styles come from
 * SyleTroTheme.
 */
package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import unnamed.HtmlText

/**
 * Title bar with a fixed 16dp elevation. The back arrow calls onBackButton, which does nothing
 * unless the caller supplies it.
 */
@Composable
fun BackHeader(title: String, showBackButton: Boolean = true, onBackButton: () -> Unit = {}) {
    TopAppBar(
        title = {
            Text(
                text = title,
                style = SyleTroTheme.typography.normalLabel4.copy(color = SyleTroTheme.colors.gray4)
            )
        },
        navigationIcon = {
            if (showBackButton) {
                // When showBackButton is false, the navigation slot is left empty, so onBackButton
                // can never fire.
                IconButton(onClick = { onBackButton() }) {
                    // Color.Unspecified stops Icon from tinting, so the vector keeps its own
                    // colors.
                    Icon(Icons.Filled.ArrowCircleLeftBlue, contentDescription = null, tint = Color.Unspecified)
                }
            }
        },
        backgroundColor = Color.White,
        elevation = 16.dp
    )
}

/**
 * Shows an icon and a title, and below the title a progress bar when a percentage is given.
 */
@Composable
fun PercentageItem(
    icon: ImageVector,
    title: String = "title",
    percentage: Float? = null,
    modifier: Modifier = Modifier.fillMaxWidth()
) {
    // The outer Box always fills the width and adds 8dp of vertical spacing. The caller's modifier
    // only reaches the inner Row.
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp)) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Icon(
                    imageVector = icon,
                    contentDescription = "icon",
                    modifier = Modifier.padding(1.dp),
                    tint = SyleTroTheme.colors.primary
                )
                Column(modifier = Modifier.padding(start = 8.dp)) {
                    Text(
                        title,
                        style = SyleTroTheme.typography.title9.copy(
                            color = SyleTroTheme.colors.gray1,
                            fontWeight = FontWeight.Medium
                        )
                    )
                    // A null percentage leaves just the icon and title, with no empty bar.
                    if(percentage != null){
                        // Maps a 0–100 percentage onto the 0–1 range LinearProgressIndicator
                        // expects, e.g. 75f becomes 0.75f. The value is not clamped here.
                        val progress = percentage/100f
                        LinearProgressIndicator(
                            progress = progress,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp)
                                .height(10.dp)
                                .clip(shape = RoundedCornerShape(10.dp)),
                            color = SyleTroTheme.colors.success
                        )
                    }
                }
            }
        }
    }
}


/**
 * Controlled disclaimer card: the checkbox shows `checked` exactly as passed, and a tap only
 * reports the new value through onCheck. The card changes only when the caller passes the updated
 * value back in.
 */
@Composable
fun DisclaimerCard(
    modifier: Modifier = Modifier,
    disclaimerText : String,
    isReadMoreEnable: Boolean = false,
    checked : Boolean,
    onCheck : (Boolean) -> Unit,
    onOpenReadMore: () -> Unit = { }
) {
    // Top padding and full width are added after the caller's modifier, so they apply on top of
    // whatever the caller set.
    BorderStrokeCard(
        modifier = modifier
            .padding(top = 12.dp)
            .fillMaxWidth(),
        cornerRadius = 4,
        borderColor = SyleTroTheme.colors.blue4
    ) {
        Column {
            // The read-more strip is built only when isReadMoreEnable is true. The whole strip is
            // one click target for onOpenReadMore.
            if (isReadMoreEnable) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onOpenReadMore() }) {
                    Box(
                        modifier = Modifier
                            .height(30.dp)
                            .fillMaxWidth()
                    ) {
                        // The text and the arrow are both aligned to the center-end. The text's
                        // 40dp end padding, against the arrow's 16dp, keeps the arrow to the right
                        // of the text instead of on top of it.
                        Text(
                            text = stringResource(R.string.read_more),
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 40.dp),
                            style = SyleTroTheme.typography.smallLabel4.copy(color = SyleTroTheme.colors.gray4)
                        )
                        Icon(
                            imageVector = Icons.Filled.ArrowDropUp,
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(top = 2.dp, end = 16.dp),
                            tint = SyleTroTheme.colors.gray4
                        )
                    }
                    // A 2dp shadowed box acts as a divider between the read-more strip and the
                    // checkbox row.
                    Box(
                        modifier = Modifier
                            .height(2.dp)
                            .fillMaxWidth()
                            .shadow(1.dp)
                    )
                }
            }
            Row(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .padding(start = 4.dp, end = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = checked,
                    onCheckedChange = { onCheck(it) },
                    colors = CheckboxDefaults.colors(
                        checkedColor = SyleTroTheme.colors.blue4,
                        uncheckedColor = SyleTroTheme.colors.blue4
                    )
                )
                // The disclaimer is passed as HTML. Links use blue4 so they match the checkbox
                // color.
                HtmlText(
                    html = disclaimerText,
                    style = SyleTroTheme.typography.normalLabel2.copy(color = SyleTroTheme.colors.gray4),
                    linkColor = SyleTroTheme.colors.blue4,
                    modifier = Modifier.padding(start = 6.dp)
                )
            }
        }
    }
}
