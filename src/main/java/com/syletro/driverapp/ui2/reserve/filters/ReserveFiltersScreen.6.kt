package com.syletro.driverapp.ui2.reserve.filters

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FmdGood
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.commons.BorderStrokeCard
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.AvailableLocations

// Reserve locations section of the screen: a title and subtitle and a clickable card that
// lists the selected locations or shows a loading or empty state.
@Composable
fun ReserveLocations(
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    gpsMessage: String? = null,
    navigateToLocation: () -> Unit,
    selectedLocations: List<AvailableLocations>?
) {

    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
    ) {
        Text(
            modifier = Modifier.padding(top = 8.dp, bottom = 12.dp),
            text = stringResource(R.string.available_location_title),
            style = SyleTroTheme.typography.title9.copy(
                color = SyleTroTheme.colors.gray4
            ),
        )

        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = stringResource(R.string.available_location_subtitle),
            style = SyleTroTheme.typography.normalLabel3
        )

        // The clickable modifier comes after the padding, so the 16dp top gap is not tappable.
        // Everything inside the card, including the spinner and the rows, triggers
        // navigateToLocation.
        BorderStrokeCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .clickable { navigateToLocation() }
        ) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
            ) {
                Column(
                    modifier = Modifier.align(Alignment.TopStart),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // SpaceBetween pushes the arrow icon to the far end of the row, opposite the
                    // title.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            contentAlignment = Alignment.TopStart
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.FmdGood,
                                    contentDescription = "Location",
                                    tint = SyleTroTheme.colors.primary
                                )
                                Text(
                                    modifier = Modifier.padding(start = 8.dp),
                                    text = buildAnnotatedString {
                                        // Kotlin's uppercase() uses the root locale, so the result
                                        // does not change with the device language. The asterisk
                                        // is appended as a separate span so that only it takes the
                                        // error color.
                                        append(stringResource(R.string.available_locations_title).uppercase())
                                        withStyle(SpanStyle(color = SyleTroTheme.colors.error)) {
                                            append("*")
                                        }
                                    },
                                    style = SyleTroTheme.typography.normalLabel2.copy(
                                        color = SyleTroTheme.colors.gray5
                                    )
                                )
                            }
                        }

                        Icon(
                            imageVector = Icons.Default.KeyboardArrowRight,
                            contentDescription = "Action",
                            tint = SyleTroTheme.colors.gray4,
                            modifier = Modifier.size(32.dp),
                        )
                    }
                    // Loading takes precedence: while it is true, selectedLocations and gpsMessage
                    // are ignored and only the spinner is drawn.
                    if (loading) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .background(MaterialTheme.colors.background)
                                    .align(Alignment.Center)
                                    .width(30.dp),
                                color = SyleTroTheme.colors.primary
                            )
                        }
                    } else {
                        // isNullOrEmpty smart-casts selectedLocations to non-null inside this
                        // branch, so size and forEach need no null checks. A null list and an
                        // empty list both fall through to the empty state below.
                        if (!selectedLocations.isNullOrEmpty()) {
                            // More than three locations are shown only as a count
                            if (selectedLocations.size > 3) {
                                // For example, five selected locations render one summary with
                                // count 5 instead of five rows.
                                ReserveLocationNoItems(
                                    count = selectedLocations?.size ?: 0
                                )
                            } else {
                                // Only one to three locations reach this point, each rendered as
                                // its own row with name and address.
                                selectedLocations.forEach { location ->
                                    ReserveLocationItem(
                                        location.location.name,
                                        location.location.address
                                    )
                                }
                            }
                        } else {
                            // gpsMessage is passed only here, so it appears only when there are no
                            // selected locations and nothing is loading.
                            ReserveLocationNoItems(
                                gpsMessage = gpsMessage,
                                count = 0
                            )
                        }
                    }
                }
            }
        }
    }
}
