package com.syletro.driverapp.core

import android.os.Looper
import com.syletro.driverapp.di.app.injectFeatures
import org.koin.core.context.loadKoinModules
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import com.syletro.driverapp.di.configurations.repositoryModule as configurationsRepository
import com.syletro.driverapp.di.configurations.roomModule as configurationsRoom
import com.syletro.driverapp.di.configurations.useCaseModule as configurationsUseCases
import com.syletro.driverapp.di.configurations.utilsModule as configurationsUtils
import com.syletro.driverapp.di.configurations.viewModelModule as configurationsViewModels
import com.syletro.driverapp.di.reserve.repositoryModule as reserveRepository
import com.syletro.driverapp.di.reserve.roomModule as reserveRoom
import com.syletro.driverapp.di.reserve.useCaseModule as reserveUseCases
import com.syletro.driverapp.di.reserve.utilsModule as reserveUtils
import com.syletro.driverapp.di.reserve.viewModelModule as reserveViewModels

/** Runs the main looper (where Retrofit and viewModelScope deliver) until [done] holds, for at most 10 s. */
fun <T> await(done: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        done()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/**
 * The feature modules as LMDriverApplication loads them (injectFeatures). Its once-only lazies ran in an earlier
 * test's Koin when tests share the JVM, so they are loaded again here into this test's fresh Koin.
 */
fun features() {
    injectFeatures()
    if (GlobalContext.get().getOrNull<com.syletro.driverapp.reservation.domain.repository.ReserveRepository>() == null)
        loadKoinModules(listOf(reserveUtils, reserveViewModels, reserveUseCases, reserveRepository, reserveRoom,
            configurationsUtils, configurationsViewModels, configurationsUseCases, configurationsRepository, configurationsRoom))
}
