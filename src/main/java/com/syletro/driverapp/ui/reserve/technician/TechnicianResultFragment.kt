/*
 * Shows the results of a technician availability search as a paged list and lets the user reserve
 * a vehicle from it. onCreateView wires everything together: observers for results, load errors
 * and submission status, the list adapter, a load-more scroll listener and pull-to-refresh.
 * Scrolling near the end calls the view model's loadMore, and each delivered Result is appended
 * through setReservations. Tapping an item opens a confirmation dialog whose callback submits the
 * reservation; SUCCESS then closes the activity and FAILED shows an error dialog.
 */
package com.syletro.driverapp.ui.reserve.technician

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.syletro.driverapp.R
import com.syletro.driverapp.databinding.FragmentTechnicianResultBinding
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.ui.common.recycler.BindingClickListener
import com.syletro.driverapp.ui.common.recycler.EmptyAdapter
import com.syletro.driverapp.ui.common.recycler.LoadMoreScrollListener
import com.syletro.driverapp.ui.dialog.BaseDialogFragment
import com.syletro.driverapp.ui.dialog.CreateErrorDialogFragment
import com.syletro.driverapp.ui.dialog.TechnicianReserveConfirmDialog
import com.syletro.driverapp.ui.reserve.driver.model.SubmissionStatus
import com.syletro.driverapp.ui.reserve.technician.viewmodel.Result
import com.syletro.driverapp.ui.reserve.technician.viewmodel.TechnicianViewModel
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.AvailableNowResult

import timber.log.Timber

class TechnicianResultFragment : BaseDialogFragment(),
    LoadMoreScrollListener.OnLoadMoreListener, BindingClickListener<AvailableNowResult> {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTechnicianResultBinding.inflate(inflater)
        // Scoped to the activity, so reservations, errors and status are shared with other screens
        // of that activity and outlive this fragment.
        viewModel = ViewModelProvider(requireActivity()).get(TechnicianViewModel::class.java)
        (context as BaseActivity).setupAppBarWithBackButton(binding.toolbar)
        binding.setFirstLoading(true)
        binding.reservationsRecycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Placeholder until the reservation adapter is installed further down in this method.
        binding.reservationsRecycler.adapter = EmptyAdapter()
        viewModel.reservations
            .observe(this) { reservations ->
                binding.reservationsSwipe.isRefreshing = false
                binding.setFirstLoading(false)
                setReservations(reservations)
            }

        viewModel.availableError
            .observe(viewLifecycleOwner) {
                binding.reservationsSwipe.isRefreshing = false
                binding.setFirstLoading(false)
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }

        // A failure left over from an earlier screen in this activity is not shown again.
        var skipStaleFailure = viewModel.status.value == SubmissionStatus.FAILED
        viewModel.status
            .observe(viewLifecycleOwner) {
                // Only the first delivery after observing is checked, and the flag is cleared
                // either way. For example, if status is FAILED on entry, that first FAILED is
                // dropped, but a later FAILED from a new submission opens the dialog.
                if (skipStaleFailure) {
                    skipStaleFailure = false
                    if (it == SubmissionStatus.FAILED) return@observe
                }
                when (it) {
                    SubmissionStatus.SUCCESS -> {
                        Toast.makeText(requireContext(),R.string.submission_success,
                            Toast.LENGTH_SHORT).show()
                        // Close the hosting activity
                        requireActivity().finish()
                    }

                    SubmissionStatus.FAILED -> {
                        CreateErrorDialogFragment.showNow(childFragmentManager, requireContext(),
                            viewModel.requireCreateError(), false
                        )
                    }
                    else -> {
                        Timber.d("Unhandled status in TechnicianResultFragment: $it")
                    }
                }
            }

        // Adapter and scroller must exist before any observer delivers, because setReservations
        // uses both; LiveData delivers only once the fragment is started, which is after this
        // method returns.
        adapter = TechnicianReservationAdapter(ArrayList(), this)
        binding.reservationsRecycler.adapter = adapter
        initScrollListener()

        binding.reservationsSwipe.setOnRefreshListener {
            // A swipe while a load is already running starts no second request.
            if (viewModel.isLoading) return@setOnRefreshListener
            viewModel.reloadData()
            binding.reservationsSwipe.isRefreshing = true
        }

        return binding.root
    }



    /**
     * Appends the page rather than replacing the list, hides the loading row and marks the
     * scroller as loaded so it can request the next page; the empty message reflects the whole
     * adapter after the append.
     */
    private fun setReservations(reservations: Result) {
        adapter.toggleLoadingIndicator(false)
        adapter.appendReservations(reservations)
        scroller!!.setLoaded()
        if (adapter.isEmpty()) {
            binding.reservationsMessage.text = getString(R.string.availability_results_empty)
            binding.reservationsMessage.visibility = View.VISIBLE
        } else {
            binding.reservationsMessage.visibility = View.GONE
        }
    }

    private fun initScrollListener() {
        // The !! depends on the layout manager assigned earlier in onCreateView.
        scroller = LoadMoreScrollListener(min=2, listener=this, layoutManager = binding.reservationsRecycler.layoutManager!!)
        binding.reservationsRecycler.addOnScrollListener(scroller!!)
    }

    override fun loadMore() {
        viewModel.loadMore()
    }

    /**
     * Null items are ignored; the reservation is sent only after the user confirms, with the
     * vehicle id and the current SDK user's id.
     */
    override fun onItemClicked(item: AvailableNowResult?) {
        item ?: return
        // Confirm
        TechnicianReserveConfirmDialog.showAlertDialog(requireActivity(), item) {
            // Attempt to submit the reservation
            viewModel.reserve(item.vehicle.id, LMSDK.user().id)
        }
    }

    private lateinit var adapter: TechnicianReservationAdapter
    /**
     * Created once in initScrollListener and used as the loaded signal in setReservations.
     */
    private var scroller: LoadMoreScrollListener? = null
    private lateinit var binding: FragmentTechnicianResultBinding
    private lateinit var viewModel: TechnicianViewModel

    companion object {
        const val TAG = "TechnicianResultFragment"
        fun newInstance(): TechnicianResultFragment {
            return TechnicianResultFragment()
        }
    }
}
