/*
 * Shows the driver's reservation history as a paged list with pull-to-refresh and load-on-scroll.
 * The nested view model requests pages of PAGE_SIZE reservations through ReservationFilter.HISTORY
 * and publishes the results, errors and the loading flag as LiveData, which the fragment observes.
 * When no adapter exists, setReservations builds one from the delivered page and attaches a fresh
 * scroll listener. Otherwise it appends the page to the adapter. A refresh or a new view clears
 * the adapter, so the next delivery replaces the list instead of extending it.
 */
package com.syletro.driverapp.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syletro.driverapp.R
import com.syletro.driverapp.content.FilterContext
import com.syletro.driverapp.content.UiCategory
import com.syletro.driverapp.databinding.FragmentReservationHistoryBinding
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.ui.base.SessionFragment
import com.syletro.driverapp.ui.common.recycler.BindingClickListener
import com.syletro.driverapp.ui.common.recycler.EmptyAdapter
import com.syletro.driverapp.ui.common.recycler.LoadMoreScrollListener
import com.syletro.driverapp.ui.dialog.SupportDialogFragment
import com.syletro.driverapp.ui.reservation.model.ReservationFilter
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.meta.Meta

class HistoryFragment : SessionFragment(), LoadMoreScrollListener.OnLoadMoreListener,
        BindingClickListener<Reservation> {
    private var binding: FragmentReservationHistoryBinding? = null
    private var adapter: HistoryAdapter? = null
    private var vm: ReservationHistoryViewModel? = null
    private var scroller: LoadMoreScrollListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentReservationHistoryBinding.inflate(inflater, null, false)

        vm = ViewModelProvider(this).get(ReservationHistoryViewModel::class.java)
        // Cleared so the first delivery for this view builds an adapter bound to the new binding
        // instead of appending to one from an earlier view.
        adapter = null

        binding?.let {
            it.reservationsRecycler.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            // Placeholder adapter until the first page arrives and setReservations installs the
            // real one.
            it.reservationsRecycler.adapter = EmptyAdapter()
            it.toolbar.setOnMenuItemClickListener {
                SupportDialogFragment.showNow(requireContext(), childFragmentManager, FilterContext(UiCategory.OTHER), null)
                true
            }
            it.reservationsSwipe.setOnRefreshListener {
                // Ignores the swipe while a request is running, so a second page-1 request cannot
                // overlap the first.
                if(vm?.loading?.value!!) return@setOnRefreshListener
                // Without this, the reloaded page 1 would be appended after the rows already
                // shown.
                adapter = null
                vm?.reloadData()
                binding?.reservationsSwipe?.isRefreshing = true
            }

            it.firstLoading = true
        }

        vm?.let {
            // A fresh holder, so a page kept from an earlier view is not shown again as the first page.
            it.reservations = MutableLiveData()
            it.loading.observe(viewLifecycleOwner, Observer { loading: Boolean ->
                adapter?.toggleLoadingIndicator(loading)
                if (!loading) binding?.reservationsSwipe?.isRefreshing = false
            })

            it.reservations.observe(viewLifecycleOwner, Observer { reservations: List<Reservation> ->
                binding?.reservationsSwipe?.isRefreshing = false
                setReservations(reservations)
                // Ending loading here also triggers the loading observer, which hides the
                // adapter's indicator and stops the swipe spinner.
                vm?.loading?.value = false
            })

            it.errorMessage.observe(viewLifecycleOwner, Observer { error: String ->
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                // A failed request also ends loading, so pull-to-refresh is accepted again.
                vm?.loading?.value = false
            })

            it.reloadData()
        }

        return binding!!.root
    }

    fun setReservations(reservations: List<Reservation>?) {
        binding?.let {
            it.firstLoading = false

            if (adapter == null) {
                // Copied into an ArrayList so later pages can be appended to the adapter's own
                // list.
                adapter = HistoryAdapter(ArrayList(reservations!!), this)

                val empty = reservations.isEmpty()
                it.reservationsRecycler.adapter = adapter
                it.reservationsMessage.text = getString(R.string.browse_empty)
                // The empty message is decided only from the first page; an empty later page
                // leaves the list as it is.
                it.reservationsMessage.visibility = if (empty) View.VISIBLE else View.GONE

                initScrollListener()
            } else {
                it.reservationsMessage.visibility = View.GONE //always remove message
                adapter!!.toggleLoadingIndicator(false)
                adapter!!.appendReservations(reservations)
                // Marks the current load as finished so the scroll listener can request the next
                // page.
                scroller!!.setLoaded()
            }
        }
    }

    override fun loadMore() {
        vm?.loadMore()
    }

    override fun onItemClicked(item: Reservation) {
        Navigation.launchDetailActivity(requireBaseActivity, item)
    }

    private fun initScrollListener() {
        val scroller = LoadMoreScrollListener(2, this, binding!!.reservationsRecycler.layoutManager!!)

        // Removes the previous listener before adding the new one, so one scroll cannot trigger
        // loadMore twice.
        this.scroller?.let { binding!!.reservationsRecycler.removeOnScrollListener(it) }
        this.scroller = scroller
        binding!!.reservationsRecycler.addOnScrollListener(scroller)
    }

    class ReservationHistoryViewModel : ViewModel() {
        var loading: MutableLiveData<Boolean> = MutableLiveData(false)
        var errorMessage: MutableLiveData<String> = MutableLiveData()
        var reservations: MutableLiveData<List<Reservation>> = MutableLiveData()

        /**
         * One-based page number; after reloadData it is 1, and two loadMore calls then fetch pages
         * 2 and 3.
         */
        private var page = 1

        fun loadData() {
            loading.value = true
            ReservationFilter.HISTORY.getApiCall(page, PAGE_SIZE)
                    .enqueue(object : LMDataCallback<List<Reservation>>() {
                        override fun onSuccess(list: List<Reservation>, meta: Meta) {
                            // Successful pages go out through postValue and errors through a
                            // direct set; either one makes the fragment clear loading.
                            reservations.postValue(list)
                        }

                        override fun onError(error: LMCallError) {
                            errorMessage.value = "Error loading reservations: ${error.message}"
                        }
                    })
        }

        fun loadMore() {
            // The page is advanced before the request, so a failed request still leaves the
            // counter on the page that failed.
            page += 1
            loadData()
        }

        fun reloadData() {
            page = 1
            loadData()
        }

        companion object {
            /**
             * Number of reservations requested per page, for both the first page and every later
             * page.
             */
            private const val PAGE_SIZE = 6
        }
    }
}
