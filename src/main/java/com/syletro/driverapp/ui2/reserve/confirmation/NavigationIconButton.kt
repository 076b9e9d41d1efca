/*
 * Draws a back-arrow icon button whose tap calls the view model's resetErrorState.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.syletro.driverapp.R

private class NavigationIconButton(
    private val viewModel: ReserveConfirmationViewModel,
) {
    @Composable operator fun invoke() {
        // The only action here is resetting the error state, so any screen change has to come from
        // code that watches that state.
        IconButton(onClick = viewModel::resetErrorState) {
            Icon(
                painter = painterResource(R.drawable.ic_keyboard_arrow_left_black_24),
                contentDescription = stringResource(R.string.global_back)
            )
        }
    }
}
