/*
 * Shows one schedule card for either an availability search result or a reservation, feeding the
 * layout through data-binding variables instead of setting views by hand. For availability, it
 * builds a client-side Reservation from the result's reserved times, start and return locations,
 * vehicle and rules, so that the bindings used for real reservations can render it. It then sets
 * availability-only values: the exact-match flag, the distance text and a BHR check button. For a
 * reservation-list entry, it binds only the reservation, its vehicle and its display data.
 */
package com.syletro.driverapp.ui.reservation.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.syletro.driverapp.R
import com.syletro.driverapp.content.DateFormat
import com.syletro.driverapp.content.FormatUtil
import com.syletro.driverapp.content.VehicleDisplay
import com.syletro.driverapp.databinding.ViewScheduleCardBinding
import com.syletro.driverapp.databinding.ViewScheduleCardBlockBinding
import com.syletro.driverapp.geo.DistanceMetrics
import com.syletro.driverapp.rules.AvailableUtil
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.ui.dialog.BhrDialogFragment
import com.syletro.driverapp.ui.reserve.driver.model.AvailableCardContext
import com.syletro.sdk.api.model.Available
import com.syletro.sdk.api.model.AvailableResult
import com.syletro.sdk.api.model.Location
import com.syletro.sdk.api.model.Reservation
import java.util.Date

/**
 * A card for an Available object and an upcoming reservation.
 */
class ScheduleCardView: FrameLayout, ReservationCard {

    /**
     * Inflated and attached in each constructor; all display data reaches the layout through this
     * binding's variables.
     */
    val binding: ViewScheduleCardBinding

    constructor(context: Context) : super(context) {
        binding = ViewScheduleCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0) {
        binding = ViewScheduleCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        binding = ViewScheduleCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun populateAvailability(ac: AvailableCardContext) {
        // A Reservation is assembled from the search result, so the layout's reservation bindings
        // can show an availability as well.
        val r = Reservation()
        r.startReserved = ac.result.reservedTimes.startReserved
        r.endReserved = ac.result.reservedTimes.endReserved
        r.startReservedLocation = AvailableUtil.findStartLocationForResult(ac.result, ac.available)
        // The return location is either a real location or a placeholder whose name marks an empty
        // or multiple return.
        r.endReservedLocation = formatEndReturnLocation(ac.result, ac.available)
        r.vehicle = ac.result.vehicle
        r.rules = ac.rules
        val displayData = VehicleDisplay(ac.result, ac.rules)
        binding.reservation = r
        binding.vehicle = ac.result.vehicle
        binding.displayData = displayData


        binding.reservationPaidText.visibility =  View.GONE
        binding.isAvailabilty = true
        // An exact match needs times equal to "exact" and a start location that matches. For
        // example, exact times with selected location 5 against result location 7 gives false.
        val exactMatch = ac.result.match.times.equals("exact")
        // A null selected start location counts as matching through the elvis default of true.
        val desiredLoc = ac.selectedStartLocationId?.equals(ac.result.locations.startLocationId) ?: true
        binding.isExactMatch = exactMatch && desiredLoc

        // This repeats the start-location lookup used for the reservation; when nothing is found,
        // the distance shows "?".
        val startLoc = AvailableUtil.findStartLocationForResult(ac.result, ac.available)
        val displayDistance = if (startLoc != null) {
            FormatUtil.formatDistance(context, DistanceMetrics.getMetersToLocation(ac.selfLocation, startLoc))
        } else {
            "?"
        }

        binding.availabilityDistance = displayDistance
        binding.available = ac.result

        val withinBhrs = ac.result.withinBhrs
        // A null withinBhrs counts as not yet available, so the BHR container and its button are
        // shown.
        if (withinBhrs != null && withinBhrs.availableBhrs) {
            // Already available: no BHR check needed
            binding.bhrContainer.visibility = View.GONE
        } else {
            binding.checkBhrButton.setOnClickListener {
                // The card's context is cast to BaseActivity to reach its fragment manager; the
                // dialog receives the whole availability context.
                val activity = context as BaseActivity
                val fm = activity.supportFragmentManager
                BhrDialogFragment.showNow(fm, ac)
            }
            binding.bhrContainer.visibility = View.VISIBLE
        }
    }

    /**
     * This sets only the three shared bindings; the availability-only variables and the BHR
     * container are not touched here.
     */
    override fun populateReservationList(reservation: Reservation) {
        val displayData = VehicleDisplay(reservation)
        binding.reservation = reservation
        binding.vehicle = reservation.vehicle
        binding.displayData = displayData
    }

    override fun getCardView(): View {
        return this
    }

    /**
     * Fills one schedule block with a header, location name and styled short date; a null location
     * shows "?".
     */
    private fun populateScheduleBlock(binding: ViewScheduleCardBlockBinding, headerText: CharSequence, location: Location?, datetime: Date) {
        binding.scheduleType.text = headerText
        binding.location.text = location?.name ?: "?"
        binding.datetime.text = DateFormat.styledShortDate(datetime, context)
    }

    /**
     * Chooses the return location by the number of end ids. Null or none gives a placeholder named
     * with the empty-return string, exactly one is looked up in the availability, and two or more
     * give a placeholder named with the multi-return string.
     */
    private fun formatEndReturnLocation(result: AvailableResult, availability: Available): Location? {
        val endLocationIds = result.locations.endLocationIds

        if (endLocationIds == null || endLocationIds.size < 1) {
            // Empty return
            return Location().apply { this.name = context.getString(R.string.scheduled_card_empty_return) }
        } else if (endLocationIds.size == 1) {
            // The lookup can return null, and the caller stores that null as the end location
            // unchanged.
            val endLocationId = endLocationIds.first()
            return AvailableUtil.findLocationById(endLocationId, availability)
        } else {
            // Multi return
            return Location().apply { this.name = context.getString(R.string.scheduled_card_multi_return) }
        }
    }

}
