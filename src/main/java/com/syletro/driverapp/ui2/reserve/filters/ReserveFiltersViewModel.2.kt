package com.syletro.driverapp.ui2.reserve.filters

import com.syletro.driverapp.reservation.domain.model.CoordinatesModel
import com.syletro.driverapp.reservation.domain.model.LocationModel
import com.syletro.driverapp.reservation.domain.model.LocationsModel
import com.syletro.driverapp.reservation.domain.model.PaymentEventModel
import com.syletro.driverapp.reservation.domain.model.PaymentFrameworkInfoModel
import com.syletro.driverapp.reservation.domain.model.RuleModel
import com.syletro.driverapp.reservation.domain.model.UnitsValueModel
import com.syletro.sdk.api.model.AvailableLocations
import com.syletro.sdk.api.model.Coordinates
import com.syletro.sdk.api.model.Location
import com.syletro.sdk.api.model.RuleSet
import com.syletro.sdk.api.model.UnitsValue

// Mappings from domain model to data models
fun RuleModel.toViewModel() = RuleSet().also { model ->
    model.id = this.id
    model.name = this.name
    // A null rule value maps to null, so a limit that is absent in the domain model stays absent
    // in the RuleSet rather than becoming an empty UnitsValue.
    model.durationMax = this.durationMax?.toViewModel()
    model.durationMin = this.durationMin?.toViewModel()
    model.reserveAheadMax = this.reserveAheadMax?.toViewModel()
    model.gracePeriod = this.gracePeriod?.toViewModel()
    model.earlyStart = this.earlyStart?.toViewModel()
    model.lockIn = this.lockIn?.toViewModel()
    model.vehicleConfirmed = this.vehicleConfirmed?.toViewModel()
    model.maxLate = this.maxLate?.toViewModel()
    model.startTimeResolution = this.startTimeResolution?.toViewModel()
    model.endTimeResolution = this.endTimeResolution?.toViewModel()
    model.durationDefault = this.durationDefault?.toViewModel()
    model.durationAdjustEnd = this.durationAdjustEnd?.toViewModel()
    // The payment framework is optional as a whole. When it is null, the RuleSet field is set to
    // null as well.
    model.paymentFrameworkInfo = this.paymentFrameworkInfo?.toViewModel()
}

fun LocationsModel.toViewModel() = AvailableLocations().also { model ->
    model.hasAvailable = this.hasAvailable
    model.location = this.location?.toViewModel()
}

fun LocationModel.toViewModel() = Location().also { model ->
    model.id = this.id
    model.name = this.name
    model.address = this.address
    model.center = this.center.toViewModel()
}

/**
 * The domain fields lat and lng become latitude and longitude. Coordinates.toCoordinatesModel
 * reads them back as doubles.
 */
fun CoordinatesModel.toViewModel() = Coordinates().also { model ->
    model.latitude = this.lat
    model.longitude = this.lng
}

fun UnitsValueModel.toViewModel() = UnitsValue().also { model ->
    model.units = this.units
    model.magnitude = this.magnitude
}

fun PaymentFrameworkInfoModel.toViewModel() = RuleSet.PaymentFrameworkInfo().also { framework ->
    framework.atCreation = this.atCreation?.toViewModel()
    framework.atCancel = this.atCancel?.toViewModel()
    framework.uponModify = this.uponModify?.toViewModel()
}

fun PaymentEventModel.toViewModel() = RuleSet.PaymentEvent().also { event ->
    event.processType = this.processType
    event.disclaimer = this.disclaimer
}

// Mappings from data models to domain model

fun RuleSet.toRuleModel() = RuleModel(
    this.id.toLong(),
    this.name,
    this.durationMax.toUnitsValueModel(),
    this.durationMin.toUnitsValueModel(),
    this.reserveAheadMax.toUnitsValueModel(),
    this.gracePeriod.toUnitsValueModel(),
    this.earlyStart.toUnitsValueModel(),
    this.lockIn.toUnitsValueModel(),
    this.vehicleConfirmed.toUnitsValueModel(),
    this.maxLate.toUnitsValueModel(),
    this.startTimeResolution.toUnitsValueModel(),
    this.endTimeResolution.toUnitsValueModel(),
    this.durationDefault.toUnitsValueModel(),
    this.durationAdjustEnd.toUnitsValueModel(),
    this.paymentFrameworkInfo?.toPaymentFrameworkInfoModel()

)

/**
 * The arguments are positional, so their order must match the LocationsModel constructor.
 */
fun AvailableLocations.toLocationModel() = LocationsModel(
    hasAvailable.toLong(),
    location.toLocationModel()
)

/**
 * Only center is passed by name. The other three arguments rely on the LocationModel parameter
 * order.
 */
fun Location.toLocationModel() = LocationModel(
    this.id.toLong(),
    this.name,
    this.address,
    center = this.center.toCoordinatesModel()
)

fun Coordinates.toCoordinatesModel() = CoordinatesModel(
    this.latitude.toDouble(),
    this.longitude.toDouble()
)

fun UnitsValue.toUnitsValueModel(): UnitsValueModel {
    return UnitsValueModel(
        this.units,
        this.magnitude
    )
}

/**
 * Each payment event is mapped on its own, so any of the three may be null while the others are
 * kept.
 */
fun RuleSet.PaymentFrameworkInfo.toPaymentFrameworkInfoModel() =
        PaymentFrameworkInfoModel(this.atCreation?.toPaymentEventModel(),
                this.atCancel?.toPaymentEventModel(),
                this.uponModify?.toPaymentEventModel())
fun RuleSet.PaymentEvent.toPaymentEventModel() =
    PaymentEventModel(this.processType, this.disclaimer)
