/*
 * Selects which business-hours list or lists a load fills.
 */
package com.syletro.driverapp.ui2.reserve.locationDetails

enum class BhrType {
    ALL, PICKUP, DROPOFF
}
