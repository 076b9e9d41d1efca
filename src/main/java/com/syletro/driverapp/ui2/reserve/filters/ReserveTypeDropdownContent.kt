/*
 * Composes one menu item per rule. Picking an item first passes that rule to onChange, then
 * collapses the menu by clearing the shared expanded flag. Each item shows the rule name in upper
 * case above a "minimum - maximum" duration line, followed by a spacer and a full-width divider.
 */
package com.syletro.driverapp.ui2.reserve.filters

import android.content.Context

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.RuleSet

// Dropdown entries for the reservation types; unitsString formats a duration unit for display.
@Composable
internal fun ColumnScope.ReserveTypeDropdownContent(
    reservationRules: List<RuleSet>,
    onChange: (RuleSet) -> Unit,
    expanded: MutableState<Boolean>,
    context: Context,
    unitsString: (Context, String) -> String
) {
    // Items appear in list order, and an empty list adds no items.
    reservationRules.forEach { rule ->
        DropdownMenuItem(onClick = {
            onChange(rule)
            expanded.value = false
        }) {
            // The magnitude and the unit text are joined with a space. For example, a magnitude of
            // 2 whose units unitsString renders as "h" gives "2 h".
            val timeMax = "${rule.durationMax.magnitude} ${
                unitsString(
                    context,
                    rule.durationMax.units
                )
            }"
            val timeMin = "${rule.durationMin.magnitude} ${
                unitsString(
                    context,
                    rule.durationMin.units
                )
            }"
            Column {
                Text(
                    text = rule.name.toString().uppercase(),
                    color = SyleTroTheme.colors.gray5,
                    style = SyleTroTheme.typography.smallLabel4
                )
                Text(
                    text = "$timeMin - $timeMax",
                    color = SyleTroTheme.colors.gray4,
                    style = SyleTroTheme.typography.normalLabel7
                )
                Spacer(modifier = Modifier.height(4.dp))
                Divider(modifier = Modifier.fillMaxWidth())
            }
        }
    }
}
