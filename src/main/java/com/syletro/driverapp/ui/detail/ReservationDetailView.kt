/*
 * A FrameLayout that inflates the reservation detail layout into itself and fills it from a
 * Reservation. It binds the vehicle, the scheduled start and end with their duration, and the
 * actual start and end times when either exists. The hosting activity calls populateFields each
 * time the reservation changes. It also wraps edit mode with onEditOpen and onEditClose, which
 * hide and show the whole times section.
 */
package com.syletro.driverapp.ui.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.syletro.driverapp.R
import com.syletro.driverapp.content.DateFormat
import com.syletro.driverapp.content.FormatUtil
import com.syletro.driverapp.content.VehicleDisplay
import com.syletro.driverapp.content.VisibilityRules
import com.syletro.driverapp.databinding.ViewReservationDetailBinding
import com.syletro.driverapp.databinding.ViewReservationTimeBinding
import com.syletro.driverapp.rules.TimeUtil
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.constants.ReservationStatus
import java.util.Date

class ReservationDetailView : FrameLayout {

    /**
     * Both constructors inflate this binding, so it is ready whichever constructor the framework
     * uses.
     */
    val binding: ViewReservationDetailBinding
    lateinit var reservation: Reservation

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        // inflate layout
        binding = ViewReservationDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {

        // inflate layout
        binding = ViewReservationDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Stores the reservation, then sets binding variables and time rows directly. It can be called
     * again with a new reservation, but only the branches shown here change visibility.
     */
    fun populateFields(reservation: Reservation) {
        this.reservation = reservation

        // sub-views
        binding.vehicle = reservation.vehicle
        binding.displayData = VehicleDisplay(reservation)
        binding.reservation = reservation
        populateTimeContainer(
            binding.startTimeContainer,
            R.string.reservation_time_scheduled_start,
            reservation.startReserved
        )
        populateTimeContainer(
            binding.endTimeContainer,
            R.string.reservation_time_scheduled_end,
            reservation.endReserved
        )

        // scheduled duration in seconds
        val timeDiff = (reservation.endReserved.time - reservation.startReserved.time) / 1000
        // The millisecond difference is divided by 1000 to give seconds: a 10:00 to 11:30
        // reservation gives 5,400,000 ms, which becomes 5400 seconds, formatted with the units of
        // the reservation's end-adjust rule.
        val units = reservation.rules.durationAdjustEnd.units
        binding.timeDiff = TimeUtil.getFormattedDuration(timeDiff, units)
        binding.setCompactTimers(true)

        // actual times
        if (reservation.startUsed != null || reservation.endUsed != null) {
            // show section
            binding.actualTimesContainer.visibility = View.VISIBLE

            // populate start time, and end time only if used
            binding.actualEndTimeContainer.setFullDate(true)
            binding.actualStartTimeContainer.setFullDate(true)
            // The start row always passes true, so a null startUsed hides that row. The end row
            // passes true only when endUsed exists. A null endUsed passes false and leaves that
            // row's visibility and text as they were.
            populateTimeContainer(
                binding.actualStartTimeContainer,
                R.string.reservation_time_actual_start,
                reservation.startUsed,
                true
            )
            populateTimeContainer(
                binding.actualEndTimeContainer,
                R.string.reservation_time_actual_end,
                reservation.endUsed,
                reservation.endUsed != null
            )
        } else {
            binding.actualTimesContainer.visibility = View.GONE
        }

        // telemetry
        if (!VisibilityRules.showFuelInProgress() && reservation.status === ReservationStatus.INPROGRESS) {
            // Only the in-progress case with the fuel rule off hides telemetry; no branch here
            // sets it visible again.
            binding.reservationDetailTelemetryContainer.visibility = View.GONE
        }
    }

    /**
     * With a time, sets the title and formats the date in the full date, time, month and year
     * style using the default locale. With toggleInvisible true, it also shows the root, or hides
     * it when the time is null. With false, visibility is never touched.
     */
    private fun populateTimeContainer(
        container: ViewReservationTimeBinding,
        titleResId: Int,
        time: Date?,
        toggleInvisible: Boolean = false
    ) {
        // show time or set visibility none if no time to display
        if (time != null) {
            if (toggleInvisible) container.root.visibility = View.VISIBLE
            container.timeTitle.text = context.getText(titleResId)
            container.time.text = DateFormat.shortDate(
                time,
                FormatUtil.getDefaultLocale(context),
                DateFormat.Part.FULL_DATE_TIME_MONTH_YEAR
            )
        } else if (toggleInvisible) container.root.visibility = View.GONE
    }

    /**
     * One call hides every time row together for edit mode; onEditClose shows the section again.
     */
    fun onEditOpen() {
        binding.allTimesContainer.visibility = View.GONE
    }

    fun onEditClose() {
        binding.allTimesContainer.visibility = View.VISIBLE
    }
}
