/*
 * Draws the reservation's lock and unlock buttons in one full-width row inside a list item. Each
 * button appears only when its flag is true. A click hands the matching HwAction combo to the
 * activity's onActionButtonEvent, so the row itself holds no state.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.commons.BigPrimaryBorderButton
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.core.actions.HwAction

@Composable
fun LazyItemScope.ReservationActions(
    showLockButton: Boolean,
    showUnlockButton: Boolean,
    activity: ReservationActivity
) {
    // The padding keeps the content 8dp in from both sides and leaves 24dp of space below the
    // buttons.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 8.dp, end = 8.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both buttons use weight(1f), so when both are shown each gets half of the row. A lone
        // button fills the whole width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The label is the string resource upper-cased. A click sends LOCK_COMBO through the
            // activity.
            if (showLockButton) BigPrimaryBorderButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.reservation_lock).uppercase(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                    contentColor = SyleTroTheme.colors.gray7
                ),
                onClick = { activity.onActionButtonEvent(HwAction.LOCK_COMBO) }
            )
            // The 8dp start padding makes the gap between the two buttons. It also applies when
            // the lock button is hidden, so a lone unlock button sits 8dp further in than a lone
            // lock button.
            if (showUnlockButton) BigPrimaryBorderButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                text = stringResource(R.string.reservation_unlock).uppercase(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                    contentColor = SyleTroTheme.colors.gray7
                ),
                onClick = { activity.onActionButtonEvent(HwAction.UNLOCK_COMBO) }
            )
        }
    }
}
