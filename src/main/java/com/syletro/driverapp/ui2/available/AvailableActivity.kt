/*
 * Shows the Available navigation host as the activity's entire Compose content, wrapped in
 * SyleTroTheme so its screens get the app theme.
 */
package com.syletro.driverapp.ui2.available

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.syletro.driverapp.ui2.theme.SyleTroTheme

class AvailableActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            SyleTroTheme {
                Available()
            }
        }
    }
}
