/*
 * Shows the launcher screen and keeps the module launch result in a companion field that every
 * instance shares, so a fragment whose view is created after the result was posted can read it
 * instead of waiting for an event it already missed.
 */
package com.syletro.driverapp.ui.launcher

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.syletro.driverapp.R
import com.syletro.driverapp.eventbus.ModuleLaunchResult
import com.syletro.driverapp.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus

/**
 * Hosts the [LauncherFragment] and keeps the module launch result, which it also posts on the [EventBus].
 */
class LauncherActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        // commitNow runs the replacement synchronously instead of queueing it for later.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                LauncherFragment.newInstance() as Fragment
            )
            .commitNow()
    }

    companion object {

        private var moduleLaunchResult: ModuleLaunchResult? = null

        fun isLaunchComplete(): Boolean {
            return moduleLaunchResult != null
        }

        fun requireLaunchResult() : ModuleLaunchResult {
            // Throws NullPointerException when nothing has been posted yet, so callers check
            // isLaunchComplete first.
            return moduleLaunchResult!!
        }

        fun postLaunchResult(result: ModuleLaunchResult) {
            // The field is set before posting, so any later isLaunchComplete check returns true.
            moduleLaunchResult = result
            EventBus.getDefault().post(result)
        }
    }
}
