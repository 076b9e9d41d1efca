/*
 * Opens the payment method screen in update mode by placing a new PaymentMethodFragment into the
 * container on first creation.
 */
package com.syletro.driverapp.ui.account

import android.os.Bundle

import com.syletro.driverapp.R
import com.syletro.driverapp.ui.base.SessionActivity
import com.syletro.driverapp.ui.flow.screens.PaymentMethodFragment

/**
 * Hosts [PaymentMethodFragment] in its update mode.
 */
class PaymentUpdateActivity : SessionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_update)

        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = PaymentMethodFragment.newInstanceForUpdate()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitNow()
        }
    }
}
