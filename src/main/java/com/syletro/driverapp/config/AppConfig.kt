/*
 * Resolves the app's configuration from the build type, Android resources, shared preferences and
 * remote or tester flags. The build type picks a list of environments, and an index stored under
 * "env_selection" picks one of them. That environment supplies the API URL and, through its
 * bastion type, the organization slug resource. getLmApiConfig combines the URL with language and
 * agent headers, adding logging interceptors only in debug mode. setSelectedEnvironmentOption
 * stores a new index and then rebuilds the SDK config from it.
 */
package com.syletro.driverapp.config

import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.text.TextUtils
import com.syletro.brokers.payments.modules.kintolink.KLConfig
import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.R
import com.syletro.driverapp.content.ResourceUtil
import com.syletro.driverapp.storage.AppSdkStorage
import com.syletro.driverapp.storage.Preferences
import com.syletro.driverapp.storage.RemoteConfigParam
import com.syletro.driverapp.ui.flow.model.NativeStep
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.ApiConfig
import com.syletro.sdk.api.model.Organization
import com.localebro.okhttpprofiler.OkHttpProfilerInterceptor
import com.microblink.entities.recognizers.blinkid.generic.classinfo.Type
import java.time.Duration
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * App-wide configuration: build type, environments, organizations and feature flags.
 */
object AppConfig {
    /**
     * Combines the app name resource with the hard-coded version and code, so a name "X" gives "X
     * 5.16.0 (14801)".
     */
    fun getVersionString(context: Context = LMDriverApplication.instance): String {
        return "${context.getString(R.string.app_name)} ${getRawVersion()} (${getAppVersionCode()})"
    }

    fun getAppId(context: Context = LMDriverApplication.instance): String {
        return context.packageName
    }

    /**
     * Every non-release build type returns false here, so isTestingMode is true for all of them.
     */
    fun isReleaseMode(): Boolean {
        return (BuildType.fromBuildConfig() == BuildType.RELEASE)
    }

    fun isTestingMode() = !isReleaseMode()

    /**
     * This is narrower than isTestingMode: only debug and sandbox builds qualify, and UAT and demo
     * builds return false. With no else branch, a new build type value must be handled here for
     * this to compile.
     */
    fun isInternalTestingMode(): Boolean {
        return when (BuildType.fromBuildConfig()) {
            BuildType.DEBUG,
            BuildType.SANDBOX -> true
            BuildType.UAT1,
            BuildType.UAT2,
            BuildType.UAT3,
            BuildType.DEMO,
            BuildType.RELEASE -> false
        }
    }

    /**
     * Debug and sandbox builds share the sandbox list. A release build looks up its list by the
     * name in the primary_envs string resource, and valueOf throws if that name matches no
     * EnvironmentOptions constant.
     */
    fun getEnvironmentOptions(context: Context = LMDriverApplication.instance): List<Environment> {
        return when (BuildType.fromBuildConfig()) {
            BuildType.DEBUG,
            BuildType.SANDBOX -> EnvironmentOptions.SANDBOX.options
            BuildType.UAT1 -> EnvironmentOptions.UAT1.options
            BuildType.UAT2 -> EnvironmentOptions.UAT2.options
            BuildType.UAT3 -> EnvironmentOptions.UAT3.options
            BuildType.DEMO -> EnvironmentOptions.DEMO.options
            BuildType.RELEASE -> EnvironmentOptions.valueOf(context.getString(R.string.primary_envs)).options
        }
    }

    /**
     * Indexes the build's option list with the stored "env_selection" value, or 0 (the first
     * option) when none is stored. The stored index must lie within the current list, since the
     * lookup is not bounds-checked.
     */
    fun getSelectedEnvironmentOption(): Environment {
        return getEnvironmentOptions()[Preferences.getDefault(LMDriverApplication.instance).getInt("env_selection", 0)]
    }

    /**
     * The index is stored before the SDK reset because getLmApiConfig reads the selection back
     * through getSelectedEnvironmentOption.
     */
    fun setSelectedEnvironmentOption(index: Int) {
        Preferences.getDefault(LMDriverApplication.instance).edit()
            .putInt("env_selection", index).apply()
        LMSDK.resetConfig(getLmApiConfig(), AppSdkStorage(LMDriverApplication.instance))
    }

    /**
     * Once the key is removed, getSelectedEnvironmentOption falls back to index 0.
     */
    fun clearSelectedMultiEnvironmentOption() {
        Preferences.getDefault(LMDriverApplication.instance).edit().remove("env_selection").apply()
    }

    /**
     * True only when the build type offers more than one environment, which is when a choice
     * between them means anything.
     */
    fun isEnvironmentMultiOption(): Boolean {
        return getEnvironmentOptions().size > 1
    }

    /**
     * Returns null when no slug has been stored.
     */
    fun getCurrentOrganizationSlug(): String? {
        return Preferences.getDefault(LMDriverApplication.instance)
            .getString("current_organization_slug", null)
    }

    fun setCurrentOrganizationSlug(orgSlug: String?) {
        Preferences.getDefault(LMDriverApplication.instance).edit()
            .putString("current_organization_slug", orgSlug).apply()
    }

    /**
     * Stored under its own key, separate from the current slug, and null if never stored.
     */
    fun getLastSwitchOrganizationSlug(): String? {
        return Preferences.getDefault(LMDriverApplication.instance)
            .getString("last_organization_slug", null)
    }

    fun setLastSwitchOrganizationSlug(lastOrg: String?) {
        Preferences.getDefault(LMDriverApplication.instance).edit()
            .putString("last_organization_slug", lastOrg).apply()
    }

    /**
     * Maps the selected environment's bastion type to one of three slug resources; for example, a
     * MOCK_DATA environment yields organization_slug_mock_data.
     */
    fun getOrgSlugForSelectedEnvironment(context: Context = LMDriverApplication.instance): String {
        return when (getSelectedEnvironmentOption().bastionType) {
            BastionType.MOCK_DATA -> context.resources.getString(R.string.organization_slug_mock_data)
            BastionType.DUMP_DATA -> context.resources.getString(R.string.organization_slug_dump_data)
            BastionType.PRODUCTION -> context.resources.getString(R.string.organization_slug_prod_data)
        }
    }

    /**
     * Passes the current slug, which may be null, to the SDK's anonymous API.
     */
    fun anonApi() = LMSDK.anonymousApi(getCurrentOrganizationSlug())

    /**
     * When the "lmapi.url" system property is set, it takes precedence over the selected
     * environment's URL.
     */
    fun getLmApiUrl(): String {
        return System.getProperty("lmapi.url") ?: getSelectedEnvironmentOption().url
    }

    /**
     * Headers are rebuilt on every call, so Accept-Language reflects the primary locale at the
     * moment the config is made. Interceptors are null outside debug mode.
     */
    fun getLmApiConfig(): ApiConfig {
        val lmUrl = getLmApiUrl()
        val headers = mapOf(
            "Accept-Language" to getPrimaryLanguageTag(),
            "User-Agent" to AgentConfig.createLmUserAgent(isDebugMode()),
            "API-Agent" to AgentConfig.createLmApiAgent()
        )
        val apiInterceptor = getApiInterceptors()
        return ApiConfig(lmUrl, isDebugMode(), headers, apiInterceptor, null)
    }

    /**
     * Returns a BCP 47 tag, such as "en-US", for ResourceUtil's primary locale.
     */
    fun getPrimaryLanguageTag(context: Context = LMDriverApplication.instance): String {
        return ResourceUtil.getPrimaryLocale().toLanguageTag()
    }

    /**
     * Defaults to KLConfig's sandbox URL constant and uses the same version, debug flag and
     * interceptors as the main API config.
     */
    fun getKintoLinkConfig(url: String = KLConfig.ZUORA_SANDBOX): KLConfig {
        return KLConfig.createConfig(
            url,
            "LMDriverApp",
            getRawVersion(),
            isDebugMode(),
            getApiInterceptors(),
            null
        )
    }

    /**
     * Outside debug mode this returns null rather than an empty list. In debug mode each call
     * returns a new list: BASIC logging, which covers request and response lines only, followed by
     * the profiler.
     */
    fun getApiInterceptors(): List<Interceptor>? {
        if (!isDebugMode()) return null

        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }
        return listOf(logging, OkHttpProfilerInterceptor())
    }

    /**
     * Turns each organization into an enabled option keyed by its idSlug and keeps the input
     * order. With addDummySelectOption set, a placeholder with an empty slug goes first, so two
     * organizations give three options with the placeholder at index 0.
     */
    fun genericBastionsToOptions(
        list: List<Organization>,
        context: Context = LMDriverApplication.instance,
        addDummySelectOption: Boolean = false,
    ): List<BastionOption> {
        val filtered = mutableListOf<BastionOption>()
        list.forEach { bastion ->
            filtered.add(
                BastionOption(
                    bastion.name,
                    bastion.idSlug,
                    null,
                    null,
                    true,
                )
            )
        }
        return if (addDummySelectOption) {
            val updatedOptions = mutableListOf(
                BastionOption(
                    context.getString(R.string.bastion_select_dummy_option),
                    "",
                    null,
                    null,
                    false,
                    true
                )
            )
            updatedOptions.addAll(filtered)
            updatedOptions
        } else {
            filtered
        }
    }

    /**
     * A fixed organization exists when the bastion_primary string resource is non-empty.
     */
    fun hasPredefinedBastion(context: Context = LMDriverApplication.instance): Boolean = !TextUtils.isEmpty(context.getString(R.string.bastion_primary))

    /**
     * Builds one option with an empty name and the primary slug, passing the dev dump and dev mock
     * resources as the third and fourth arguments.
     */
    fun getPredefinedBastionOptions(
        context: Context = LMDriverApplication.instance,
    ): List<BastionOption> {
        return listOf(
            BastionOption(
                "",
                context.getString(R.string.bastion_primary),
                context.getString(R.string.bastion_dev_dump),
                context.getString(R.string.bastion_dev_mock)
            )
        )
    }

    /**
     * Throws unless the bastion_primary resource is set, and also throws if the predefined list
     * does not hold exactly one option.
     */
    fun getSinglePredefinedBastionOption(
        context: Context = LMDriverApplication.instance,
    ): BastionOption {
        if (!hasPredefinedBastion(context)) throw RuntimeException("Screen only works with fixed organization app")
        val options = getPredefinedBastionOptions(context)
        if (options.size != 1) throw RuntimeException("Screen only works with single organization")
        return options[0]
    }

    /**
     * The auth_flow resource must exactly match an AuthFlows constant name, or valueOf throws
     * IllegalArgumentException.
     */
    fun getAuthSteps(context: Context): List<NativeStep> {
        return AuthFlows.valueOf(context.getString(R.string.auth_flow)).steps
    }

    /**
     * Returns Settings.Secure.ANDROID_ID, which can differ across device users and app signing
     * keys.
     */
    fun getPseudoDeviceId(): String {
        return Settings.Secure.getString(
            LMDriverApplication.instance.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    fun getMbLicenseFile(context: Context): String {
        return context.getString(R.string.microblink_license)
    }

    fun forceBasicInfoEdit(): Boolean {
        // Forced on for every build type except release
        return when (BuildType.fromBuildConfig()) {
            BuildType.DEBUG,
            BuildType.SANDBOX,
            BuildType.UAT1,
            BuildType.UAT2,
            BuildType.UAT3,
            BuildType.DEMO -> true
            BuildType.RELEASE -> false
        }
    }

    fun isStrictLockdown(context: Context = LMDriverApplication.instance): Boolean {
        return context.resources.getBoolean(R.bool.strict_lockdown)
    }

    fun isInAppReviewsEnabled(context: Context = LMDriverApplication.instance): Boolean {
        return context.resources.getBoolean(R.bool.iar_enabled)
    }

    /**
     * Reads the resource integer as a count of days, so a value of 7 gives a seven-day Duration.
     */
    fun getInAppReviewsExtraQuota(context: Context = LMDriverApplication.instance): Duration {
        return Duration.ofDays(context.resources.getInteger(R.integer.iar_extra_quota).toLong())
    }

    /**
     * A name in scan_filters that matches no Type is logged and skipped instead of failing the
     * whole list. The valid entries keep their array order.
     */
    fun getScanTypeFilters(context: Context = LMDriverApplication.instance): List<Type> {
        val filter = mutableListOf<Type>()
        context.resources.getStringArray(R.array.scan_filters).forEach {
            val type = try {
                Type.valueOf(it)
            } catch (e: Exception) {
                Timber.e("Bad scan type filter enum value: $it")
                null
            }
            if (null != type) filter.add(type)
        }
        return filter
    }

    fun getCurrency(context: Context = LMDriverApplication.instance): String? {
        val currency = context.resources.getString(R.string.custom_currency)
        return if (currency.isEmpty() || currency == "false") {
            // Empty or "false" means no custom currency
            null
        } else {
            currency
        }
    }

    /**
     * Reads a manifest meta-data entry from the app's own ApplicationInfo; Bundle.getString
     * returns null when the key is absent.
     */
    fun getMetaData(context: Context, key: String): String? {
        return context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        ).metaData.getString(key)
    }

    fun isGen2UxEnabled(): Boolean {
        // Enabled by the remote flag or by tester settings
        return (RemoteConfigParam.releaseGen2Ux()
                || TesterConfig.showUpcomingUx
                || PreferencesNgaConfig.ngaEnabledTroughTesterConfig
                )
    }

    /**
     * The remote parameter cannot enable anonymous entry unless Gen2 UX is already on, and &&
     * skips reading it when Gen2 UX is off. The same holds for anonymous search below.
     */
    fun isAnonymousEntryEnabled(): Boolean {
        return isGen2UxEnabled()
                && RemoteConfigParam.allowAnonymousEntry()
    }

    fun isAnonymousSearchEnabled(): Boolean {
        return isGen2UxEnabled()
                && RemoteConfigParam.allowAnonymousSearch()
    }

    /**
     * These constants feed getVersionString and the version passed to KLConfig.
     */
    fun getAppVersionCode() = 14801

    fun getRawVersion(): String {
        return "5.16.0"
    }

    /**
     * Because this returns false, getApiInterceptors returns null, and both ApiConfig and KLConfig
     * are built with debug off.
     */
    fun isDebugMode(): Boolean {
        return false
    }

}
