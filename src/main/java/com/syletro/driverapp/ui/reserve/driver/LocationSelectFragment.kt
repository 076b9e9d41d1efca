/*
 * Shows the reservation's chosen location and time window in the reserve screen's top overlay,
 * sharing an activity-scoped ReserveViewModel with ReserveActivity. The click listeners only write
 * view model LiveData, and the activity reacts to those writes by swapping overlay fragments or
 * opening the result list. The listeners read viewModel only when clicked, after onViewCreated has
 * assigned it. An observer on selectedLocation redraws the location row, enables or disables the
 * results button and shows or hides the map shortcut, while the start and end times are formatted
 * once.
 */
package com.syletro.driverapp.ui.reserve.driver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.syletro.driverapp.R
import com.syletro.driverapp.content.DateFormat
import com.syletro.driverapp.content.FormatUtil
import com.syletro.driverapp.databinding.FragmentReserveLocationSelectBinding
import com.syletro.driverapp.navigation.ExternalNavigation
import com.syletro.driverapp.rules.AvailableUtil
import com.syletro.driverapp.ui.base.SessionFragment
import com.syletro.driverapp.ui.common.VectorCompat
import com.syletro.driverapp.ui.reserve.driver.viewmodel.ReserveViewModel

class LocationSelectFragment : SessionFragment() {

    companion object {
        fun newInstance(): LocationSelectFragment {
            return LocationSelectFragment()
        }
    }

    /**
     * Fetched from the activity's provider, so it is the same instance ReserveActivity observes;
     * it is unset until onViewCreated, and reading it earlier throws.
     */
    private lateinit var viewModel: ReserveViewModel

    private lateinit var binding: FragmentReserveLocationSelectBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReserveLocationSelectBinding.inflate(inflater, container, false)
        binding.refreshButton.setOnClickListener { viewModel.refreshSelfLocation() }
        // Clearing the selection sends null to the observer below, which shows the
        // missing-location text and hides this button.
        binding.selectedLocationClose.setOnClickListener { viewModel.selectedLocation.value = null }
        // False makes ReserveActivity replace this fragment with ScheduleFragment.
        binding.editTimes.setOnClickListener { viewModel.openLocationSelect.value = false }
        // True makes ReserveActivity copy the selected location's id and show the bottom sheet
        // with results.
        binding.openResults.setOnClickListener { viewModel.openResultList.value = true }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Activity scope is what lets the activity's observers see the writes made by this
        // fragment's listeners.
        viewModel = ViewModelProvider(requireActivity()).get(ReserveViewModel::class.java)
        val b = binding

        viewModel.selectedLocation.observe(viewLifecycleOwner) { location ->
            if (location != null) {
                b.selectedLocationName.text = "${location.name} - ${location.address}"
                b.selectedLocationClose.visibility = View.VISIBLE
                // A location without vehicles disables the results button and switches to the
                // error background and message, so the driver cannot open an empty result list.
                if (AvailableUtil.locationHasVehicles(location)) {
                    b.openResults.isEnabled = true
                    b.selectedLocation.background = VectorCompat.getDrawable(requireContext(), R.drawable.bg_inverse_button)
                    b.emptyLocationError.visibility = View.GONE
                } else {
                    b.openResults.isEnabled = false
                    b.selectedLocation.background = VectorCompat.getDrawable(requireContext(), R.drawable.bg_inverse_button_error)
                    b.emptyLocationError.visibility = View.VISIBLE
                }
                // Re-set on each emission so the map opens at the latest location's center rather
                // than one captured earlier.
                b.launchMap.setOnClickListener {
                    ExternalNavigation.launchMap(requireContext(), location.center.latitude, location.center.longitude)
                }
                b.launchMap.visibility = View.VISIBLE
            } else {
                // With no location selected, the results button is still enabled and any earlier
                // error styling is undone.
                b.openResults.isEnabled = true
                b.selectedLocation.background = VectorCompat.getDrawable(requireContext(), R.drawable.bg_inverse_button)
                b.emptyLocationError.visibility = View.GONE
                b.selectedLocationName.text = getText(R.string.newres_selected_location_missing)
                b.selectedLocationClose.visibility = View.GONE
                b.launchMap.visibility = View.GONE
            }
        }

        // Times are set once rather than observed, so later changes to the reserved times show
        // only after this view is recreated.
        b.startTime.text = DateFormat.shortDate(viewModel.requireStartReservedValue().time,
                FormatUtil.getDefaultLocale(requireContext()), DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR)
        b.endTime.text = DateFormat.shortDate(viewModel.requireEndReservedValue().time,
                FormatUtil.getDefaultLocale(requireContext()), DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR)
    }

}
