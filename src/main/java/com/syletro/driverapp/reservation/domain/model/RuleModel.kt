/*
 * Describes a named reservation rule whose limits and timing settings are each optional, where
 * null means the setting is absent.
 */
package com.syletro.driverapp.reservation.domain.model

/**
 * Only id and name are fixed; every setting is a var and can be reassigned after construction.
 */
data class RuleModel(
    val id: Long,
    val name: String,
    var durationMax: UnitsValueModel? = null,
    var durationMin: UnitsValueModel? = null,
    var reserveAheadMax: UnitsValueModel? = null,
    var gracePeriod: UnitsValueModel? = null,
    var earlyStart: UnitsValueModel? = null,
    var lockIn: UnitsValueModel? = null,
    var vehicleConfirmed: UnitsValueModel? = null,
    var maxLate: UnitsValueModel? = null,
    var startTimeResolution: UnitsValueModel? = null,
    var endTimeResolution: UnitsValueModel? = null,
    var durationDefault: UnitsValueModel? = null,
    var durationAdjustEnd: UnitsValueModel? = null,
    var paymentFrameworkInfo: PaymentFrameworkInfoModel? = null
)
