/*
 * Loads the signed-in user's past reservations page by page, newest reserved time first, limited
 * to completed, cancelled and no-show statuses. Each load builds query parameters from
 * LMSDK.user() and runs the blocking call on the IO dispatcher. It takes the next page number from
 * the server's pagination-page header rather than from the requested key.
 */
package com.syletro.driverapp.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.constants.ReservationStatus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PastReservationsPagingSource(
    private val limit: Int,
) : PagingSource<Int, Reservation>() {
    /**
     * Lets Paging load the same key again, which can happen because keys come from the response
     * header rather than from the request.
     */
    override val keyReuseSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Reservation> {
        return try {
            val user = LMSDK.user()
            val customizedParams = mutableMapOf<String, String>(
                Pair("extra_fields", "true"),
                Pair("sort_field", "reserved_times"),
                Pair("sort_desc", "true")
            )
            customizedParams["user_id"] = user.id.toString()
            // A user with no organization sends an empty organization_id rather than leaving the
            // parameter out.
            customizedParams["organization_id"] = user.organization?.id?.toString() ?: ""

            val defaultStatuses = listOf(
                ReservationStatus.COMPLETED.name,
                ReservationStatus.ADMINCANCELLED.name,
                ReservationStatus.USERCANCELLED.name,
                ReservationStatus.NOSHOW.name
            )

            val requestCall = LMSDK.api().getReservationList(
                params.key ?: 1,
                limit,
                defaultStatuses,
                customizedParams
            )

            val call = withContext(Dispatchers.IO) { requestCall.execute() }

            if (call.isSuccessful) {
                val paginationPage = call.headers()["pagination-page"]
                // A missing header counts as page 0, so the next key becomes 1, and a non-numeric
                // value throws and is caught below as an Error; header "3" on a non-empty page
                // gives nextKey 4.
                val pageNumber = paginationPage?.toInt() ?: 0
                // Paging stops only on an empty or null body, so a short non-empty page still
                // requests another.
                return LoadResult.Page(
                    data = call.body() ?: listOf(),
                    prevKey = null,
                    nextKey = if (call.body().isNullOrEmpty())
                        null
                    else
                        pageNumber + 1
                )
            } else {
                LoadResult.Error(Exception(call.toString()))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Since prevKey is always null here, this returns the nearest page's nextKey, or null without
     * an anchor.
     */
    override fun getRefreshKey(state: PagingState<Int, Reservation>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
                ?: state.closestPageToPosition(anchorPosition)?.nextKey
        }
    }
}
