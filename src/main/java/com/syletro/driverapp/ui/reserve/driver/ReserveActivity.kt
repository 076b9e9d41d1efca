/*
 * Hosts reservation creation: a map in the main container, a result list in a bottom sheet, and a
 * top overlay that switches between ScheduleFragment and LocationSelectFragment, all coordinated
 * through one ReserveViewModel. onCreate seeds the view model, then registers observers that turn
 * its LiveData flags into fragment transactions and visibility changes. Choosing a result pushes
 * ConfirmFragment onto the back stack and shows a summary card. Back presses unwind in layers:
 * first the selected result, then the result list, and only then the activity.
 */
package com.syletro.driverapp.ui.reserve.driver

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.syletro.driverapp.R
import com.syletro.driverapp.content.ResourceUtil
import com.syletro.driverapp.databinding.ActivityReserveMapBinding
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.ui.base.SessionActivity
import com.syletro.driverapp.ui.reservation.cards.ReservationCardFactory
import com.syletro.driverapp.ui.reserve.driver.model.AvailableCardContext
import com.syletro.driverapp.ui.reserve.driver.viewmodel.ReserveViewModel
import com.syletro.sdk.LMSDK

class ReserveActivity : SessionActivity() {

    lateinit var binding: ActivityReserveMapBinding
    lateinit var viewModel: ReserveViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reserve_map)
        binding.toolbar.title = ""
        binding.toolbar.subtitle = getString(R.string.title_activity_reservation_create)
        val bar = setupAppBarWithBackButton(binding.toolbar)
        bar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_brand_24dp)

        // Seeded before the fragments are committed at the end of onCreate, because commitNow
        // builds their views synchronously and they read this shared state.
        viewModel = ViewModelProvider(this).get(ReserveViewModel::class.java)
        viewModel.vgRules = LMSDK.session().sessionData.rules
        viewModel.selectedVgIndex.value = 0
        viewModel.resetDefaultTimes()

        // A null value (never set) falls into the empty branch, so the overlay keeps whatever
        // fragment is already there.
        viewModel.openLocationSelect.observe(this) {
            when (it) {
                true -> {
                    supportFragmentManager.beginTransaction()
                            .replace(R.id.top_overlay_content, LocationSelectFragment.newInstance())
                            .commitNow()
                }
                false -> {
                    supportFragmentManager.beginTransaction()
                            .replace(R.id.top_overlay_content, ScheduleFragment.newInstance())
                            .commitNow()
                }
                else -> {
                }
            }
        }

        viewModel.openResultList.observe(this) {
            if (it) {
                // Copies the selected location id (null when none) into locationId so the result
                // list can filter by it.
                viewModel.locationId.value = viewModel.selectedLocation.value?.id
                BottomSheetBehavior.from(binding.bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
                binding.topOverlayContent.visibility = View.GONE
                binding.bottomSheet.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the sheet's layout space while the overlay
                // returns.
                binding.bottomSheet.visibility = View.INVISIBLE
                binding.topOverlayContent.visibility = View.VISIBLE
            }
        }

        // Initial setup
        BottomSheetBehavior.from(binding.bottomSheet).state = BottomSheetBehavior.STATE_HIDDEN
        // Runs when a result is picked from the list or map, turning the sheet into a confirmation
        // view.
        viewModel.selectedResult.observe(this) { result ->
            // A cleared selection is handled in onBackPressed.
            if (result == null) return@observe
            // The back stack entry is what onBackPressed pops to return to the list.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.bottom_sheet_content, ConfirmFragment.newInstance(result))
                    .addToBackStack("CompletionFragment")
                    .commitAllowingStateLoss()

            // available.value is asserted non-null, so this throws if a result is selected before
            // availability has loaded.
            val card = ReservationCardFactory.getAvailabilityCard(this)
            card.populateAvailability(AvailableCardContext(
                    result,
                    viewModel.available.value!!,
                    viewModel.requireCurrentVgRules(),
                    viewModel.requireSelfLocation(),
                    viewModel.locationId.value
            ))
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            // Clears the previous card so only the current result's card is shown.
            binding.selectedItem.removeAllViews()
            binding.selectedItem.addView(card.getCardView(), params)
            binding.selectedItem.visibility = View.VISIBLE
            binding.topOverlayContent.visibility = View.GONE
            binding.dragStrip.visibility = View.GONE
            binding.selectedItemBackground.visibility = View.VISIBLE
            BottomSheetBehavior.from(binding.bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Only on a fresh start; after recreation the fragment manager restores these fragments
        // itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, AvailableMapFragment.newInstance())
                    .replace(R.id.bottom_sheet_content, AvailableListFragment.newInstance())
                    .replace(R.id.top_overlay_content, ScheduleFragment.newInstance())
                    .commitNow()
        }
    }

    /**
     * Back unwinds one layer per press; each handled branch returns without finishing the
     * activity.
     */
    override fun onBackPressed() {
        if (viewModel.selectedResult.value != null) {
            // Pops ConfirmFragment and restores the list view that the selectedResult observer
            // hid.
            supportFragmentManager.popBackStack()
            binding.selectedItem.visibility = View.GONE
            binding.selectedItemBackground.visibility = View.GONE
            binding.dragStrip.visibility = View.VISIBLE
            binding.bottomSheet.setBackgroundColor(ResourceUtil.getColorCompat(this, R.color.availability_list_bg))
            // The observer ignores null, so all cleanup for a cleared selection happens here.
            viewModel.selectedResult.value = null
            BottomSheetBehavior.from(binding.bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            return
        } else if (viewModel.openResultList.value != null && viewModel.openResultList.value!!) {
            viewModel.openResultList.value = false
            return
        }
        super.onBackPressed()
    }

    /**
     * The custom transition runs after super.finish so it replaces the default exit animation.
     */
    override fun finish() {
        super.finish()
        Navigation.finishReservationCreateTransition(this)
    }
}
