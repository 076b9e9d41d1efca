package com.syletro.driverapp.ui.otp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.syletro.driverapp.R
import com.syletro.driverapp.databinding.ActivityOtpBinding
import com.syletro.driverapp.ui.base.BaseActivity

/**
 * Hosts [OtpFragment], which checks the one-time code of a multi-factor login.
 */
class OtpActivity : BaseActivity() {
    lateinit var binding: ActivityOtpBinding

    /** The MFA token the login returned; the fragment verifies the code against it. */
    val token: String
        get() = intent.getStringExtra(TOKEN)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp)

        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, OtpFragment.newInstance())
                .commitNow()
        }
    }

    companion object {
        private const val TOKEN = "token"

        fun getIntent(context: Context, token: String): Intent {
            return Intent(context, OtpActivity::class.java).putExtra(TOKEN, token)
        }
    }
}
