/*
 * Hosts the technician reservation flow: it creates the shared TechnicianViewModel, sets the
 * data-bound layout and puts a TechnicianSearchFragment into the fragment container on first
 * launch only.
 */
package com.syletro.driverapp.ui.reserve.technician

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.syletro.driverapp.R
import com.syletro.driverapp.databinding.ActivityTechnicianReserveBinding
import com.syletro.driverapp.ui.base.SessionActivity
import com.syletro.driverapp.ui.reserve.technician.viewmodel.TechnicianViewModel

class TechnicianReserveActivity : SessionActivity() {

    private lateinit var binding: ActivityTechnicianReserveBinding

    private lateinit var viewModel: TechnicianViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider scopes the view model to this activity, so it survives configuration
        // changes and any lookup through this activity gets the same instance.
        viewModel = ViewModelProvider(this)[TechnicianViewModel::class.java]

        binding = DataBindingUtil.setContentView(this, R.layout.activity_technician_reserve)

        // Replace keeps a single fragment in the container; on recreation the manager
        // restores the fragment it held.
        if (savedInstanceState == null) {
            // The tag lets the fragment be found again by name through the fragment manager.
            supportFragmentManager.beginTransaction().replace(
                R.id.fragment_container,
                TechnicianSearchFragment.newInstance(),
                "TechnicianSearchFragment"
            ).commit()
        }
    }

}
