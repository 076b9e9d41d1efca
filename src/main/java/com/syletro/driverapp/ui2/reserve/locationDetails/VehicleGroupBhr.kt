/*
 * Holds one day's name, hours text and status as plain strings.
 */
package com.syletro.driverapp.ui2.reserve.locationDetails

data class VehicleGroupBhr(
    val dayName: String,
    val dayHours: String,
    val status: String
)
