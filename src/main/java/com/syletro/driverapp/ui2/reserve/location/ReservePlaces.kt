/*
 * Shows a full-screen place search: a top bar holding a search field and a back arrow, above a
 * scrolling list of autocomplete results taken from viewModel.locationAutofill. The field shows
 * inputValue and passes each edit to handleChange, so the caller owns the search text and any
 * query it triggers. Tapping a row sends that place's placeId to onSelectPlace and then calls
 * toggleScreen. PlacesHeader moves focus into the field when it appears, and PlaceItem draws each
 * row with a pin icon, the name, the address and a divider.
 */
package com.syletro.driverapp.ui2.reserve.location

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.ui2.theme.SyleTroTheme

/**
 * Component for displaying a list of places returned by Autocomplete service
 *
 * @param showPlaces whether the list is shown at all
 * @param inputValue the current text of the search field
 * @param toggleScreen a lambda that leaves the places screen
 * @param viewModel holds the autocomplete results
 * @param handleChange a lambda that handles changes of the search text
 * @param onSelectPlace a lambda that handles the user's place selection
 *
 */
@Composable
fun ReservePlaces(
    showPlaces: Boolean = false,
    inputValue: String = "",
    toggleScreen: () -> Unit,
    viewModel: ReserveLocationViewModel,
    modifier: Modifier = Modifier,
    handleChange: (String) -> Unit,
    onSelectPlace: (String) -> Unit
) {
    // When showPlaces is false nothing is emitted at all, so the header leaves composition.
    // Showing the screen again brings it back, and its focus effect runs again.
    if (showPlaces) {
        Column(
            modifier = modifier.fillMaxSize()
                .background(color = Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PlacesHeader(
                inputValue = inputValue,
                navigateBack = toggleScreen,
                handleChange = handleChange
            )
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.padding(8.dp).fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxHeight().fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Rows are addressed by index with no key, so the count is the list size
                        // at composition. For example, 5 results give indices 0 to 4, and each
                        // index is looked up again inside the item lambda.
                        items(count = viewModel.locationAutofill.size) { index ->
                            val place = viewModel.locationAutofill[index]
                            // The selection is reported before toggleScreen, so onSelectPlace
                            // receives the placeId while the list is still composed, and the
                            // screen is closed afterwards.
                            PlaceItem(
                                name = place.name,
                                address = place.address,
                                onClick = {
                                    onSelectPlace(place.placeId)
                                    toggleScreen()
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The field keeps no text of its own. It always displays inputValue, so the caller must feed
 * handleChange's result back as inputValue or typed characters will not appear.
 */
@Composable
fun PlacesHeader(
    inputValue: String,
    navigateBack: () -> Unit,
    handleChange: (String) -> Unit
) {
    val focusRequester = FocusRequester()
    // The Unit key makes this effect run only when the header enters composition, not on each
    // keystroke. It asks for focus so the user can type straight away. There is nothing to
    // release, so onDispose is empty.
    DisposableEffect(Unit) {
        focusRequester.requestFocus()
        onDispose { }
    }

    TopAppBar(
        title = {
            BasicTextField(
                value = inputValue,
                onValueChange = handleChange,
                modifier = Modifier.padding(end = 40.dp).fillMaxWidth().height(40.dp)
                    .border(BorderStroke(1.dp, SyleTroTheme.colors.gray9), RoundedCornerShape(50.dp))
                    .focusRequester(focusRequester),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // innerTextField sits in a Box with 16 dp of horizontal padding, centred
                        // vertically, so text stays clear of the rounded 40 dp border. The field's
                        // 40 dp end padding leaves a gap at the bar's end.
                        innerTextField()
                    }
                }
            )
        },
        navigationIcon = {
            IconButton(
                onClick = { navigateBack() }
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null
                )
            }
        },
        backgroundColor = Color.White,
        elevation = 16.dp
    )
}

/**
 * A component that displays a single place detail within a LazyColumn
 *
 * @param name the name of the place
 * @param address the address of the place
 * @param onClick what to do upon clicking the item
 *
 */
@Composable
fun PlaceItem(
    name: String = "",
    address: String = "",
    onClick: () -> Unit
) {
    // clickable comes after padding in the chain, so the outer 4 dp is not part of the tap area.
    // Each tap calls onClick once.
    Row(
        modifier = Modifier.fillMaxWidth().padding(4.dp).clickable(onClick = { onClick() }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            imageVector = Icons.Default.LocationOn,
            contentDescription = null,
            tint = SyleTroTheme.colors.primary
        )

        Column(
            modifier = Modifier.padding(start = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = name,
                modifier = Modifier.padding(bottom = 2.dp),
                color = SyleTroTheme.colors.secondary,
                style = SyleTroTheme.typography.title4
            )
            Text(
                text = address,
                modifier = Modifier.padding(bottom = 4.dp),
                color = SyleTroTheme.colors.gray1,
                style = SyleTroTheme.typography.normalLabel3
            )
            // The divider sits inside the text column, so it starts after the icon and the 10 dp
            // gap rather than spanning the whole row.
            Divider(color = SyleTroTheme.colors.gray3, thickness = 1.dp)
        }
    }
}
