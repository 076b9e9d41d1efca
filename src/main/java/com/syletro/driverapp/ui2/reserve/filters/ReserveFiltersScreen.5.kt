package com.syletro.driverapp.ui2.reserve.filters

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.InsertInvitation
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.syletro.driverapp.ui2.commons.BorderStrokeCard
import com.syletro.driverapp.ui2.reserve.pickers.buildDatePicker
import com.syletro.driverapp.ui2.theme.SyleTroTheme

/**
 * Card that opens the start or end date picker when tapped. If buildDatePicker returns null,
 * nothing is drawn.
 */
@Composable
fun DateSpinner(
    label: AnnotatedString,
    startReservedText: String,
    isStartTime: Boolean,
    viewModel: ReserveFiltersViewModel,
    childFragmentManager: FragmentManager,
    isDisabled: Boolean
) {
    val picker = buildDatePicker(isStartTime, viewModel)
    if (picker != null) {
        // Separate tags let the fragment manager tell the start dialog from the end dialog.
        val pickerShow = {
            picker.show(
                childFragmentManager,
                if (isStartTime) "StartDateDialog" else "EndDateDialog"
            )
        }
        val modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 12.dp)
        // The disabled check lives in the handler because clickable stays enabled. Taps on a
        // disabled card are consumed but never open the picker.
        val callback = remember(isDisabled, pickerShow) {
            { if (!isDisabled) pickerShow() }
        }
        BorderStrokeCard(
            modifier = modifier.clickable(onClick = callback),
            borderColor = if (isDisabled) SyleTroTheme.colors.gray9 else SyleTroTheme.colors.gray8,
            disabled = isDisabled
        ) {
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
            ) {
                Icon(
                    modifier = Modifier.align(Alignment.CenterStart),
                    imageVector = Icons.Default.InsertInvitation,
                    tint = SyleTroTheme.colors.primary,
                    contentDescription = "Calendar"
                )
                // Shares the icon's CenterStart anchor. The 30dp start padding shifts the text
                // past the calendar icon, which is 24dp by default.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 30.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = label,
                        color = SyleTroTheme.colors.gray5,
                        style = SyleTroTheme.typography.smallLabel4,
                    )
                    Text(
                        text = startReservedText,
                        color = SyleTroTheme.colors.gray4,
                        style = SyleTroTheme.typography.normalLabel7,
                    )
                }
                // Drawn last in the Box, so it sits above the text column if a long value reaches
                // the end.
                Icon(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(32.dp),
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = "Action",
                    tint = SyleTroTheme.colors.gray4
                )
            }
        }
    }
}
