/*
 * Runs one reservation lifecycle through LMSDK's API against LmApiServer. After a real login it
 * waits until the session is saved, then lists reserved reservations. It then quotes and creates a
 * reservation two days ahead, and creates and cancels a second one. Finally it creates, starts,
 * reads as home and ends a third that begins a minute from now. Every call uses execute, so it
 * runs on the test thread. Each test instance starts its own server on a free port and stops it
 * afterwards.
 */
package com.syletro.sdk

import android.app.Application
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.sdk.api.ApiConfig
import com.syletro.sdk.api.model.AuthLogin
import com.syletro.sdk.api.model.ReservationCreate
import com.syletro.sdk.api.model.constants.ReservationStatus
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.api.util.ApiDateParam
import com.syletro.sdk.core.LaunchSession
import com.syletro.stubs.lmapi.LmApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/** The SDK's reservation jobs against the LM API stand-in on 127.0.0.1. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SdkReservationJobsTest {

    /**
     * Port 0 picks a free port, and JUnit builds a new instance, and so a new server, for each
     * test.
     */
    private val server = LmApiServer.start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun listQuoteCreateStartEndAndCancel() {
        val storage = SdkJobsTest.JsonStorage()
        LMSDK.launch(ApiConfig(server.baseUrl(), false, mapOf(), null, null), storage)
        val auth = LMSDK.anonApi().login(AuthLogin().apply { email = "driver@demo.test"; password = "Drive123!" }).execute().body()!!
        LaunchSession.onLogin(auth)
        val end = System.currentTimeMillis() + 10_000
        // The session counts as ready once storage holds JSON; the loop polls for up to 10 s,
        // idling the main looper each time.
        while (storage.json == null) { check(System.currentTimeMillis() < end); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        val api = LMSDK.api()

        // Asks for page 1 filtered to RESERVED; every item returned must have that status.
        val upcoming = api.getReservationList(1, 6, listOf("RESERVED"), mapOf()).execute()
        assertEquals(1, Meta(upcoming).pagination.currentPage)
        assertTrue(upcoming.body()!!.all { it.status == ReservationStatus.RESERVED })

        // 3_600_000 ms is one hour, so this starts 48 hours from now and lasts 2 hours.
        val start = Date(System.currentTimeMillis() + 3_600_000L * 48)
        val stop = Date(start.time + 3_600_000L * 2)
        val quote = api.getReservationQuote(1003L, ApiDateParam(start), ApiDateParam(stop), null, null).execute().body()!!
        assertTrue(quote.totalInvoiced!! > 0)

        val created = api.createReservation(ReservationCreate().apply {
            userId = LMSDK.user().id; vehicleId = 1003L; startReserved = start; endReserved = stop
        }).execute().body()!!
        assertEquals(ReservationStatus.RESERVED, created.status)
        // Compared after integer division by 1000, so only whole seconds must survive the round
        // trip.
        assertEquals(start.time / 1000, created.startReserved.time / 1000)

        val toCancel = api.createReservation(ReservationCreate().apply {
            // Runs from one to two hours after the first reservation ends.
            userId = LMSDK.user().id; vehicleId = 1002L; startReserved = Date(stop.time + 3_600_000L); endReserved = Date(stop.time + 7_200_000L)
        }).execute().body()!!
        assertEquals(ReservationStatus.USERCANCELLED, api.cancelReservation(toCancel.id).execute().body()!!.status)

        // Starts a minute from now, so it can be started at once and become the home reservation.
        val nowStart = Date(System.currentTimeMillis() + 60_000)
        val current = api.createReservation(ReservationCreate().apply {
            userId = LMSDK.user().id; vehicleId = 1001L; startReserved = nowStart; endReserved = Date(nowStart.time + 3_600_000L)
        }).execute().body()!!
        assertEquals(ReservationStatus.INPROGRESS, api.startReservation(current.id).execute().body()!!.status)
        // The started reservation must be the one the home call returns.
        assertEquals(current.id, api.homeReservation.execute().body()!!.id)
        assertEquals(ReservationStatus.COMPLETED, api.endReservation(current.id).execute().body()!!.status)
    }
}
