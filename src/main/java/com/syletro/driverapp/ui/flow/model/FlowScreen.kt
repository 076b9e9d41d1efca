/*
 * Lists the screens a native flow step can show, pairing each with a default step id, a title
 * string resource and a fragment factory. Each constant overrides newFragment from
 * FragmentInstantiator. NativeStep calls it through newFragmentInstance and uses defaultId as the
 * step id unless a custom id is given. The default ids are all distinct, which matters because
 * NativeFlow indexes steps by id and a repeated id would overwrite the earlier step's index.
 */
package com.syletro.driverapp.ui.flow.model

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AuthFlows
import com.syletro.driverapp.ui.flow.screens.EmailVerifyFragment
import com.syletro.driverapp.ui.flow.screens.LockdownFragment
import com.syletro.driverapp.ui.flow.screens.LoginFragment
import com.syletro.driverapp.ui.flow.screens.PaymentMethodFragment
import com.syletro.driverapp.ui.flow.screens.PersonalInfoFragment
import com.syletro.driverapp.ui.flow.screens.PhoneEntryFragment
import com.syletro.driverapp.ui.flow.screens.PhoneVerifyFragment
import com.syletro.driverapp.ui.flow.screens.ReviewFragment
import com.syletro.driverapp.ui.flow.screens.ScanLaunchFragment
import com.syletro.driverapp.ui.flow.screens.SignUpFragment
import com.syletro.driverapp.ui.flow.screens.SignatureCaptureFragment
import com.syletro.driverapp.ui.flow.screens.TermsFragment
import com.syletro.driverapp.ui.flow.screens.WebFlowFragment
import com.syletro.driverapp.ui.otp.OtpFragment
import com.syletro.driverapp.ui2.start.StartFragment

enum class FlowScreen(val defaultId: String, @StringRes val titleResId: Int): FragmentInstantiator {
    // auth
    GENERIC_START("generic_start", R.string.title_onboarding_email_login) {
        // The first three constants all build StartFragment and differ only in the AuthFlows value
        // passed to it.
        override fun newFragment(): Fragment = StartFragment.newInstance(AuthFlows.GENERIC)
    },
    CLASSIC_LOGIN("classic_login", R.string.title_onboarding_email_login) {
        override fun newFragment(): Fragment = StartFragment.newInstance(AuthFlows.CLASSIC)
    },
    SUBSCRIBE("subscribe", R.string.title_onboarding_email_login) {
        override fun newFragment(): Fragment = StartFragment.newInstance(AuthFlows.SUBSCRIBE)
    },
    /**
     * LOGIN's default id is "subscribe_login", not "login", so any lookup of this step by id must
     * use that string.
     */
    LOGIN("subscribe_login", R.string.title_onboarding_email_login) {
        override fun newFragment(): Fragment = LoginFragment.newInstance()
    },
    SIGNUP("signup_driver", R.string.title_onboarding_register) {
        override fun newFragment(): Fragment = SignUpFragment.newInstance()
    },
    // onboarding
    SCAN_LAUNCH("scan_launch", R.string.title_onboarding_scan_launch) {
        override fun newFragment(): Fragment = ScanLaunchFragment.newInstance()
    },
    BASIC_INFO("personal_info", R.string.title_onboarding_basic_info) {
        override fun newFragment(): Fragment = PersonalInfoFragment.newInstance()
    },
    PHONE_ENTRY("phone_entry", R.string.title_onboarding_phone_entry) {
        override fun newFragment(): Fragment = PhoneEntryFragment.newInstance()
    },
    PHONE_VERIFY("phone_verify", R.string.title_onboarding_phone_verify) {
        override fun newFragment(): Fragment = PhoneVerifyFragment.newInstance()
    },
    PAYMENT_METHOD("payment_method", R.string.title_onboarding_payment_info) {
        // Uses PaymentMethodFragment's registration-specific factory rather than a plain
        // newInstance.
        override fun newFragment(): Fragment = PaymentMethodFragment.newInstanceForRegistration()
    },
    SIGNATURE_CAPTURE("signature_capture", R.string.title_onboarding_signature_capture) {
        override fun newFragment(): Fragment = SignatureCaptureFragment.newInstance()
    },
    EMAIL_VERIFY("email_verify", R.string.title_onboarding_email_verify) {
        override fun newFragment(): Fragment = EmailVerifyFragment.newInstance()
    },
    TERMS("terms", R.string.title_onboarding_terms) {
        override fun newFragment(): Fragment = TermsFragment.newInstance()
    },
    REVIEW("review", R.string.title_onboarding_review_driver) {
        override fun newFragment(): Fragment = ReviewFragment.newInstance()
    },
    LOCKDOWN("lockdown", R.string.title_inspection_lockdown) {
        override fun newFragment(): Fragment = LockdownFragment.newInstance()
    },
    // misc
    WEBFLOW("webflow", R.string.title_onboarding_webflow) {
        // This screen gets its URL only through NativeStep.urlPath, which sets WebFlowFragment
        // arguments on the fragment returned here.
        override fun newFragment(): Fragment = WebFlowFragment.newInstance()
    },
    FMA("fma", R.string.title_activity_otp) {
        // Builds OtpFragment and reuses the OTP activity title.
        override fun newFragment(): Fragment = OtpFragment.newInstance()
    },
}
