/*
 * Waits for the module launch to finish, then routes the user. On failure it shows a toast and
 * closes the activity. Without an SDK session it starts authentication. With a session and a saved
 * organization slug it bootstraps. With a session but no slug, it shows a picker only when the
 * user belongs to several organizations. A tap asks LaunchSession to switch, and the resulting
 * SessionLaunchResult event saves the active organization and bootstraps. Results arrive as
 * EventBus events while the view exists, or from the value LauncherActivity already stored if the
 * launch finished earlier.
 */
package com.syletro.driverapp.ui.launcher

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.databinding.FragmentLauncherBinding
import com.syletro.driverapp.databinding.ViewServiceSelectBinding
import com.syletro.driverapp.eventbus.ModuleLaunchResult
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.session.ServiceUtil
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.ui.base.BaseFragment
import com.syletro.driverapp.ui.base.MenuType
import com.syletro.sdk.LMSDK
import com.syletro.sdk.core.LaunchSession
import com.syletro.sdk.core.events.SessionLaunchResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Displays a loading spinner followed view to choose services
 */
class LauncherFragment : BaseFragment() {

    companion object {

        fun newInstance(): LauncherFragment {
            return LauncherFragment()
        }
    }

    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : FragmentLauncherBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLauncherBinding.inflate(inflater, container, false)
        // Paired with unregister in onDestroyView, so events reach this fragment only while its
        // view exists.
        EventBus.getDefault().register(this)
        binding.onboardingHeader.setupServiceSelectHeader(getText(R.string.service_screen_title))

        // Handles a launch that completed before this registration, when the posted event was
        // delivered to no one here.
        if (LauncherActivity.isLaunchComplete()) {
            onLaunchComplete(LauncherActivity.requireLaunchResult())
        }
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLaunchCompletionEvent(event: ModuleLaunchResult) {
        onLaunchComplete(event)
    }

    fun onLaunchComplete(result: ModuleLaunchResult) {
        if (!result.success) {
            Toast.makeText(
                LMDriverApplication.getInstance(),
                getString(R.string.error_app_launch, result.message),
                Toast.LENGTH_LONG
            ).show()
            requireActivity().finish()
            return
        }
        val hasSession = LMSDK.hasSession()
        val lastSwitchOrganizationSlug = AppConfig.getLastSwitchOrganizationSlug()
        // For example, with a session, no saved slug and two organizations the picker appears,
        // while with one organization it bootstraps at once without saving a slug.
        when {
            // session but no service chosen yet: let the user pick when there are several services
            hasSession && lastSwitchOrganizationSlug == null -> {
                if (ServiceUtil.requireUserToOrgs(true).size > 1) {
                    setHasMenu(MenuType.SERVICE_SCREEN)
                    showServiceSelection()
                } else {
                    finishAndBootstrapService()
                }
            }
            // standard scenario: service has been set and we have verified session, bootstrap
            hasSession ->  finishAndBootstrapService()
            // no session, launch authentication
            else -> finishAndLaunchAuth()
        }
    }

    fun showServiceSelection() {
        binding.welcomeText.text = getString(R.string.service_screen_welcome, getString(R.string.app_name_release))

        addServices()

        binding.loadingSplash.visibility = View.GONE
        binding.serviceSplash.visibility = View.VISIBLE

    }

    fun addServices() {
        // Each row is inflated straight into serviceMenu, so calling this twice would duplicate
        // the rows.
        val orgs = ServiceUtil.requireUserToOrgs(true)
        for (org in orgs) {
            val serviceBinding = ViewServiceSelectBinding.inflate(layoutInflater, binding.serviceMenu, true)

            serviceBinding.root.setOnClickListener {
                // The click only requests the switch, and the outcome arrives later in
                // onSwitchResultEvent.
                LaunchSession.onAuthSwitch(orgSlug = org.organization.idSlug)
            }

            serviceBinding.serviceName.text = org.organization.name
            // isEmpty is true for both null and an empty description, and either case hides the
            // line.
            if (TextUtils.isEmpty(org.organization.description)) {
                serviceBinding.serviceDescription.visibility = View.GONE
            } else {
                serviceBinding.serviceDescription.text = org.organization.description
                serviceBinding.serviceDescription.visibility = View.VISIBLE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchResultEvent(event: SessionLaunchResult) {
        // On failure only a toast is shown, and the picker stays visible so another organization
        // can be chosen.
        if (!event.success) {
            Toast.makeText(
                LMDriverApplication.getInstance(),
                getString(R.string.error_app_launch, event.error),
                Toast.LENGTH_LONG
            ).show()
        } else {
            val sessionData =  LMSDK.session().sessionData
            // A null sessionData or active organization is saved as null, which makes the next
            // launch with a session reach the no-slug branch again.
            AppConfig.setLastSwitchOrganizationSlug(sessionData?.activeOrganization)
            finishAndBootstrapService()
        }
    }

    fun finishAndLaunchAuth() {

        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // LauncherActivity.
        val activity = requireActivity() as LauncherActivity
        Navigation.launchAuthFlow(activity as BaseActivity)
        activity.finish()
    }

    fun finishAndBootstrapService() {

        val activity = requireActivity() as LauncherActivity
        // The launcher is finished after navigating, so Back does not return to it.
        Navigation.launchRegistrationFlowOrMain(activity as BaseActivity)
        activity.finish()
    }
}
