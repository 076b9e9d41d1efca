/*
 * Names the three phases a reserve results load can report through state.
 */
package com.syletro.driverapp.ui2.reserve.results

enum class ResultsState {
    INPROGRESS,
    ERROR,
    SUCCESS
}
