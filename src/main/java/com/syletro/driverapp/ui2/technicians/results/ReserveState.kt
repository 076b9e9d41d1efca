/*
 * Three ReserveState values; ResultsState holds one, or null when none is set.
 */
package com.syletro.driverapp.ui2.technicians.results

enum class ReserveState {
    INPROGRESS,
    ERROR,
    SUCCESS
}
