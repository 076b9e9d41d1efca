/*
 * Builds the labels and image that a screen shows for one vehicle, taken either from a reservation
 * or from an availability result. The primary constructor fixes whether the vehicle counts as
 * confirmed. That flag chooses between the vehicle's own name, make, model and pictures and its
 * group's label and picture. Every value is computed once, in declaration order, during
 * construction.
 */
package com.syletro.driverapp.content

import com.syletro.driverapp.rules.ReservationRules
import com.syletro.sdk.api.model.AvailableResult
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.RuleSet
import com.syletro.sdk.api.model.Vehicle

import timber.log.Timber

class VehicleDisplay(vehicle: Vehicle, isVehicleConfirmed: Boolean) {

    /**
     * Whether the vehicle is confirmed is decided by ReservationRules for the given reservation.
     */
    constructor(reservation: Reservation) : this(reservation.vehicle, ReservationRules.isVehicleConfirmed(reservation))
    /**
     * Availability results always build an unconfirmed display, so their labels and image come
     * from the vehicle group.
     */
    constructor(result: AvailableResult, rules: RuleSet) : this(result.vehicle, false)

    /**
     * A missing name, make or model becomes "?", while the plate stays nullable.
     */
    val confirmed: Confirmed? = if (isVehicleConfirmed) Confirmed(
            vehicle.name ?: "?",
            vehicle.vehicleType?.make ?: "?",
            vehicle.vehicleType?.model ?: "?",
            vehicle.licensePlate
    ) else null

    /**
     * This must follow confirmed, because it is passed in here. For example, make A, model B and
     * name C give "A B - C".
     */
    val mainLabel = getBestLabel(vehicle, confirmed)

    val imageUrl = getBestImage(vehicle, isVehicleConfirmed)
    init {
        // This only logs; the URL is kept unchanged.
        if (imageUrl.contains(' ')) {
            Timber.d("Image URL contains a space and is not valid! imageUrl: $imageUrl")
        }
    }

    val modelLabel = getBestModelLabel(vehicle)

    private fun getBestLabel(vehicle: Vehicle, confirmModels: Confirmed?, default: String = "?") = when {
        confirmModels != null -> confirmModels.compoundModel + " - " + confirmModels.name
        vehicle.group?.label != null -> vehicle.group?.label
        else -> default
    }!!

    /**
     * The vehicle and vehicle-type images count only when confirmed; otherwise the group image or
     * an empty string is used.
     */
    private fun getBestImage(vehicle: Vehicle, isConfirmed: Boolean, default: String = "") = when {
        isConfirmed && vehicle.defaultFile?.urlPath != null -> vehicle.defaultFile?.urlPath
        isConfirmed && vehicle.vehicleType?.defaultFile?.urlPath != null -> vehicle.vehicleType?.defaultFile?.urlPath
        vehicle.group?.defaultFile?.urlPath != null -> vehicle.group?.defaultFile?.urlPath
        else -> default
    }!!

    /**
     * This reads the confirmed property directly, so modelLabel must stay declared after confirmed
     * or it would see the property unset.
     */
    private fun getBestModelLabel(vehicle: Vehicle) = when {
        confirmed != null -> confirmed.compoundModel
        vehicle.group?.label != null -> vehicle.group?.label
        else -> ""
    }!!

    class Confirmed(val name: String, val make: String, val model: String, val plate: String?) {

        val compoundModel
            get() = "$make $model"
    }
}
