/*
 * Holds a named rule set whose limits are each an optional UnitsValueEntity, plus optional payment
 * framework info.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

/**
 * Only id and name must be given; every other property is a mutable var that defaults to null.
 */
data class RuleEntity(
    val id: Long,
    val name: String,
    var durationMax: UnitsValueEntity? = null,
    var durationMin: UnitsValueEntity? = null,
    var reserveAheadMax: UnitsValueEntity? = null,
    var gracePeriod: UnitsValueEntity? = null,
    var earlyStart: UnitsValueEntity? = null,
    var lockIn: UnitsValueEntity? = null,
    var vehicleConfirmed: UnitsValueEntity? = null,
    var maxLate: UnitsValueEntity? = null,
    var startTimeResolution: UnitsValueEntity? = null,
    var endTimeResolution: UnitsValueEntity? = null,
    var durationDefault: UnitsValueEntity? = null,
    var durationAdjustEnd: UnitsValueEntity? = null,
    var paymentFrameworkInfo: PaymentFrameworkInfoEntity? = null
)
