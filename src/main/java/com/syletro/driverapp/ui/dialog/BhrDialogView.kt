/*
 * Shows a vehicle's label, its start location and its weekly business hours. Each constructor
 * inflates the same binding into the frame, and populate fills it: label and location come
 * straight from the AvailableCardContext, while the hours are fetched asynchronously by bhrsId and
 * laid out day by day when the call returns. Both callbacks return early once the context is dead.
 */
package com.syletro.driverapp.ui.dialog

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import com.syletro.driverapp.R
import com.syletro.driverapp.content.BhrUtil
import com.syletro.driverapp.content.ResourceUtil
import com.syletro.driverapp.content.VehicleDisplay
import com.syletro.driverapp.databinding.DialogBhrBinding
import com.syletro.driverapp.databinding.ViewBhrItemBinding
import com.syletro.driverapp.rules.AvailableUtil
import com.syletro.driverapp.ui.common.LifecycleUtil
import com.syletro.driverapp.ui.reserve.driver.model.AvailableCardContext
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.BizHours
import com.syletro.sdk.api.model.meta.Meta
import java.time.DayOfWeek
import java.time.format.TextStyle

/**
 * The view used inside the [BhrDialogFragment].
 */
class BhrDialogView : FrameLayout {

  /* --- Constructors --- */

  constructor(context: Context) : super(context) {
    binding = DialogBhrBinding.inflate(LayoutInflater.from(context), this, true)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
    binding = DialogBhrBinding.inflate(LayoutInflater.from(context), this, true)
  }

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
    binding = DialogBhrBinding.inflate(LayoutInflater.from(context), this, true)
  }

  /* --- Members --- */

  val binding: DialogBhrBinding

  /* --- Methods --- */

  /**
   * Populate [BhrDialogView] with the [AvailableCardContext].
   *
   * @param ac the result embedded context of the vehicle
   */
  fun populate(ac: AvailableCardContext) {
    val vd = VehicleDisplay(ac.result, ac.rules)
    binding.vehicleLabel.text = vd.mainLabel

    // Location
    val locationId = ac.result.locations.startLocationId
    // Falls back to "?" when the start location is not among the available locations.
    val location = AvailableUtil.findLocationById(locationId, ac.available)
    if (location != null) {
      binding.locationName.text = location.name + "\n" + location.address
    } else {
      binding.locationName.text = "?"
    }

    // BHRs
    val bhrsId = ac.result.withinBhrs.bhrsId
    // Cleared before the request so rows from an earlier populate call don't pile up with new
    // ones.
    binding.bhrTimes.removeAllViews()
    LMSDK.api().getBizHours(bhrsId).enqueue(object : LMDataCallback<BizHours>() {
      override fun onSuccess(data: BizHours, meta: Meta) {
        if (LifecycleUtil.isContextDead(context)) return
        val bhrRuleBuckets = BhrUtil.createBhrBucketMap()
        // Groups rules into one bucket per day; a null rule list adds nothing, yet each day from
        // getOrderedDays still gets a row below.
        data.bhRules?.forEach {
          val day = BhrUtil.ruleToDay(it)
          BhrUtil.requireBhrBucket(bhrRuleBuckets, day).add(it)
        }

        BhrUtil.getOrderedDays().forEach { day: DayOfWeek ->
          val ruleLayoutInflator = (context as Activity).layoutInflater
          val bhrRuleBucket = BhrUtil.requireBhrBucket(bhrRuleBuckets, day)
          ViewBhrItemBinding.inflate(ruleLayoutInflator, binding.bhrTimes, true).also {
            it.dayName.text = day.getDisplayName(TextStyle.FULL, ResourceUtil.getPrimaryLocale())
            // The with block supplies the BhrUtil receiver that getOpenHours is called in.
            it.dayHours.text = with(BhrUtil) { bhrRuleBucket.getOpenHours(context) }
          }
        }
      }

      override fun onError(error: LMCallError) {
        if (LifecycleUtil.isContextDead(context)) return
        // A failed fetch only shows a toast; the hours list stays empty.
        Toast.makeText(context, R.string.bhr_fetch_error, Toast.LENGTH_SHORT).show()
      }
    })
  }
}
