/*
 * Builds the vehicle-connection row of the reservation detail list, shown only for an in-progress
 * reservation with a known connection state. The row's text comes from the connection state's
 * label, and ConnectionLabel draws extra content beneath it. The action slot shows at most one
 * button, chosen from the four flags passed to the constructor. It is either a retry-auth button
 * that runs RetryAuthAction, or a connect or stop-scan button that sends an HwAction to the
 * activity's onActionButtonEvent. This class only reads those flags and never changes them.
 */
package com.syletro.driverapp.ui2.reservation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Contactless
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.SettingsRemote
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.commons.BigPrimaryBorderButton
import com.syletro.driverapp.ui2.commons.DataItem
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.constants.ReservationStatus
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.actions.HwAction

internal class DisplayDetailItem(
    private val reservation: Reservation?,
    private val hwLinkstate: HwConnectionState?,
    private val activity: ReservationActivity,
    private val includeRefreshForLastStatusError: Boolean,
    private val includeResetForLastStatusError: Boolean,
    private val showConnectButton: Boolean,
    private val showStopScanButton: Boolean
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // For any other reservation status, a null reservation, or a null connection state, the
        // whole row is skipped and nothing is drawn.
        if (reservation?.status == ReservationStatus.INPROGRESS && hwLinkstate != null) {
            activity.DataContainer {
                DataItem(
                    icon = Icons.Filled.Contactless,
                    title = stringResource(id = R.string.vehicle_connection).uppercase(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    // These states show no status text
                    description = when (hwLinkstate.state) {
                        // Every other state passes hwLinkstate.label as the description, while
                        // descriptionContent below still calls ConnectionLabel for every state.
                        HwLinkState.READY, HwLinkState.NEEDS_REFRESH, HwLinkState.NO_SUPPORT -> null
                        else -> hwLinkstate.label
                    },
                    descriptionContent = { ConnectionLabel(hwLinkstate) },
                    actionContent = {
                        when {
                            // The error flags win because when takes the first matching branch.
                            // For example, if includeResetForLastStatusError is true and
                            // showConnectButton is also true, only the retry-auth button appears.
                            // Either error flag gives the same button and the same
                            // RetryAuthAction.
                            includeRefreshForLastStatusError || includeResetForLastStatusError -> {
                                BigPrimaryBorderButton(
                                    modifier = Modifier,
                                    enabled = true,
                                    text = stringResource(id = R.string.action_retry_auth).uppercase(),
                                    icon = Icons.Filled.Sync,
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = Color.Transparent,
                                        contentColor = SyleTroTheme.colors.error
                                    ),
                                    onClick = RetryAuthAction(activity = activity)
                                )
                            }
                            // If none of the four flags is true, no branch matches and the action
                            // slot is left empty.
                            showConnectButton || showStopScanButton -> {
                                // If both showConnectButton and showStopScanButton are true, the
                                // label comes from the connect string, because the connect check
                                // is made first.
                                val label = stringResource(
                                    if (showConnectButton) {
                                        R.string.reservation_connect
                                    } else {
                                        R.string.reservation_stop_scan
                                    }
                                ).uppercase()

                                // Inside this branch at least one flag is true, so the icon
                                // follows the same order as the label: SettingsRemote for connect,
                                // otherwise Cancel for stop scan.
                                val leadingIcon = when {
                                    showConnectButton -> Icons.Filled.SettingsRemote
                                    showStopScanButton -> Icons.Filled.Cancel
                                    else -> null
                                }

                                // This button uses the info color from the theme, while the retry
                                // button above uses the error color, so the two kinds of action
                                // look different.
                                BigPrimaryBorderButton(
                                    modifier = Modifier,
                                    enabled = true,
                                    text = label,
                                    icon = leadingIcon,
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = Color.Transparent,
                                        contentColor = SyleTroTheme.colors.info
                                    ),
                                    onClick = {
                                        if (showConnectButton) {
                                            // The two checks below are independent. With both
                                            // flags true, a single tap sends SCAN_AND_CONNECT and
                                            // then STOP_SCAN, in that order, even though the
                                            // button shows only the connect label.
                                            activity.onActionButtonEvent(HwAction.SCAN_AND_CONNECT)
                                        }

                                        if (showStopScanButton) {
                                            activity.onActionButtonEvent(HwAction.STOP_SCAN)
                                        }
                                    }
                                )
                            }
                        }
                    },
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .fillMaxWidth()
                )
            }
        }
    }
}
