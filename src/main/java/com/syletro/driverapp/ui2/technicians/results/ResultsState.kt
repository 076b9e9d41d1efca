/*
 * Holds a nullable ReserveState, error text and two false-by-default flags.
 */
package com.syletro.driverapp.ui2.technicians.results

data class ResultsState(
    val state: ReserveState? = null,
    var errorMessage: String = "",
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
) {
}
