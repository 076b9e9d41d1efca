/*
 * Shows the technicians reserve flow by setting Compose content that wraps the Reserve navigation
 * host in the app's theme.
 */
package com.syletro.driverapp.ui2.technicians.reserve

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.syletro.driverapp.ui2.theme.SyleTroTheme

class TechniciansReserveActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base onCreate runs first, so the activity is set up before any Compose content is
        // set.
        super.onCreate(savedInstanceState)
        setContent {
            SyleTroTheme {
                Reserve()
            }
        }
    }
}
