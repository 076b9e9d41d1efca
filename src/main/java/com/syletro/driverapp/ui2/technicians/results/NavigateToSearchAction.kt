/*
 * Binds four vehicle strings when it is built and, on each call, passes them to the search
 * callback in vin, id, plate, name order as a zero-argument action.
 */
package com.syletro.driverapp.ui2.technicians.results

internal class NavigateToSearchAction(
    private val navigateToSearch: (String, String, String, String) -> Unit,
    private val vin: String,
    private val vehicleId: String,
    private val vehiclePlate: String,
    private val vehicleName: String
) : () -> Unit {
    override fun invoke() {
        navigateToSearch(vin, vehicleId, vehiclePlate, vehicleName)
    }
}
