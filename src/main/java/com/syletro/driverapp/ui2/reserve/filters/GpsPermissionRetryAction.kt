/*
 * Retry callback that toggles the location view model's GPS dialog and then clears its error
 * state.
 */
package com.syletro.driverapp.ui2.reserve.filters

import com.syletro.driverapp.ui2.reserve.location.ReserveLocationViewModel

internal class GpsPermissionRetryAction(private val viewModel: ReserveLocationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.toggleGpsDialog()
        viewModel.resetErrorState()
    }
}
