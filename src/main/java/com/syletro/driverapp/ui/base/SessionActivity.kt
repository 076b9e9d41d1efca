package com.syletro.driverapp.ui.base

import android.os.Bundle
import com.syletro.driverapp.navigation.Navigation
import com.syletro.sdk.LMSDK
import timber.log.Timber

/**
 * A [BaseActivity] that requires a valid session once created.
 */
abstract class SessionActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // By this point super.onCreate has already run. A subclass's onCreate keeps running after
        // this returns, even when the activity is finishing.
        if (!LMSDK.hasSession()) {
            // Without a valid session, send the user back to the auth flow.
            Timber.w("No session in SessionActivity.onCreate. Finishing and launching login...")

            Navigation.launchAuthFlow(this)
            finish()
        }
    }
}
