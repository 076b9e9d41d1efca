/*
 * Sets up process-wide services once, when the application is created. onCreate first publishes
 * the singleton instance, then runs its steps in a fixed order: dependency injection, logging and
 * crash reporting, image loading, the document-scanning license, payment broker registration, SDK
 * module registration with migrations, listener and launch, and finally remote config defaults.
 * The order matters: Koin is started before anything else, and the listener and migrations are in
 * place before the SDK launches. The class also serves as a ViewModelStoreOwner, so one store
 * outlives every screen. Scanning license failures are kept in a flag that other code can read.
 */
package com.syletro.driverapp

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import com.selralin.keyless.AndroidLogger
import com.selralin.keyless.KeylessClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.syletro.brokers.payments.core.PaymentBrokerRegistry
import com.syletro.brokers.payments.modules.kintolink.KintoLinkBroker
import com.syletro.brokers.payments.modules.paymentsos.PayOsBroker
import com.syletro.brokers.payments.modules.stripe.StripeBroker
import com.syletro.driverapp.analytics.AppEvents
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.di.app.injectFeatures
import com.syletro.driverapp.eventbus.ModuleLaunchResult
import com.syletro.driverapp.logging.SentryTree
import com.syletro.driverapp.modules.dummy.DummyModule
import com.syletro.driverapp.modules.error.ErrorModule
import com.syletro.driverapp.modules.selralin.SelraLinModule
import com.syletro.driverapp.modules.invers.InversModule
import com.syletro.driverapp.modules.lmapi.LmApiModule
import com.syletro.driverapp.modules.non.NonModule
import com.syletro.driverapp.modules.callebex.CalleBexModule
import com.syletro.driverapp.storage.AppSdkStorage
import com.syletro.driverapp.storage.Migrations
import com.syletro.driverapp.ui.launcher.LauncherActivity
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.SessionData
import com.syletro.sdk.core.EventListener
import com.microblink.MicroblinkSDK
import com.microblink.intent.IntentDataTransferMode
import com.callebex.sdk.CalleBexApplication
import com.squareup.picasso.Picasso
import io.sentry.android.core.SentryAndroid
import io.sentry.android.fragment.FragmentLifecycleIntegration
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import timber.log.Timber

/**
 * Because it implements ViewModelStoreOwner, ViewModels created against the application are scoped
 * to the process, not to one activity.
 */
class LMDriverApplication : CalleBexApplication(), ViewModelStoreOwner, LifecycleObserver {
    companion object {
        private const val DEFAULT_FETCH_INTERVAL = 300L

        /**
         * Assigned in onCreate, so reading it earlier throws, as any unset lateinit does.
         */
        lateinit var instance: LMDriverApplication
            private set

        /**
         * JvmName gives Java callers requireInstance(), which avoids a JVM signature clash with
         * the getInstance getter that the property already generates.
         */
        @JvmName("requireInstance")
        fun getInstance(): LMDriverApplication = instance
    }

    /**
     * Starts true and turns false only when license setup throws. An empty license path shows a
     * toast but leaves it true.
     */
    var isMicroblinkSdkLoaded: Boolean = true

    private val appViewModelStore: ViewModelStore by lazy {
        ViewModelStore()
    }

    /**
     * This initializer reads the lazy delegate during construction, so the same store exists from
     * then on and is returned for the whole process lifetime.
     */
    override val viewModelStore: ViewModelStore = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        // Set before any setup step, so code those steps run can already reach the application
        // through instance.
        instance = this

        // Koin starts first, so modules declared by injectFeatures can be resolved during every
        // later step.
        setupKoin()
        setupLogging()
        Picasso.with(this)
        setupMicroblinkSdk()
        setupPayments()
        setupLmSdk()
        setupRemoteConfig()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // Installing MultiDex here runs before onCreate, so classes in secondary dex files can be
        // loaded by the setup code.
        MultiDex.install(this)
    }

    private fun setupLogging() {
        if (AppConfig.isDebugMode()) {
            Timber.plant(Timber.DebugTree())
        }

        // Sentry is initialised in every build, with fragment lifecycle breadcrumbs and tracing.
        // Debug builds also get a DebugTree, and every build then plants a SentryTree given
        // Log.WARN.
        SentryAndroid.init(this) { options ->
            options.addIntegration(
                    FragmentLifecycleIntegration(
                            this,
                            enableFragmentLifecycleBreadcrumbs = true,
                            enableAutoFragmentLifecycleTracing = true
                                                )
                                  )
        }
        Timber.plant(SentryTree(Log.WARN))
    }

    private fun setupMicroblinkSdk() {
        val licenseFile = AppConfig.getMbLicenseFile(this)
        // A null or empty license path skips SDK configuration entirely and only warns the user.
        if (TextUtils.isEmpty(licenseFile)) {
            Toast.makeText(this, getString(R.string.error_fatal_microblink), Toast.LENGTH_SHORT)
                .show()
        } else {
            try {
                MicroblinkSDK.setShowTrialLicenseWarning(true)
                MicroblinkSDK.setLicenseFile(licenseFile, this)
                MicroblinkSDK.setIntentDataTransferMode(IntentDataTransferMode.PERSISTED_OPTIMISED)
            } catch (e: Exception) {
                // Any exception from the license calls marks the SDK as not loaded, then logs it
                // and shows its message, while startup goes on.
                isMicroblinkSdkLoaded = false
                Timber.e(e, "Error loading Microblink")
                Toast.makeText(
                    this,
                    getString(R.string.error_loading_microblink, e.message),
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
    }

    private fun setupPayments() {
        // The three brokers are added to the shared PaymentBrokerRegistry, one instance each.
        PaymentBrokerRegistry.registerBroker(StripeBroker())
        PaymentBrokerRegistry.registerBroker(KintoLinkBroker())
        PaymentBrokerRegistry.registerBroker(PayOsBroker())
    }

    private fun setupLmSdk() {
        LMSDK.registerModule(CalleBexModule(this))
        LMSDK.registerModule(InversModule())
        // One client instance is created for the process and handed to SelraLinModule.
        val kLessClient = KeylessClient(this, AndroidLogger())
        LMSDK.registerModule(SelraLinModule(kLessClient))
        LMSDK.registerModule(LmApiModule())
        LMSDK.registerModule(NonModule())
        LMSDK.registerModule(DummyModule())
        LMSDK.registerModule(ErrorModule())

        // Perform migrations prior to launching the SDK
        Migrations.migrate(this)

        // The listener is assigned before launch, so it is already in place for callbacks raised
        // while launching. Launch outcomes go to LauncherActivity, and session events go to
        // AppEvents.
        LMSDK.listener = object : EventListener {
            override fun onModuleLaunchComplete() {
                LauncherActivity.postLaunchResult(ModuleLaunchResult(true))
            }

            override fun onModuleLaunchFailure(message: String) {
                // Failure forwards the SDK's message inside the result, while success carries only
                // true.
                LauncherActivity.postLaunchResult(ModuleLaunchResult(false, message))
            }

            override fun onSessionCreate(sessionData: SessionData) {
                AppEvents.onSdkSessionCreate(sessionData)
            }

            override fun onSessionRestored(sessionData: SessionData) {
                AppEvents.onSdkSessionRestored(sessionData)
            }

            override fun onSessionRestoreEmpty() {
                AppEvents.onSdkSessionRestoreEmpty()
            }

            override fun onSessionClear() {
                AppEvents.onSdkSessionCleared()
            }
        }
        // Launch receives the API configuration and an AppSdkStorage bound to this application.
        LMSDK.launch(AppConfig.getLmApiConfig(), AppSdkStorage(this))
    }

    private fun setupKoin() {
        startKoin {
            androidLogger()
            androidContext(this@LMDriverApplication)
            injectFeatures()
        }
    }

    /**
     * Sets a 300-second minimum fetch interval and defaults from XML. Both calls are asynchronous,
     * and nothing here waits for them or fetches values.
     */
    private fun setupRemoteConfig(): FirebaseRemoteConfig {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(DEFAULT_FETCH_INTERVAL)
                .build()
        )
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        return remoteConfig
    }
}
