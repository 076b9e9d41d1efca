/*
 * Shows one page of reservations chosen by a ReservationFilter as tappable cards, switching
 * between loading, empty, loaded and error states. The filter comes from saved state or arguments
 * in onCreate and must be set before onCreateView builds a ViewScope, which owns the data binding
 * until onDestroyView. onResume, and pull-to-refresh for the history filter, call
 * fetchReservations, whose asynchronous callback returns early once viewScope is null. The HISTORY
 * filter also gets a support button and a SwipeRefreshLayout wrapped around the binding root.
 */
package com.syletro.driverapp.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syletro.driverapp.content.FilterContext
import com.syletro.driverapp.content.UiCategory
import com.syletro.driverapp.databinding.FragmentReservationListBinding
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.session.SessionExpirationUtil
import com.syletro.driverapp.ui.base.SessionFragment
import com.syletro.driverapp.ui.dialog.SupportDialogFragment
import com.syletro.driverapp.ui.reservation.cards.ReservationCardFactory
import com.syletro.driverapp.ui.reservation.model.ReservationFilter
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.meta.Meta

class FutureFragment : SessionFragment() {
    /**
     * Saved in onSaveInstanceState and restored in onCreate, so it survives recreation; it is read
     * by onCreateView and ViewScope and must already be set there.
     */
    private lateinit var filter: ReservationFilter
    /**
     * Non-null only between onCreateView and onDestroyView; the request callbacks check it for
     * null to drop results that arrive after the view is gone.
     */
    private var viewScope: ViewScope? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments; both store the filter under ARG_FILTER.
        val args: Bundle = savedInstanceState ?: requireArguments
        filter = args.getSerializable(ARG_FILTER) as ReservationFilter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val isHistory = filter == ReservationFilter.HISTORY
        // Requires a non-null container, so the fragment must be added into a parent view.
        viewScope = ViewScope(inflater, container!!, isHistory)

        if (isHistory) {
            viewScope!!.binding.supportButton.setOnClickListener {
                SupportDialogFragment.showNow(requireContext(), childFragmentManager, FilterContext(UiCategory.OTHER), null)
            }
            // The SwipeRefreshLayout, not the binding root, becomes the fragment's view in history
            // mode.
            val refreshLayout = SwipeRefreshLayout(requireActivity())
            refreshLayout.setOnRefreshListener {
                // The refresh spinner is cleared at once; loading feedback comes from the progress
                // bar that showMode(LOADING) shows.
                refreshLayout.isRefreshing = false
                viewScope?.onSwipeRefresh()
            }
            refreshLayout.addView(viewScope!!.binding.root)
            return refreshLayout
        } else {
            return viewScope!!.binding.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference after unbinding makes in-flight callbacks see null and return.
        viewScope!!.onEndScope()
        viewScope = null
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts a new fetch when a session exists, so returning to this screen
        // reloads the list.
        viewScope!!.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(ARG_FILTER, filter)
    }

    /**
     * Inner class, so it reads the fragment's filter, viewScope and context directly.
     */
    internal inner class ViewScope(inflater: LayoutInflater, container: ViewGroup, isHistory: Boolean) {
        val binding: FragmentReservationListBinding = FragmentReservationListBinding.inflate(inflater, container, false)

        init {
            binding.listHeaderText.text = getText(filter.headerResId)
            binding.isHistory = isHistory
        }

        fun onEndScope() =
            binding.unbind()

        fun onSwipeRefresh() =
            fetchReservations()

        fun onResume() {
            if (LMSDK.hasSession()) {
                fetchReservations()
            }
        }

        /**
         * Requests only page FIRST_PAGE with up to PAGE_SIZE (30) items; no later pages are
         * requested here.
         */
        private fun fetchReservations() {
            showMode(FutureFragment.Mode.LOADING)
            filter.getApiCall(FIRST_PAGE, PAGE_SIZE).enqueue(object : LMDataCallback<List<Reservation>>() {
                override fun onSuccess(list: List<Reservation>, meta: Meta) {
                    if (viewScope == null) {
                        return
                    }
                    // An empty result hides the card container without removing its old cards.
                    if (list.isEmpty()) {
                        showMode(FutureFragment.Mode.EMPTY)
                        return
                    }
                    // Clearing first makes a refresh replace the previous cards rather than append
                    // to them.
                    binding.reservations.removeAllViews()
                    list.forEach { reservation ->
                        val card = ReservationCardFactory.getReservationListCard(requireContext())
                        card.populateReservationList(reservation)
                        val cardView = card.getCardView()
                        // Each listener captures its own reservation, so a tap opens the detail
                        // screen for that card.
                        cardView.setOnClickListener { Navigation.launchDetailActivity(requireBaseActivity, reservation) }
                        binding.reservations.addView(cardView)
                    }
                    binding.invalidateAll()
                    showMode(FutureFragment.Mode.LOADED)
                }

                override fun onError(error: LMCallError) {
                    if (viewScope == null) {
                        return
                    }
                    // When this check returns true, no toast or error state is shown.
                    if (SessionExpirationUtil.checkLmExpirationError(error)) {
                        return
                    }
                    Toast.makeText(context, "There was an error fetching the reservations: " + error.message, Toast.LENGTH_SHORT).show()
                    showMode(FutureFragment.Mode.ERROR)
                }
            })
        }

        /**
         * Each mode makes exactly one of the list, progress bar, empty view and error view
         * visible.
         */
        private fun showMode(mode: Mode) {
            when (mode) {
                FutureFragment.Mode.LOADING -> {
                    binding.reservations.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.empty.visibility = View.GONE
                    binding.error.visibility = View.GONE
                }
                FutureFragment.Mode.EMPTY -> {
                    binding.reservations.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.empty.visibility = View.VISIBLE
                    binding.error.visibility = View.GONE
                }
                FutureFragment.Mode.LOADED -> {
                    binding.reservations.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.empty.visibility = View.GONE
                    binding.error.visibility = View.GONE
                }
                FutureFragment.Mode.ERROR -> {
                    binding.reservations.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.empty.visibility = View.GONE
                    binding.error.visibility = View.VISIBLE
                }
            }
        }
    }

    private enum class Mode {
        LOADING, LOADED, EMPTY, ERROR
    }

    companion object {
        /**
         * One key serves both the creation arguments and the saved instance state.
         */
        const val ARG_FILTER = "filter"
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 30

        /**
         * With no argument, the fragment lists HOME_FUTURE reservations.
         */
        fun newInstance(filter: ReservationFilter = ReservationFilter.HOME_FUTURE): FutureFragment {
            val fragment = FutureFragment()
            val args = Bundle()
            args.putSerializable(ARG_FILTER, filter)
            fragment.arguments = args
            return fragment
        }
    }
}
