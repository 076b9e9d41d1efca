/*
 * Registers the configurations feature's dependencies with Koin as five modules, loaded together
 * in one call. injectConfigurationsFeatures reads a lazy value whose initializer does the loading,
 * so repeated calls register nothing new. Koin must already be started before the first call.
 */
package com.syletro.driverapp.di.configurations

import com.syletro.driverapp.configurations.data.datasource.local.db.ConfigurationsRoomDataBase
import com.syletro.driverapp.configurations.data.repository.ConfigurationsRepositoryImpl
import com.syletro.driverapp.configurations.domain.repository.ConfigurationsRepository
import com.syletro.driverapp.configurations.domain.usecase.GetConfigurationsUseCase
import com.syletro.driverapp.configurations.domain.usecase.SaveConfigurationsUseCase
import com.syletro.driverapp.ui2.explore.ExploreViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.context.loadKoinModules
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * This lazy is for loading the configurations modules only once
 * */
private val loadFeature by lazy {
    // Runs only on the first read of loadFeature, and later reads reuse the cached result, so the
    // modules are never loaded twice.
    loadKoinModules(
        arrayListOf(
            utilsModule,
            viewModelModule,
            useCaseModule,
            repositoryModule,
            roomModule
        )
    )
}

val utilsModule = module {
    // Any constructor that asks for a CoroutineDispatcher gets this one shared IO dispatcher.
    single<CoroutineDispatcher> { Dispatchers.IO }
}

val viewModelModule = module {
    viewModelOf(::ExploreViewModel)
}

val useCaseModule = module {

    // factoryOf builds a new use case on each resolution, unlike the single definitions.
    factoryOf(::SaveConfigurationsUseCase)
    factoryOf(::GetConfigurationsUseCase)
}

val repositoryModule = module {

    // One shared instance, resolvable through the ConfigurationsRepository interface.
    singleOf(::ConfigurationsRepositoryImpl) { bind<ConfigurationsRepository>() }
}

val roomModule = module {
    /**
     * Single of Db and DAOs
     * */
    single { ConfigurationsRoomDataBase.build(context = get()) }
    // The DAO comes from the single database instance, which Koin builds on first request.
    single { get<ConfigurationsRoomDataBase>().configurationsDao() }
}

/**
 * Loads the configurations Koin modules, once.
 * */
fun injectConfigurationsFeatures() {
    // Reading the value is what triggers the one-time module loading.
    loadFeature
}
