/*
 * Registers the reservation feature's dependencies with Koin, from the Room database through the
 * DAO, repository and use cases up to the view models. injectReserveFeatures loads all five
 * modules together, so it must run before any of these types is requested.
 */
package com.syletro.driverapp.di.reserve

import com.syletro.driverapp.reservation.data.datasource.local.db.ReserveRoomDataBase
import com.syletro.driverapp.reservation.data.repository.ReserveRepositoryImpl
import com.syletro.driverapp.reservation.domain.repository.ReserveRepository
import com.syletro.driverapp.reservation.domain.usecase.DeleteReserveUseCase
import com.syletro.driverapp.reservation.domain.usecase.GetActiveReservationUseCase
import com.syletro.driverapp.reservation.domain.usecase.GetReserveUseCase
import com.syletro.driverapp.reservation.domain.usecase.SaveActiveReservationUseCase
import com.syletro.driverapp.reservation.domain.usecase.SaveReserveUseCase
import com.syletro.driverapp.ui2.reservation.ReservationViewModel
import com.syletro.driverapp.ui2.reservations.ReservationsViewModel
import com.syletro.driverapp.ui2.reserve.filters.ReserveFiltersViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.context.loadKoinModules
import org.koin.dsl.bind
import org.koin.dsl.module

// Lazy so the reserve modules are loaded into Koin only once.
private val loadFeature by lazy {
    loadKoinModules(
        listOf(
            utilsModule,
            viewModelModule,
            useCaseModule,
            repositoryModule,
            roomModule,
        )
    )
}

/**
 * Returns Unit and is called only for its side effect of loading the modules.
 */
fun injectReserveFeatures() = loadFeature

/**
 * A get() for a CoroutineDispatcher in these modules resolves to this single IO instance.
 */
val utilsModule = module { single { Dispatchers.IO } }

/**
 * factory builds a new view model on each request instead of sharing one.
 */
val viewModelModule = module {
    factory { ReserveFiltersViewModel(get(), get()) }
    factory { ReservationViewModel(get(), get(), get()) }
    factory { ReservationsViewModel(get(), get(), get()) }
}

val useCaseModule = module {
    factory { SaveReserveUseCase(get(), get()) }
    factory { GetReserveUseCase(get(), get()) }
    factory { SaveActiveReservationUseCase(get(), get()) }
    factory { GetActiveReservationUseCase(get(), get()) }
    factory { DeleteReserveUseCase(get(), get()) }
}

/**
 * bind lets this one instance also be injected as ReserveRepository.
 */
val repositoryModule = module { single { ReserveRepositoryImpl(get()) } bind ReserveRepository::class }

val roomModule = module {
    single { ReserveRoomDataBase.build(get()) }
    // The DAO is taken from the single database instance, so it is shared too.
    single { get<ReserveRoomDataBase>().reserveDao() }
}
