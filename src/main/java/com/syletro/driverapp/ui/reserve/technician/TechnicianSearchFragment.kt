/*
 * A search form for vehicles: each non-empty vehicle field becomes a keyword filter, and the
 * device's last known location is added when it is available. The search is passed to the
 * activity-scoped TechnicianViewModel, and the form is then replaced with
 * TechnicianResultFragment. The location is fetched asynchronously when the view is created. If
 * the user searches before that callback has run, or if permission is missing, the search is sent
 * without coordinates.
 */
package com.syletro.driverapp.ui.reserve.technician

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.syletro.driverapp.R
import com.syletro.driverapp.databinding.FragmentTechnicianSearchBinding
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.ui.dialog.BaseDialogFragment
import com.syletro.driverapp.ui.reserve.technician.viewmodel.SearchParams
import com.syletro.driverapp.ui.reserve.technician.viewmodel.TechnicianViewModel

class TechnicianSearchFragment : BaseDialogFragment() {
    private lateinit var binding: FragmentTechnicianSearchBinding
    private lateinit var viewModel: TechnicianViewModel
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var location: Pair<Double, Double>? = null

    companion object {
        const val TAG = "TechnicianSearchFragment"

        fun newInstance(): TechnicianSearchFragment {
            return TechnicianSearchFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTechnicianSearchBinding.inflate(inflater, null, false)
        // Scoped to the host activity, so this instance outlives the fragment and is shared with
        // any fragment of the same activity that asks for it this way.
        viewModel = ViewModelProvider(requireActivity()).get(TechnicianViewModel::class.java)
        (context as BaseActivity).setupAppBarWithBackButton(binding.toolbar)
        updateLocation()
        binding.search.setOnClickListener { onClickSearch() }
        return binding.root
    }

    /**
     * The lint warning is suppressed because permissions are checked by hand below before
     * lastLocation is read.
     */
    @SuppressLint("MissingPermission")
    private fun updateLocation() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // Returns early only when neither fine nor coarse permission is granted, so either one is
        // enough. No permission is requested here, so the location simply stays null.
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The last known location may be absent, e.g. when none has been recorded yet
        fusedLocationClient.lastLocation.addOnSuccessListener {
            // A null result leaves any previously stored location unchanged.
            if (it != null) {
                location = Pair(it.latitude, it.longitude)
            }
        }
    }

    private fun onClickSearch() {
        // Each non-empty field becomes "prefix:value". For example, VIN "ABC" and plate "X1" give
        // ["vin:ABC", "license_plate:X1"]. If every field is empty, the list is empty.
        val list = ArrayList<String>()

        if (!binding.vin.text.isNullOrEmpty()) {
            list.add("vin:" + binding.vin.text)
        }
        if (!binding.licensePlate.text.isNullOrEmpty()) {
            list.add("license_plate:" + binding.licensePlate.text)
        }
        if (!binding.vehicleId.text.isNullOrEmpty()) {
            list.add("vehicle_id:" + binding.vehicleId.text)
        }
        if (!binding.vehicleName.text.isNullOrEmpty()) {
            list.add("name:" + binding.vehicleName.text)
        }
        // The radius is fixed at "100" and the units at "km". Latitude and longitude are null when
        // no location has been stored yet.
        viewModel.search(SearchParams(list, location?.first, location?.second, "100", "km"))
        // The transaction is added to the back stack, so pressing back returns to this search
        // form.
        requireActivity()
            .supportFragmentManager
            .beginTransaction()
            .addToBackStack(null)
            .replace(
                R.id.fragment_container,
                TechnicianResultFragment.newInstance(),
                "TechnicianResultFragment"
            )
            .commit()
    }
}
