/*
 * Lists the three states a business-hours load can report.
 */
package com.syletro.driverapp.ui2.reserve.locationDetails

enum class BhrState {
    INPROGRESS, ERROR, SUCCESS
}
