/*
 * Shows the reservation availability results from the activity-scoped ReserveViewModel as a
 * vertical list of cards, and rebuilds the whole list whenever the available data changes. Results
 * are ordered so that those whose times match "exact" come first, provided they also start at the
 * selected location when one is set. Each card is built from the result, the whole Available
 * value, the current rules, the self location and the selected location id. Tapping a card writes
 * its result to the shared selectedResult.
 */
package com.syletro.driverapp.ui.reserve.driver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.syletro.driverapp.databinding.FragmentReserveAvailabilityListBinding
import com.syletro.driverapp.ui.reservation.cards.ReservationCardFactory
import com.syletro.driverapp.ui.reserve.driver.model.AvailableCardContext
import com.syletro.driverapp.ui.reserve.driver.viewmodel.ReserveViewModel
import com.syletro.sdk.api.model.Available
import com.syletro.sdk.api.model.AvailableResult

class AvailableListFragment : Fragment() {
  private lateinit var binding: FragmentReserveAvailabilityListBinding

  private lateinit var viewModel: ReserveViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentReserveAvailabilityListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val activity = requireActivity()
    // Scoping to the activity lets this fragment share the same view model instance with other
    // fragments of that activity.
    viewModel = ViewModelProvider(activity).get(ReserveViewModel::class.java)
    // locationId is read only when available emits, so a change to locationId alone does not
    // redraw the list.
    viewModel.available.observe(viewLifecycleOwner) { data ->
      addCards(data, viewModel.locationId.value)
    }
  }

  private fun addCards(data: Available?, locationId: Long?) {
    val binding = binding

    // Clearing before the null check means a null value leaves an empty list instead of stale
    // cards.
    binding.availabilityList.removeAllViews()

    if (data == null) return

    val results = data.results
    val sortedResults = sortByMatch(results, locationId)
    for (result in sortedResults) {
      addCardToList(binding.availabilityList, result, data, locationId)
    }
  }

  private fun addCardToList(
    out: ViewGroup,
    result: AvailableResult,
    available: Available,
    selectedLocationId: Long?
  ) {
    val card = ReservationCardFactory.getAvailabilityCard(requireContext())
    val ruleSet = viewModel.requireCurrentVgRules()
    val selfLocation = viewModel.requireSelfLocation()
    val context =
      AvailableCardContext(result, available, ruleSet, selfLocation, selectedLocationId)
    card.populateAvailability(context)
    // The listener captures this card's result, so the selection is published without keeping any
    // list of cards.
    card.getCardView().setOnClickListener { setSelectedItem(result) }
    out.addView(
      card.getCardView(),
      LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      )
    )
  }

  private fun sortByMatch(
    results: List<AvailableResult>,
    locationId: Long?
  ): List<AvailableResult> {
    return results.sortedWith { lhs, rhs ->
      val lhsExactMatch = lhs.match.times == "exact"
      // With a null locationId every result counts as a location match, so only the times match
      // decides. With locationId 7, an exact result starting at 3 sorts after an exact one
      // starting at 7.
      val lhsCustom = (locationId == null || lhs.locations.startLocationId == locationId)
      val lhsExactMatchCustom = lhsExactMatch && lhsCustom

      val rhsExactMatch = rhs.match.times == "exact"
      val rhsCustom = (locationId == null || rhs.locations.startLocationId == locationId)
      val rhsExactMatchCustom = rhsExactMatch && rhsCustom

      // Prefer exact matches
      if (lhsExactMatchCustom && rhsExactMatchCustom) {
        // sortedWith is stable, so equal results keep their incoming order within each group.
        0
      } else if (lhsExactMatchCustom && !rhsExactMatchCustom) {
        -1
      } else if (!lhsExactMatchCustom && rhsExactMatchCustom) {
        1
      } else if (!lhsExactMatchCustom && !rhsExactMatchCustom) {
        0
      } else {
        throw RuntimeException("Unexpected match case")
      }
    }
  }

  private fun setSelectedItem(result: AvailableResult?) {
    viewModel.selectedResult.value = result
  }

  companion object {
    fun newInstance(): AvailableListFragment {
      return AvailableListFragment()
    }
  }
}
