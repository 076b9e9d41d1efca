/*
 * Fills one framed card layout from either an availability result or an existing reservation
 * through a single view binding, which whichever constructor runs inflates and attaches. Callers
 * create the card, call one of the two populate methods, then add the view returned by
 * getCardView, which is the card itself. Availability mode fills the id, name, distance from the
 * driver, fuel and image. Reservation mode fills the id, name and image, shows the plate only when
 * a confirmed vehicle exists, always hides the distance chip, and shows telemetry only when the
 * fuel and status conditions both hold.
 */
package com.syletro.driverapp.ui.reservation.cards

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.syletro.driverapp.R
import com.syletro.driverapp.content.FormatUtil
import com.syletro.driverapp.content.VehicleDisplay
import com.syletro.driverapp.content.VisibilityRules
import com.syletro.driverapp.databinding.ViewReservationCardBinding
import com.syletro.driverapp.geo.DistanceMetrics
import com.syletro.driverapp.ui.reserve.driver.model.AvailableCardContext
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.constants.ReservationStatus
import com.squareup.picasso.Picasso

/**
 * This class can be used to populate either an availability result OR Reservation result into
 * a card.
 */
class ReservationCardView : FrameLayout, ReservationCard {

    /**
     * Set in every constructor; inflating with attachToRoot true makes the layout's views children
     * of this FrameLayout.
     */
    val binding: ViewReservationCardBinding

    /**
     * The one- and two-argument constructors chain down to the three-argument one, so for them the
     * binding is inflated exactly once.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewReservationCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * This form calls the matching FrameLayout constructor directly, so it has to inflate the
     * binding itself.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = ViewReservationCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun getCardView(): View {
        return this
    }

    override fun populateAvailability(ac: AvailableCardContext) {
        val displayData = VehicleDisplay(ac.result, ac.rules)

        binding.infoId.text = context.getString(R.string.availability_card_vehicle_id, ac.result.vehicle.id.toString())
        // The name joins the vehicle group label and the id, so a group labelled Sedan with id 42
        // gives "Sedan #42".
        binding.infoName.text = ac.result.vehicle.group.label + " #" + ac.result.vehicle.id
        binding.infoPlate.text = context.getString(R.string.availability_card_plate, ac.result.vehicle.id.toString())

        // The distance is measured from the driver's own location to the vehicle, then formatted
        // as text for the chip.
        val distanceMeters = DistanceMetrics.getMetersToVehicle(ac.selfLocation, ac.result.vehicle)
        binding.distanceChip.text = FormatUtil.formatDistance(context, distanceMeters)
        binding.fuelLevel.populateFuelLevel(ac.result.vehicle.fuelLevel)

        // Picasso loads the image asynchronously and shows the placeholder drawable until the load
        // finishes.
        Picasso.with(context)
                .load(displayData.imageUrl)
                .placeholder(R.drawable.ic_directions_car_placeholder)
                .into(binding.previewImage)
    }

    override fun populateReservationList(reservation: Reservation) {
        val reservationIdStr = reservation.id.toString()
        val displayData = VehicleDisplay(reservation)

        // A null or empty image URL skips the load, so previewImage keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(displayData.imageUrl)) {
            Picasso.with(context)
                    .load(displayData.imageUrl)
                    .placeholder(R.drawable.ic_directions_car_placeholder)
                    .into(binding.previewImage)
        }

        binding.infoId.text = context.getString(R.string.reservation_card_reservation_id, reservationIdStr)
        binding.infoName.text = displayData.mainLabel

        // The plate comes only from a confirmed vehicle. Without one, the plate row is set to
        // GONE, so it takes no space in the layout.
        val confirmedVehicleInfo = displayData.confirmed
        if (confirmedVehicleInfo != null) {
            binding.infoPlate.text = context.getString(R.string.reservation_card_plate, confirmedVehicleInfo.plate)
            binding.infoPlate.visibility = View.VISIBLE
        } else {
            binding.infoPlate.visibility = View.GONE
        }

        // In a reservation card, no distance
        binding.distanceChip.visibility = View.GONE

        // In the reservation card, add fuel level if exists
        if (reservation.vehicle.fuelLevel != null && VisibilityRules.showFuelInProgress()) {
            // This branch needs both a non-null fuel level and the visibility rule, and then shows
            // the level for an in-progress reservation. If either is missing, the telemetry
            // container is hidden below.
            binding.fuelLevel.populateFuelLevel(reservation.vehicle.fuelLevel)
            // The fuel view is filled before the status check, so a reservation that has fuel data
            // but is not in progress still gets its level set, with the container hidden.
            binding.telemetryContainer.visibility = if (reservation.status.equals(ReservationStatus.INPROGRESS)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            binding.telemetryContainer.visibility = View.GONE
        }
    }

}
