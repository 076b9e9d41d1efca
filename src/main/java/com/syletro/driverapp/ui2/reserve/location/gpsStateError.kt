/*
 * Lists three GPS-related error cases: a rejection, a callback error and a general GPS error.
 */
package com.syletro.driverapp.ui2.reserve.location

enum class gpsStateError{
    GPS_REJECTED,
    CALLBACK_ERROR,
    GPS_ERROR
}
