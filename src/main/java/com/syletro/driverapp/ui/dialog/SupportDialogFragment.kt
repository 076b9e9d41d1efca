/*
 * Shows a help dialog listing support options, which can be tied to a reservation and a filter
 * context. showNow packs all three into the arguments bundle; by default it uses the OTHER
 * category, no reservation and the options from defaultOptions. onCreate restores them, preferring
 * saved state, and onSaveInstanceState writes them back. onCreateDialog passes them to a
 * SupportDialogView shown in an alert with a Done button. defaultOptions uses runtime config
 * support info while the SDK has a session; without one it uses a single sign-up FAQ entry.
 */
package com.syletro.driverapp.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

import com.syletro.driverapp.R
import com.syletro.driverapp.config.RuntimeConfig
import com.syletro.driverapp.content.FilterContext
import com.syletro.driverapp.content.UiCategory
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.ConfigIntegrations
import com.syletro.sdk.api.model.Reservation

class SupportDialogFragment : BaseDialogFragment() {
    var reservation: Reservation? = null
    /**
     * Set in onCreate; reading this field or supportOptions before then throws.
     */
    lateinit var filterContext: FilterContext
    lateinit var supportOptions: ArrayList<ConfigIntegrations.SupportInfo>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val state = savedInstanceState ?: requireArguments()
        // The cast is to a nullable type because showNow may store a null reservation, which reads
        // back as null.
        reservation = state.getSerializable(ARG_RESERVATION) as Reservation?
        filterContext = state.getSerializable(ARG_FILTER_CONTEXT) as FilterContext
        // This is an unchecked cast; it holds because showNow and onSaveInstanceState only ever
        // store an ArrayList here.
        supportOptions = state.getSerializable(ARG_SUPPORT_OPTIONS) as ArrayList<ConfigIntegrations.SupportInfo>
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(ARG_RESERVATION, reservation)
        outState.putSerializable(ARG_FILTER_CONTEXT, filterContext)
        outState.putSerializable(ARG_SUPPORT_OPTIONS, supportOptions)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val supportDialogView = SupportDialogView(requireContext())
        // The view must be given its data before it is set on the builder, since the dialog is
        // created right after.
        supportDialogView.setupSupportInfo(supportOptions, filterContext, reservation)

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.help_dialog_title)
            .setView(supportDialogView)
            .setPositiveButton(R.string.dialog_done) { _, _ -> }
            .create()
    }

    companion object {
        const val TAG = "SupportDialogFragment"
        const val ARG_RESERVATION = "reservation"
        const val ARG_FILTER_CONTEXT = "filter_context"
        const val ARG_SUPPORT_OPTIONS = "support_options"

        /**
         * The default arguments are evaluated on each call, so defaultOptions checks the session
         * at the moment the dialog is requested.
         */
        fun showNow(
            context: Context,
            fragmentManager: FragmentManager,
            filterContext: FilterContext = FilterContext(UiCategory.OTHER),
            reservation: Reservation? = null,
            supportOptions: List<ConfigIntegrations.SupportInfo> = defaultOptions(context),
            tag: String = TAG
        ) {
            val dialog = SupportDialogFragment()
            val args = Bundle()
            args.putSerializable(ARG_RESERVATION, reservation)
            args.putSerializable(ARG_FILTER_CONTEXT, filterContext)
            // Copying into an ArrayList gives putSerializable a concrete Serializable list; the
            // List parameter type alone is not Serializable.
            args.putSerializable(ARG_SUPPORT_OPTIONS, ArrayList(supportOptions))
            dialog.arguments = args

            dialog.showAllowingStateLoss(fragmentManager, tag)
        }

        fun defaultOptions(context: Context): List<ConfigIntegrations.SupportInfo> {
            // Example: before login hasSession is false, so the list holds only the FAQ entry from
            // preLoginOptions.
            return if (LMSDK.hasSession()) RuntimeConfig.supportInfo else preLoginOptions(context)
        }

        fun preLoginOptions(context: Context): List<ConfigIntegrations.SupportInfo> {
            // Only the FAQ URL comes from resources; the label, description, action and icon are
            // fixed literals.
            val faqSupportInfo = ConfigIntegrations.SupportInfo()
            faqSupportInfo.label = "Sign-up FAQ"
            faqSupportInfo.action = "web"
            faqSupportInfo.description = "Get answers on our FAQ page"
            faqSupportInfo.data = context.getString(R.string.login_organization_faq_url)
            faqSupportInfo.iconClass = "question"
            return listOf(faqSupportInfo)
        }
    }
}
