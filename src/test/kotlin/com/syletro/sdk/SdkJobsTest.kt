/*
 * Tests the SDK's login, session launch, storage, token refresh, error mapping and date handling
 * against a MockWebServer whose dispatcher acts as the API. setUp installs the dispatcher, starts
 * the server on a free local port, launches LMSDK at its /api/v1 URL with an in-memory
 * JsonStorage, and registers the test on the default EventBus so launch results land in results.
 * Each request is logged as method, path and Authorization header, and the tests compare these
 * logs to expected call orders. login, awaitTrue and callResult wait by polling while pumping the
 * main looper.
 */
package com.syletro.sdk

import android.os.Looper
import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.sdk.api.AnonymousSessionData
import com.syletro.sdk.api.ApiConfig
import com.syletro.sdk.api.SessionData
import com.syletro.sdk.api.SessionStorage
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.callback.error.LMCallErrorApi
import com.syletro.sdk.api.callback.error.LMCallErrorAuth
import com.syletro.sdk.api.callback.error.LMCallErrorTransport
import com.syletro.sdk.api.model.AuthData
import com.syletro.sdk.api.model.AuthLogin
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.meta.Meta
import com.syletro.sdk.api.util.ApiDate
import com.syletro.sdk.api.util.ApiDateParam
import com.syletro.sdk.api.util.ApiMoshiFactory
import com.syletro.sdk.core.LaunchSession
import com.syletro.sdk.core.events.SessionLaunchResult
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/** The SDK's jobs through LMSDK and its Retrofit services, against a local HTTP server on 127.0.0.1. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SdkJobsTest {

    /** Keeps the session as JSON, the way the app's storage does. */
    class JsonStorage : SessionStorage {
        /**
         * Null means nothing is saved: hasSavedData and clearData key off it, and the tests read
         * it to see what was persisted.
         */
        var json: String? = null
        private val adapter = ApiMoshiFactory.create().adapter(SessionData::class.java)
        override fun hasSavedData() = json != null
        /**
         * Requires saved data; the !! throws when json is null.
         */
        override fun loadData(): SessionData = adapter.fromJson(json!!)!!
        override fun saveData(data: SessionData) { json = adapter.toJson(data) }
        override fun clearData() { json = null }
        /**
         * No anonymous session is kept: loading returns null and saving does nothing.
         */
        override fun loadAnonymousData(): AnonymousSessionData? = null
        override fun saveAnonymousData(data: AnonymousSessionData) {}
    }

    private val server = MockWebServer()
    /**
     * A thread-safe list, because the dispatcher runs on the server's threads while the test
     * thread reads the list.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * The token the server accepts now. Refresh moves it to access-2, and a test can change it to
     * force a 401.
     */
    private var accessToken = "access-1"
    private val storage = JsonStorage()
    private val results = CopyOnWriteArrayList<SessionLaunchResult>()

    /**
     * EventBus delivers launch results here for as long as the test is registered.
     */
    @Subscribe
    fun onSessionLaunchResult(result: SessionLaunchResult) { results.add(result) }

    private fun json(body: String, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Drops the query and the prefix, so /api/v1/user/me?x=1 becomes user/me.
                val path = request.path!!.substringBefore('?').removePrefix("/api/v1/")
                // An absent header is logged as null, as on the login request.
                requests.add("${request.method} $path ${request.getHeader("Authorization")}")
                if (path == "auth/login") return json(
                    """{"user":{"id":7,"email":"ana@demo.test","is_customer":true},
                    "auth":{"access_token":"access-1","refresh_token":"refresh-1"},
                    "to_orgs":[{"organization":{"id_slug":"demo","organization_type":"SERVICE"},"is_session":true}]}"""
                )
                // Refresh checks no header and makes access-2 the accepted token.
                if (path == "auth/refresh") {
                    accessToken = "access-2"
                    return json("""{"access_token":"access-2"}""")
                }
                // Every other path needs the current token; otherwise it answers 401 with the key
                // ACCESSTOKENEXPIRED.
                if (request.getHeader("Authorization") != "Bearer $accessToken")
                    return json("""{"key":"ACCESSTOKENEXPIRED","message":"Access token expired"}""", 401)
                // user/5 answers 401 with a different key and reservation/99 answers 404, both for
                // the error mapping test.
                return when (path) {
                    "user/me" -> json("""{"id":7,"email":"ana@demo.test","is_customer":true,"email_confirmed_at":"2026-01-02T03:04:05+00:00"}""")
                    "user/7/privileges" -> json("""{"role_key":"driver","privileges":{"reservation":["*"]}}""")
                    "organization/configuration" -> json("""{"core":{},"integrations":{}}""")
                    "reservation/reservation_rules" -> json("""[{"id":3,"name":"Standard"}]""")
                    "user/5" -> json("""{"key":"FORBIDDEN","message":"Not yours"}""", 401)
                    "reservation/99" -> json("""{"key":"NOTFOUND","message":"No such reservation","details":[]}""", 404)
                    else -> json("""{"key":"UNKNOWN","message":"Unknown path"}""", 404)
                }
            }
        }
        // Port 0 lets the system choose a free port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        // The base URL is kept without a trailing slash, ending in /api/v1.
        LMSDK.launch(ApiConfig(server.url("/api/v1").toString().removeSuffix("/"), false, mapOf(), null, null), storage)
        // Registered before any test logs in, so no launch result is missed.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        // Unregistering stops later events from reaching this finished test instance.
        EventBus.getDefault().unregister(this)
        server.shutdown()
    }

    private fun awaitTrue(what: String, condition: () -> Boolean) {
        // The deadline is 10 s; check throws an IllegalStateException naming what was awaited.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Idling lets callbacks posted to the main looper run, and the sleep leaves time for
            // work on other threads.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun login() {
        // A synchronous call on the test thread; body() is null on a non-2xx reply, and then the
        // !! throws.
        val auth = LMSDK.anonApi().login(AuthLogin().apply { email = "ana@demo.test"; password = "secret" }).execute().body()!!
        LaunchSession.onLogin(auth)
        awaitTrue("session launch") { results.isNotEmpty() }
    }

    /**
     * Returns whichever the callback delivers, the data or the LMCallError, typed Any so tests
     * check it with is.
     */
    private fun <T> callResult(call: retrofit2.Call<T>): Any {
        var result: Any? = null
        call.enqueue(object : LMDataCallback<T>() {
            override fun onSuccess(data: T, meta: Meta) { result = data as Any }
            override fun onError(error: LMCallError) { result = error }
        })
        awaitTrue("call result") { result != null }
        return result!!
    }

    @Test
    fun loginCreatesAndSavesTheSession() {
        login()
        assertTrue(results.single().success)
        // Login is sent without Authorization, then the four launch calls follow in this order,
        // each with access-1.
        assertEquals(listOf("POST auth/login null", "GET user/me Bearer access-1", "GET user/7/privileges Bearer access-1",
            "GET organization/configuration Bearer access-1", "GET reservation/reservation_rules Bearer access-1"), requests)
        assertEquals("demo", LMSDK.session().sessionData.activeOrganization)
        assertEquals(7L, LMSDK.user().id)
        assertEquals("Standard", LMSDK.session().sessionData.rules.single().name)
    }

    @Test
    fun savedSessionIsRestoredWithItsDates() {
        login()
        // Launching again with the same storage must restore the session from the saved JSON.
        LMSDK.launch(LMSDK.session().apiConfig, storage)
        assertTrue(LMSDK.hasSession())
        // The +00:00 offset in the reply reads back as the same instant in UTC.
        assertEquals("2026-01-02T03:04:05Z", LMSDK.user().emailConfirmedAt.toInstant().toString())
        assertEquals("access-1", LMSDK.session().sessionData.authData.auth.accessToken)
        // Once cleared, the storage no longer yields a session on the next launch.
        LMSDK.clearSessions()
        LMSDK.launch(LMSDK.session().apiConfig, storage)
        assertTrue(!LMSDK.hasSession())
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallRetried() {
        login()
        // Drops the login calls so that only the refresh round is compared.
        requests.clear()
        // The server has moved on to a new token: the first call gets 401 ACCESSTOKENEXPIRED, the SDK refreshes and retries.
        accessToken = "access-2"
        val user = callResult(LMSDK.api().userMe)
        assertTrue("$user", user is User)
        // The first call fails with access-1, refresh sends the refresh token as bearer, and the
        // retry succeeds with access-2.
        assertEquals(listOf("GET user/me Bearer access-1", "POST auth/refresh Bearer refresh-1", "GET user/me Bearer access-2"), requests)
        assertEquals("access-2", LMSDK.session().sessionData.authData.auth.accessToken)
        // The refreshed token is also written back to storage.
        assertTrue(storage.json!!.contains("access-2"))
    }

    @Test
    fun errorsMapToTheirTypes() {
        login()
        // A 404 carrying a key and message maps to LMCallErrorApi with the server's message.
        val api = callResult(LMSDK.api().getReservationById(99L))
        assertTrue(api is LMCallErrorApi)
        assertEquals("No such reservation", (api as LMCallError).message)

        // A 401 whose key is not ACCESSTOKENEXPIRED maps to LMCallErrorAuth, not to a refresh.
        val auth = callResult(LMSDK.api().getUser(5L))
        assertTrue("$auth", auth is LMCallErrorAuth)

        // With the server stopped the call cannot connect and yields LMCallErrorTransport.
        server.shutdown()
        val transport = callResult(LMSDK.api().userMe)
        assertTrue("$transport", transport is LMCallErrorTransport)
    }

    @Test
    fun datesReadAndWriteInTheApiFormat() {
        // At offset -06:00, 10:30 local time is 16:30 UTC, and each writer below gives it back in
        // UTC with Z.
        val date = ApiDate.parse("2026-12-17T10:30:00-06:00")
        assertEquals("2026-12-17T16:30:00Z", date.toInstant().toString())
        assertEquals("2026-12-17T16:30:00Z", ApiDate.format(date))
        assertEquals("2026-12-17T16:30:00Z", ApiDateParam(date).toString())
        // Text that cannot be parsed, and null, both give BadDate instead of throwing.
        assertTrue(ApiDate.parse("not a date") is ApiDate.BadDate)
        assertTrue(ApiDate.safeRead(null) is ApiDate.BadDate)
        // The Moshi adapter turns an unreadable date field into BadDate as well.
        val user = ApiMoshiFactory.create().adapter(User::class.java).fromJson("""{"id":1,"email_confirmed_at":"yesterday"}""")!!
        assertTrue(user.emailConfirmedAt is ApiDate.BadDate)
        assertNotNull(ApiMoshiFactory.create().adapter(Date::class.java).toJson(Date(0)))
    }
}
