/*
 * Tester dialog with switches for flags kept in TesterConfig, plus a dismiss button and a relaunch
 * button. show puts the allAccess flag into the arguments, and onCreate reads it. onCreateView
 * inflates the layout and calls setupView. setupView sets each switch from the current config
 * value and attaches a listener that calls the matching toggle and shows the text it returns.
 * Without allAccess the internal test toggle group is hidden. Relaunch marks the NGA preference as
 * enabling, finishes the host activity and starts the launcher.
 */
package com.syletro.driverapp.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.FragmentManager
import com.syletro.driverapp.config.PreferencesNgaConfig
import com.syletro.driverapp.config.TesterConfig
import com.syletro.driverapp.databinding.DialogTogglesBinding
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.ui.base.BaseActivity

class TogglesDialogFragment : BaseDialogFragment() {


    companion object {
        private const val TAG = "TogglesDialogFragment"
        private const val ALL_ACCESS = "AllAccess"

        fun show(fragmentManager: FragmentManager, allAccess: Boolean, tag: String = TAG) =
            TogglesDialogFragment().apply {
                arguments = Bundle().apply { putBoolean(ALL_ACCESS, allAccess) }
            }.showAllowingStateLoss(fragmentManager, tag)
    }

    private lateinit var binding: DialogTogglesBinding

    private var allAccess = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both leave allAccess false.
        allAccess = arguments?.getBoolean(ALL_ACCESS) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogTogglesBinding.inflate(inflater, container, true).apply {
        // Assigned before setupView runs, because setupView reads every view through binding.
        binding = this

        setupView()
    }.root

    private fun setupView() {
        // A fragment with no context returns early here, leaving every switch without a listener.
        val context = context ?: return

        // The switch is set before its listener is attached, so setting the initial state does not
        // call the toggle.
        binding.toggleNga.isChecked = TesterConfig.showUpcomingUx
        // The new checked value is ignored; the TesterConfig toggle call decides the stored state,
        // and the text it returns is shown.
        binding.toggleNga.setOnCheckedChangeListener { _, _ ->
            updateMessageDisplay(TesterConfig.toggleUpcomingUx(context))
        }

        binding.toggleCarDetails.isChecked = TesterConfig.enableCarDetails
        binding.toggleCarDetails.setOnCheckedChangeListener { _, _ ->
            updateMessageDisplay(TesterConfig.toggleCarDetails(context))
        }

        binding.toggleVehicleAuthFail.isChecked = TesterConfig.isVehicleAuthFailSet
        binding.toggleVehicleAuthFail.setOnCheckedChangeListener { _, _ ->
            updateMessageDisplay(TesterConfig.toggleVehicleAuthFail(context))
        }

        binding.toggleLocationPlaceholder.isChecked = TesterConfig.locationPlaceholder
        binding.toggleLocationPlaceholder.setOnCheckedChangeListener { _, _ ->
            updateMessageDisplay(TesterConfig.toggleLocationPlaceholder(context))
        }

        // Only the group is hidden; the listeners attached above stay in place.
        if (allAccess == false) {
            binding.internalTestToggles.isGone = true
        }

        binding.dismissButton.setOnClickListener {
            dialog?.dismiss()
        }

        binding.relaunchButton.setOnClickListener {
            PreferencesNgaConfig.setIsEnablingNga(true)
            (activity as BaseActivity?)?.let {
                it.finish()
                Navigation.launchLauncher(it, true)
            }
        }
    }

    /**
     * With no argument, the empty default clears the message.
     */
    private fun updateMessageDisplay(message: String = "") {
        binding.toggleMessage.text = message
    }
}
