/*
 * Two Compose drop-down selectors: one for LocationCity values, one for Environment values. Each
 * keeps its own selected item and open/closed flag in remembered state. Tapping the header flips
 * the open flag. Choosing an entry stores it, closes the menu and then passes it to
 * onSelectionChanged. The Environment variant also sends its preselected value to the callback
 * once when it is first composed, so the caller learns the starting choice without a tap.
 */
package com.syletro.driverapp.ui2.commons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.config.Environment
import com.syletro.driverapp.ui2.reserve.location.LocationCity
import com.syletro.driverapp.ui2.theme.SyleTroTheme

@Composable
fun DropDownList(
    list: List<LocationCity>,
    preselected: LocationCity,
    onSelectionChanged: (LocationCity) -> Unit,
    modifier: Modifier = Modifier
) {
    // The remember call has no key, so preselected seeds the state only on first composition. If
    // the caller later passes a different preselected, the shown name does not change.
    var selected by remember { mutableStateOf(preselected) }
    var expanded by remember { mutableStateOf(false) }

    // Tapping the card toggles the menu, so a second tap while the menu is open closes it again.
    BorderStrokeCard(modifier.clickable {
        expanded = !expanded
    }, 4, Color.Gray) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = selected.name,
                style = SyleTroTheme.typography.normalLabel3,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            )
            Icon(
                imageVector = Icons.Outlined.ArrowDropDown, contentDescription = null,
                Modifier
                    .padding(8.dp)
            )

            // The expanded flag controls the menu. A dismiss, such as a tap outside it, only
            // clears that flag and leaves the selection unchanged.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.fillMaxWidth(),
            )
            {
                // One item is built per list entry in list order. An empty list gives an open menu
                // with no items.
                list.forEach { listEntry ->
                    DropdownMenuItem(onClick = {
                        selected = listEntry
                        expanded = false
                        onSelectionChanged(selected)
                    }) {
                        Text(
                            text = listEntry.name,
                            style = SyleTroTheme.typography.normalLabel3,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}


@Composable
fun EnvironmentDropDownList(
    list: List<Environment>,
    preselected: Environment,
    onSelectionChanged: (Environment) -> Unit,
    modifier: Modifier = Modifier
) {
    // This has the same unkeyed remember as DropDownList, so a later preselected value is ignored
    // here too.
    var selected by remember { mutableStateOf(preselected) }
    var expanded by remember { mutableStateOf(false) }
    // Report the preselected environment once when first composed.
    LaunchedEffect(
        Unit,
        block = {
            onSelectionChanged(preselected)
        }
    )

    // The whole row is clickable, not a bordered card, and it toggles expanded the same way.
    Row(
        modifier = modifier.clickable {
            expanded = !expanded
        },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // labelResId is resolved to text during composition, so the label follows the current
        // locale resources.
        Text(
            text = stringResource(selected.labelResId),
            style = SyleTroTheme.typography.normalLabel4.copy(color = Color.White),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp, vertical = 16.dp)
        )


        Icon(
            imageVector = Icons.Outlined.ArrowDropDown, contentDescription = null,
            modifier = Modifier
                .padding(vertical = 8.dp)
        )

        // The menu gets a fixed size of 250 by 400 dp rather than the row's width.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier =
            Modifier
                .width(250.dp)
                .height(400.dp)
        )
        {
            list.forEach { listEntry ->
                DropdownMenuItem(onClick = {
                    selected = listEntry
                    expanded = false
                    onSelectionChanged(selected)
                }) {
                    Text(
                        text = stringResource(listEntry.labelResId),
                        style = SyleTroTheme.typography.normalLabel3,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}
