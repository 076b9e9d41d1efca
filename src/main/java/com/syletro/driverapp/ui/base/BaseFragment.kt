/*
 * Gives fragments typed access to their arguments and to the hosting BaseActivity, plus a shared
 * options menu chosen by a MenuType. A fragment calls setHasMenu, which stores the type and turns
 * on the options menu. onCreateOptionsMenu then inflates the matching menu resource, and for the
 * onboarding-session and home types it picks a multiservice variant. onOptionsItemSelected handles
 * the shared item ids by opening the help, logout or service dialogs, or by finishing the
 * activity, and passes any other id to super.
 */
package com.syletro.driverapp.ui.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.syletro.driverapp.R
import com.syletro.driverapp.content.FilterContext
import com.syletro.driverapp.content.UiCategory
import com.syletro.driverapp.session.ServiceUtil
import com.syletro.driverapp.ui.dialog.LogoutDialog
import com.syletro.driverapp.ui.dialog.ServicesDialog
import com.syletro.driverapp.ui.dialog.SupportDialogFragment

/**
 * Enhances the base [Fragment] with some useful helpers.
 */
open class BaseFragment : Fragment() {

    /**
     * Throws if the fragment was created without arguments.
     */
    val requireArguments: Bundle
        get() = requireArguments()

    /**
     * Null while the fragment is detached. The cast throws if the host activity is not a
     * BaseActivity.
     */
    val baseActivity: BaseActivity?
        get() = activity as BaseActivity?

    val requireBaseActivity: BaseActivity
        get() = requireActivity() as BaseActivity

    /**
     * True when the [Fragment] currently has a view.
     */
    val isInViewLifecycle: Boolean
        get() = view != null

    /**
     * Null means no shared menu was chosen, so onCreateOptionsMenu falls back to the default
     * behaviour.
     */
    private var hasMenu: MenuType? = null

    fun setHasMenu(menuType: MenuType) {
        hasMenu = menuType
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        when (hasMenu) {
            null -> super.onCreateOptionsMenu(menu, inflater)
            MenuType.ONBOARDING_AUTH_STAGE -> inflater.inflate(R.menu.onboarding_auth, menu)
            MenuType.ONBOARDING_SESSION_STAGE -> {
                // Checked each time the menu is inflated, so the variant follows the service state
                // at that moment.
                if (ServiceUtil.isMultiService()) {
                    inflater.inflate(R.menu.onboarding_session_multiservice, menu)
                } else {
                    inflater.inflate(R.menu.onboarding_session, menu)
                }
            }
            MenuType.MAIN_HOME -> {
                if (ServiceUtil.isMultiService()) {
                    inflater.inflate(R.menu.home_menu_multiservice, menu)
                } else {
                    inflater.inflate(R.menu.home_menu, menu)
                }
            }
            MenuType.SERVICE_SCREEN -> inflater.inflate(R.menu.service_screen, menu)
            MenuType.INSPECTION -> inflater.inflate(R.menu.inspection_menu, menu)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_help -> {
                // Shown on childFragmentManager, so the dialog belongs to this fragment.
                SupportDialogFragment.showNow(requireContext(), childFragmentManager)
                return true
            }
            R.id.action_onboarding_help -> {
                // Unlike action_help, this filters the support options to the registration
                // category.
                SupportDialogFragment.showNow(requireContext(), childFragmentManager, FilterContext(UiCategory.REGISTRATION))
                return true
            }
            R.id.action_splash_help -> {
                SupportDialogFragment.showNow(
                    requireContext(),
                    childFragmentManager,
                    supportOptions = SupportDialogFragment.preLoginOptions(requireContext())
                )
                return true
            }
            R.id.action_logout -> {
                // requireBaseActivity throws if the host is not a BaseActivity.
                LogoutDialog.showAlertDialog(requireBaseActivity)
                return true
            }
            R.id.action_switch_service -> {
                ServicesDialog.showAlertDialog(requireContext())
                return true
            }
            R.id.action_exit -> {
                // Closes the whole host activity, not only this fragment.
                requireActivity().finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
