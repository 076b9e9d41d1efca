/*
 * Checks the app's persistence: the reserve search and the active reservation through Koin use
 * cases into Room and back, the explore configuration cache, SDK session storage and preference
 * migrations. Use cases are resolved from Koin's global container through koin, so each test uses
 * the app's registered bindings. The test data comes from API calls made after signing in. Use
 * cases are invoked inside runBlocking.
 */
package com.syletro.driverapp.core

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.driverapp.Host
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.configurations.domain.usecase.GetConfigurationsUseCase
import com.syletro.driverapp.data.room.toActiveReservationModel
import com.syletro.driverapp.data.room.toViewModel
import com.syletro.driverapp.reservation.domain.model.ActiveReservationModel
import com.syletro.driverapp.reservation.domain.usecase.DeleteReserveUseCase
import com.syletro.driverapp.reservation.domain.usecase.GetActiveReservationUseCase
import com.syletro.driverapp.reservation.domain.usecase.GetReserveUseCase
import com.syletro.driverapp.reservation.domain.usecase.SaveActiveReservationUseCase
import com.syletro.driverapp.reservation.domain.usecase.SaveReserveUseCase
import com.syletro.driverapp.reservation.domain.util.Result
import com.syletro.driverapp.storage.AppSdkStorage
import com.syletro.driverapp.storage.Migrations
import com.syletro.driverapp.storage.Preferences
import com.syletro.driverapp.ui2.explore.ExploreViewModel
import com.syletro.driverapp.ui2.explore.toConfigurationsModel
import com.syletro.driverapp.ui2.reserve.filters.toLocationModel
import com.syletro.driverapp.ui2.reserve.filters.toRuleModel
import com.syletro.sdk.LMSDK
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.syletro.driverapp.configurations.domain.util.Result as ConfigResult

@RunWith(AndroidJUnit4::class)
class StorageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun standIn() {
            LmApi.start()
        }
    }

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Resolves T from the global Koin container; a missing binding fails the test at that call.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** The reserve search (times, current rules, rule list, chosen locations) and the active reservation store in Room and read back. */
    @Test
    fun reserveSearchAndActiveReservationRoundTrip() = runBlocking {
        Host.signIn("driver@demo.test", "Drive123!")
        val rules = LMSDK.session().sessionData.rules.map { it.toRuleModel() }
        val locations = LMSDK.api().getReservationAvailabilityLocations(10, 1, null, null, null, null, null, null, null)
            .execute().body()!!.map { it.toLocationModel() }
        // Empty lists would compare equal whatever storage did, so the round trip first requires
        // data.
        assertTrue(rules.isNotEmpty() && locations.isNotEmpty())
        koin<SaveReserveUseCase>()(SaveReserveUseCase.Parameters(1_000L, 8_200_000L, rules[0], rules, locations))
        // The result is cast straight to Success, so an error result fails the test with a
        // ClassCastException.
        val (reserve, storedRules, storedLocations) = (koin<GetReserveUseCase>()(Unit) as Result.Success).data
        assertEquals(Triple(8_200_000L, rules[0], rules), Triple(reserve.endReserve, reserve.currentRules, storedRules))
        assertEquals(locations, storedLocations)

        val upcoming = LMSDK.api().getHomeReservation().execute().body()!!
        koin<SaveActiveReservationUseCase>()(SaveActiveReservationUseCase.Parameters(upcoming.toActiveReservationModel()))
        // The stored model is mapped back with toViewModel, and only a handful of fields are
        // compared, from the id through the rules' maximum duration magnitude.
        val active = (koin<GetActiveReservationUseCase>()(Unit) as Result.Success<ActiveReservationModel>).data.toViewModel()
        assertEquals(listOf(upcoming.id, upcoming.status, upcoming.vehicle.name, upcoming.startReserved, upcoming.rules.durationMax.magnitude),
            listOf(active.id, active.status, active.vehicle.name, active.startReserved, active.rules.durationMax.magnitude))
        // Deleting the reserve data leaves no active reservation either, so the next read is an
        // Error.
        koin<DeleteReserveUseCase>()(Unit)
        assertTrue(koin<GetActiveReservationUseCase>()(Unit) is Result.Error)
    }

    /** Explore fetches the organization's home content and caches it; the cache reads back the same. */
    @Test
    fun configurationsCache() {
        val explore = koin<ExploreViewModel>()
        explore.getOrgConfigurations(context)
        // await runs the main looper until the view model publishes content.
        val content = await { explore.uiState.value.content }
        // The read is retried until home is present, in case the cache is written after the
        // content appears.
        val cached = await { runBlocking { (koin<GetConfigurationsUseCase>()(Unit) as ConfigResult.Success).data.takeIf { it.home != null } } }
        assertEquals(content.toConfigurationsModel(), cached)
    }

    /** The SDK saves the session through AppSdkStorage; it reads back whole, and clearing removes it. */
    @Test
    fun sessionStorageRoundTrip() {
        Host.signIn("driver@demo.test", "Drive123!")
        val storage = AppSdkStorage(context)
        val saved = LMSDK.session().sessionData
        // A fresh AppSdkStorage reads back what the SDK saved at sign-in.
        val loaded = storage.loadData()
        assertEquals(listOf(saved.user.email, saved.user.emailConfirmedAt, saved.activeOrganization, saved.userPrivileges.privileges, saved.rules.size),
            listOf(loaded.user.email, loaded.user.emailConfirmedAt, loaded.activeOrganization, loaded.userPrivileges.privileges, loaded.rules.size))
        storage.clearData()
        assertFalse(storage.hasSavedData())
    }

    /** An older schema wipes the app's preferences once; the current one keeps them. */
    @Test
    fun migrationsWipeOlderSchema() {
        val prefs = Preferences.getDefault(context)
        // Marks the preferences with an older schema version and a key that the wipe must remove.
        prefs.edit().putInt("schema_version", 21).putString("env_selection_note", "old").commit()
        Migrations.migrate(context)
        assertFalse(prefs.contains("env_selection_note"))
        // After the first migrate the schema counts as current, so a key added afterwards survives
        // a second run.
        prefs.edit().putString("kept", "yes").commit()
        Migrations.migrate(context)
        assertEquals("yes", prefs.getString("kept", null))
    }
}
