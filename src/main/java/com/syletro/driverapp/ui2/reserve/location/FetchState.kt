/*
 * Lists the three states of a fetch: in progress, failed or succeeded.
 */
package com.syletro.driverapp.ui2.reserve.location

enum class FetchState{
    INPROGRESS,
    ERROR,
    SUCCESS
}
