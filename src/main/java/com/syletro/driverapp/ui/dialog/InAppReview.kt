package com.syletro.driverapp.ui.dialog

import android.widget.Toast

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.rules.TimeUtil
import com.syletro.driverapp.storage.Preferences
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.ui.common.LifecycleUtil
import com.syletro.sdk.LMSDK

import java.util.Date

import timber.log.Timber

/**
 * In-App reviews should only happen if a handful of conditions are met.
 *
 * Driver App will not prompt for reviews where the user's session is not for customers.
 *
 * A review flow is launched at most once per app version code, and only after the configured
 * quota time has passed since the last launch.
 */
object InAppReview {

    private const val LAST_IAR_LAUNCH_KEY = "last_iar_launch"
    private const val LAST_IAR_VERSION_KEY = "last_iar_version"

    fun launchInAppReviewAsync(activity: BaseActivity) {
        if (!AppConfig.isInAppReviewsEnabled()) return

        // Don't prompt for non-customer sessions
        if (LMSDK.hasSession() && LMSDK.user().isCustomer == false) return

        val manager = getReviewManagerImpl(activity)
        // The request is asynchronous, so the listener may run after the activity has gone. That
        // is why it checks the lifecycle first.
        val flow = manager.requestReviewFlow()
        flow.addOnCompleteListener { task ->
            // If activity is finishing/finished, then don't waste time trying
            // to launch in-app review.
            if (LifecycleUtil.isActivityDead(activity)) return@addOnCompleteListener

            // We can get the ReviewInfo object
            if (task.isSuccessful) {
                // The quota checks run only after a successful request, so a request is still made
                // when the quota later blocks the launch. Both checks must pass.
                if (!isLaunchQuotaTimeValid()) return@addOnCompleteListener
                if (!isLaunchQuotaVersionValid()) return@addOnCompleteListener

                showTestToast("In-App Reviews: Flow request successful. Launching flow.")
                val reviewInfo = task.result
                // The result of launchReviewFlow is not awaited. The timestamp and version are
                // saved as soon as the launch is called, even if no review UI appears.
                manager.launchReviewFlow(activity, reviewInfo)

                // Save last launch timestamp
                saveLaunchTimestamp()
                // Save last launch version code
                saveLaunchVersion()

            // There was some problem and continuing the flow is not worth it
            } else {
                val errorReason = task.exception
                Timber.i("In-App Reviews: Flow request failed. Error: $errorReason")
            }
        }
    }

    private fun getReviewManagerImpl(activity: BaseActivity): ReviewManager {
        // Testing mode uses FakeReviewManager so no real Play review is requested.
        return if (AppConfig.isTestingMode()) {
            FakeReviewManager(activity)
        } else {
            ReviewManagerFactory.create(activity)
        }
    }

    private fun showTestToast(message: String) {
        // Release builds never show these toasts.
        if (AppConfig.isReleaseMode()) return

        Toast.makeText(LMDriverApplication.getInstance(), "[TEST] $message", Toast.LENGTH_SHORT).show()
    }

    /**
     * The gap must be strictly greater than the quota. For example, with the last launch at
     * 1,000,000 ms and a quota of 60,000 ms, this is true only when now is after 1,060,000 ms.
     */
    private fun isLaunchQuotaTimeValid(): Boolean {
        val currentTime = TimeUtil.now()
        val extraQuota = AppConfig.getInAppReviewsExtraQuota()
        val lastLaunch = getLastLaunchTimestamp()

        // Valid if it's X distance from the last launch
        return currentTime.time > (lastLaunch.time + extraQuota.toMillis())
    }
    /**
     * The stored default of -1 never equals a real version code, so the first launch is allowed.
     */
    private fun isLaunchQuotaVersionValid(): Boolean {
        val currentVersion = AppConfig.getAppVersionCode()
        val lastLaunchVersion = getLastLaunchVersion()

        return lastLaunchVersion != currentVersion
    }

    /**
     * With no saved value this is the epoch (0 ms), so the time check passes before the first
     * launch.
     */
    private fun getLastLaunchTimestamp(): Date =
        Date(Preferences.getDefault(LMDriverApplication.getInstance())
            .getLong(LAST_IAR_LAUNCH_KEY, 0L))

    private fun saveLaunchTimestamp(timestamp: Date = TimeUtil.now()) {
        Preferences.getDefault(LMDriverApplication.getInstance()).edit()
            .putLong(LAST_IAR_LAUNCH_KEY, timestamp.time).apply()
    }

    private fun getLastLaunchVersion() =
        Preferences.getDefault(LMDriverApplication.getInstance())
            .getInt(LAST_IAR_VERSION_KEY, -1)

    private fun saveLaunchVersion(versionCode: Int = AppConfig.getAppVersionCode()) {
        Preferences.getDefault(LMDriverApplication.getInstance()).edit()
            .putInt(LAST_IAR_VERSION_KEY, versionCode).apply()
    }
}
