/*
 * Defines the reservation list queries. Each constant pairs a header string with the statuses to
 * request and fixed query parameters, and getApiCall turns them into a paged request for the
 * current user.
 */
package com.syletro.driverapp.ui.reservation.model

import com.syletro.driverapp.R
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.constants.ReservationStatus
import retrofit2.Call

enum class ReservationFilter(
    val headerResId: Int,
    val statusList: List<String>,
    val extraParams: Map<String, String> = mapOf()
) {
    HISTORY(R.string.list_header_history, listOf(ReservationStatus.COMPLETED.name, ReservationStatus.ADMINCANCELLED.name, ReservationStatus.USERCANCELLED.name, ReservationStatus.NOSHOW.name),
        mapOf(
            "extra_fields" to "true",
            "sort_field" to "reserved_times",
            "sort_desc" to "true"
        )),
    HOME_CURRENT(R.string.list_header_current, listOf(ReservationStatus.INPROGRESS.name, ReservationStatus.RESERVED.name),
        mapOf(
            "extra_fields" to "true",
            "sort_field" to "reserved_times",
            "sort_desc" to "false"
        )),
    /**
     * HOME_FUTURE requests only RESERVED and adds nigh=exclude. HOME_CURRENT also includes
     * RESERVED. Both sort ascending, while HISTORY sorts descending.
     */
    HOME_FUTURE(R.string.list_header_future, listOf(ReservationStatus.RESERVED.name),
        mapOf(
            "extra_fields" to "true",
            "nigh" to "exclude",
            "sort_field" to "reserved_times",
            "sort_desc" to "false"
        ));


    /**
     * Gets a page of reservations to a filter.
     *
     * @return retrofit Call
     */
    fun getApiCall(page: Int = 1, pageSize: Int = 10): Call<List<Reservation>> {
        val user = LMSDK.user()
        // The map is copied so the constant's shared map is never mutated. user_id and
        // organization_id overwrite any extras with the same keys.
        val params = extraParams.toMutableMap()
        params["user_id"] = user.id.toString()
        // For a user without an organization, the key is still sent, with an empty value.
        params["organization_id"] = user.organization?.id?.toString().orEmpty()
        // The request is returned unexecuted, so the caller must execute or enqueue it.
        return LMSDK.api().getReservationList(page, pageSize, statusList, params)
    }

}
