/*
 * Converts reservation data in both directions between the app's domain models and the SDK's API
 * model classes. The toViewModel extensions create each SDK object with its no-argument
 * constructor and assign its fields inside also, while the to...Model extensions build domain
 * models through named constructor arguments. Timestamps are epoch-millisecond Longs on the domain
 * side and java.util.Date on the SDK side, so each direction wraps or unwraps them. Nested objects
 * are converted by calling the matching extension, and a null child stays null through the safe
 * call rather than becoming an empty object.
 */
package com.syletro.driverapp.data.room

import com.syletro.driverapp.reservation.domain.model.AccountCustomerModel
import com.syletro.driverapp.reservation.domain.model.ActiveReservationModel
import com.syletro.driverapp.reservation.domain.model.AtCreationModel
import com.syletro.driverapp.reservation.domain.model.DefaultFileModel
import com.syletro.driverapp.reservation.domain.model.DisplayInfoModel
import com.syletro.driverapp.reservation.domain.model.InvoiceItemModel
import com.syletro.driverapp.reservation.domain.model.InvoiceItemTypeModel
import com.syletro.driverapp.reservation.domain.model.InvoiceItemUnitsModel
import com.syletro.driverapp.reservation.domain.model.InvoiceModel
import com.syletro.driverapp.reservation.domain.model.OrganizationModel
import com.syletro.driverapp.reservation.domain.model.UserModel
import com.syletro.driverapp.reservation.domain.model.VehicleGroupModel
import com.syletro.driverapp.reservation.domain.model.VehicleModel
import com.syletro.driverapp.reservation.domain.model.VehicleTypeModel
import com.syletro.driverapp.ui2.reserve.filters.toViewModel
import com.syletro.driverapp.ui2.reserve.filters.toRuleModel
import com.syletro.driverapp.ui2.reserve.filters.toLocationModel
import com.syletro.driverapp.ui2.reserve.filters.toCoordinatesModel
import com.syletro.sdk.api.model.AtCreation
import com.syletro.sdk.api.model.DefaultFile
import com.syletro.sdk.api.model.DisplayInfo
import com.syletro.sdk.api.model.Invoice
import com.syletro.sdk.api.model.InvoiceItem
import com.syletro.sdk.api.model.InvoiceItemType
import com.syletro.sdk.api.model.Organization
import com.syletro.sdk.api.model.Reservation
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.Vehicle
import com.syletro.sdk.api.model.VehicleGroup
import com.syletro.sdk.api.model.VehicleType

import java.util.Date

/**
 * Builds the SDK Reservation from the domain model, converting each nested object with its own
 * toViewModel; rules, locations and GPS coordinates use the extensions imported from the reserve
 * filters package. A timestamp is wrapped only when present, so a null Long leaves the Date null;
 * for example createdTime 1000 becomes a Date one second after the epoch, and
 * toActiveReservationModel reads 1000 back through Date.time.
 */
fun ActiveReservationModel.toViewModel(): Reservation {
    return Reservation().also {
        it.id = this.id
        it.createdTime = this.createdTime?.let { time -> Date(time) }
        it.modifiedTime = this.modifiedTime?.let { time -> Date(time) }
        it.status = this.status
        it.type = this.type
        it.user = this.user?.toViewModel()
        it.vehicle = this.vehicle?.toViewModel()
        it.invoice = this.invoice?.toViewModel()
        it.rules = this.rules?.toViewModel()
        it.brokers = this.brokers
        it.organization = this.organization?.toViewModel()
        it.startReserved = this.startReserved?.let { time -> Date(time) }
        it.startReservedLimit = this.startReservedLimit?.let { time -> Date(time) }
        it.startReservedLocation = this.startReservedLocation?.toViewModel()
        it.startUsed = this.startUsed?.let { time -> Date(time) }
        it.startGpsCoordinates = this.startGpsCoordinates?.toViewModel()
        it.endReserved = this.endReserved?.let { time -> Date(time) }
        it.endReservedLimit = this.endReservedLimit?.let { time -> Date(time) }
        it.endReservedLocation = this.endReservedLocation?.toViewModel()
        it.endUsed = this.endUsed?.let { time -> Date(time) }
        it.endGpsCoordinates = this.endGpsCoordinates?.toViewModel()
    }
}

/**
 * Copies id and the two name fields only, the same three fields that toUserModel maps back.
 */
fun UserModel.toViewModel(): User {
    return User().also {
        it.id = this.id
        it.firstName = this.firstName
        it.lastName = this.lastName
    }
}

/**
 * The default file, type and group each convert through their own extension, and the type converts
 * its own default file too, so one vehicle can carry two separate DefaultFile objects.
 */
fun VehicleModel.toViewModel(): Vehicle {
    return Vehicle().also {
        it.id = this.id
        it.name = this.name
        it.brokers = this.brokers
        it.licensePlate = this.licensePlate
        it.defaultFile = this.defaultFile?.toViewModel()
        it.vehicleType = this.vehicleType?.toViewModel()
        it.group = this.group?.toViewModel()
    }
}

/**
 * No id is set here, matching toVehicleTypeModel, which also maps only make, model, asset class
 * and default file.
 */
fun VehicleTypeModel.toViewModel(): VehicleType {
    return VehicleType().also {
        it.assetClass = this.assetClass
        it.make = this.make
        it.model = this.model
        it.defaultFile = this.defaultFile?.toViewModel()
    }
}

/**
 * displayInfo is nested two levels deep: DisplayInfo wraps an AtCreation, which holds only the
 * disclaimer text.
 */
fun VehicleGroupModel.toViewModel(): VehicleGroup {
    return VehicleGroup().also {
        it.id = this.id
        it.name = this.name
        it.label = this.label
        it.defaultFile = this.defaultFile?.toViewModel()
        it.displayInfo = this.displayInfo?.toViewModel()
    }
}

/**
 * Shared by vehicles, vehicle types and vehicle groups; all six file fields are copied and none is
 * derived from another.
 */
fun DefaultFileModel.toViewModel(): DefaultFile {
    return DefaultFile().also {
        it.id = this.id
        it.name = this.name
        it.filename = this.filename
        it.displayName = this.displayName
        it.thumbnailUrl = this.thumbnailUrl
        it.urlPath = this.urlPath
    }
}

fun DisplayInfoModel.toViewModel(): DisplayInfo {
    return DisplayInfo().also {
        it.atCreation = this.atCreation?.toViewModel()
    }
}

fun AtCreationModel.toViewModel(): AtCreation {
    return AtCreation().also {
        it.disclaimer = this.disclaimer
    }
}

/**
 * The customer from accountCustomer is written into the SDK field accountCustomerId. invoiceItems
 * keeps its shape: a null list stays null, an empty list maps to an empty list, and items are
 * converted one by one in their original order. dueTime follows the same millisecond-to-Date rule
 * as the reservation timestamps.
 */
fun InvoiceModel.toViewModel(): Invoice {
    return Invoice().also {
        it.id = this.id
        it.accountCustomerId = this.accountCustomer?.toViewModel()
        it.status = this.status
        it.invoiceItems = this.invoiceItems?.map { invoiceItemModel -> invoiceItemModel.toViewModel() }
        it.description = this.description
        it.totalInvoiced = this.totalInvoiced
        it.totalCardPaid = this.totalCardPaid
        it.totalCreditPaid = this.totalCreditPaid
        it.totalTax = this.totalTax
        it.totalPreAuth = this.totalPreAuth
        it.totalPastDue = this.totalPastDue
        it.dueTime = this.dueTime?.let { dueTime -> Date(dueTime) }
    }
}

/**
 * Private, so only the invoice conversion above can call it; the other direction uses the public
 * toAccountCustomerModel.
 */
private fun AccountCustomerModel.toViewModel(): Invoice.AccountCustomer {
    return Invoice.AccountCustomer().also {
        it.id = this.id
        it.customerName = this.customerName
    }
}

/**
 * Every amount and qHumanized is copied as given; lineTotal is not recomputed from quantity and
 * unitPrice or from linePreTax and lineTax, so the model's values must already agree with each
 * other.
 */
fun InvoiceItemModel.toViewModel(): InvoiceItem {
    return InvoiceItem().also {
        it.id = this.id
        it.description = this.description
        it.quantity = this.quantity
        it.unitPrice = this.unitPrice
        it.lineTotal = this.lineTotal
        it.linePreTax = this.linePreTax
        it.lineTax = this.lineTax
        it.qHumanized = this.qHumanized
        it.invoiceItemType = this.invoiceItemType?.toViewModel()
    }
}

/**
 * units becomes the nested InvoiceItemType.InvoiceItemUnits class through the conversion below.
 */
fun InvoiceItemTypeModel.toViewModel(): InvoiceItemType {
    return InvoiceItemType().also {
        it.id = this.id
        it.name = this.name
        it.units = this.units?.toViewModel()
    }
}

/**
 * total and perUnit are copied unchanged.
 */
fun InvoiceItemUnitsModel.toViewModel(): InvoiceItemType.InvoiceItemUnits {
    return InvoiceItemType.InvoiceItemUnits().also {
        it.total = this.total
        it.perUnit = this.perUnit
    }
}

/**
 * Copies id, idSlug and name with no other organization data.
 */
fun OrganizationModel.toViewModel(): Organization {
    return Organization().also {
        it.id = this.id
        it.idSlug = this.idSlug
        it.name = this.name
    }
}

/**
 * Inverse of ActiveReservationModel.toViewModel: each Date is reduced to its epoch milliseconds
 * through Date.time. createdTime and modifiedTime are read without a safe call, unlike every other
 * date here, so the reservation must have both set before this is called. Named arguments keep
 * each value tied to its parameter whatever the constructor's order.
 */
fun Reservation.toActiveReservationModel(): ActiveReservationModel {
    return ActiveReservationModel(
        id = this.id,
        createdTime = this.createdTime.time,
        modifiedTime = this.modifiedTime.time,
        status = this.status,
        type = this.type,
        user = this.user?.toUserModel(),
        vehicle = this.vehicle?.toVehicleModel(),
        invoice = this.invoice?.toInvoiceModel(),
        rules = this.rules?.toRuleModel(),
        brokers = this.brokers,
        organization = this.organization?.toOrganizationModel(),
        startReserved = this.startReserved?.time,
        startUsed = this.startUsed?.time,
        startReservedLimit = this.startReservedLimit?.time,
        startGpsCoordinates = this.startGpsCoordinates?.toCoordinatesModel(),
        startReservedLocation = this.startReservedLocation?.toLocationModel(),
        endReserved = this.endReserved?.time,
        endUsed = this.endUsed?.time,
        endReservedLimit = this.endReservedLimit?.time,
        endGpsCoordinates = this.endGpsCoordinates?.toCoordinatesModel(),
        endReservedLocation = this.endReservedLocation?.toLocationModel()
    )
}

/**
 * Mirror of UserModel.toViewModel for the same three fields.
 */
fun User.toUserModel(): UserModel {
    return UserModel(
        id = this.id,
        firstName = this.firstName,
        lastName = this.lastName
    )
}

/**
 * Type, default file and group each become null when absent instead of being built as empty
 * models.
 */
fun Vehicle.toVehicleModel(): VehicleModel {
    return VehicleModel(
        id = this.id,
        name = this.name,
        licensePlate = this.licensePlate,
        vehicleType = this.vehicleType?.toVehicleTypeModel(),
        defaultFile = this.defaultFile?.toDefaultFileModel(),
        group = this.group?.toVehicleGroupModel(),
        brokers = this.brokers
    )
}

/**
 * The nested default file is converted separately from any file on the owning vehicle.
 */
fun VehicleType.toVehicleTypeModel(): VehicleTypeModel {
    return VehicleTypeModel(
        make = this.make,
        model = this.model,
        assetClass = this.assetClass,
        defaultFile = this.defaultFile?.toDefaultFileModel()
    )
}

/**
 * displayInfo is converted only when present, and its AtCreation likewise, so either level can be
 * null in the result.
 */
fun VehicleGroup.toVehicleGroupModel(): VehicleGroupModel {
    return VehicleGroupModel(
        id = this.id,
        label = this.label,
        name = this.name,
        defaultFile = this.defaultFile?.toDefaultFileModel(),
        displayInfo = this.displayInfo?.toDisplayInfoModel()
    )
}

/**
 * Inverse of DefaultFileModel.toViewModel; the fields are passed by name, so their order here has
 * no effect.
 */
fun DefaultFile.toDefaultFileModel(): DefaultFileModel {
    return DefaultFileModel(
        id = this.id,
        displayName = this.displayName,
        filename = this.filename,
        thumbnailUrl = this.thumbnailUrl,
        name = this.name,
        urlPath = this.urlPath
    )
}

/**
 * DisplayInfoModel is built positionally, so its first constructor parameter must be the nested
 * atCreation.
 */
fun DisplayInfo.toDisplayInfoModel(): DisplayInfoModel {
    return DisplayInfoModel(this.atCreation?.toAtCreationModel())
}

/**
 * AtCreationModel is also built positionally, with the disclaimer as its single argument.
 */
fun AtCreation.toAtCreationModel(): AtCreationModel {
    return AtCreationModel(this.disclaimer)
}

/**
 * accountCustomerId holds an Invoice.AccountCustomer object, since toAccountCustomerModel is
 * declared on that type. It is stored as accountCustomer.
 */
fun Invoice.toInvoiceModel(): InvoiceModel {
    // Reverse of InvoiceModel.toViewModel; dueTime is read with a safe call, so an invoice without
    // a due date yields a null Long, and a null item list stays null.
    return InvoiceModel(
        id = this.id,
        accountCustomer = this.accountCustomerId?.toAccountCustomerModel(),
        invoiceItems = this.invoiceItems?.map { it.toInvoiceItemModel() },
        status = this.status,
        description = this.description,
        totalInvoiced = this.totalInvoiced,
        totalCardPaid = this.totalCardPaid,
        totalCreditPaid = this.totalCreditPaid,
        totalTax = this.totalTax,
        totalPreAuth = this.totalPreAuth,
        totalPastDue = this.totalPastDue,
        dueTime = this.dueTime?.time
    )
}

/**
 * Copies id and customerName, the same pair the private toViewModel above sets.
 */
fun Invoice.AccountCustomer.toAccountCustomerModel(): AccountCustomerModel {
    return AccountCustomerModel(
        id = this.id,
        customerName = this.customerName
    )
}

/**
 * No amount is recalculated; every value comes straight from the SDK item, and a missing item type
 * stays null.
 */
fun InvoiceItem.toInvoiceItemModel(): InvoiceItemModel {
    return InvoiceItemModel(
        id = this.id,
        description = this.description,
        invoiceItemType = this.invoiceItemType?.toInvoiceItemTypeModel(),
        quantity = this.quantity,
        unitPrice = this.unitPrice,
        lineTotal = this.lineTotal,
        linePreTax = this.linePreTax,
        lineTax = this.lineTax,
        qHumanized = this.qHumanized
    )
}

/**
 * units is converted only when present, otherwise the model gets null.
 */
fun InvoiceItemType.toInvoiceItemTypeModel(): InvoiceItemTypeModel {
    return InvoiceItemTypeModel(
        id = this.id,
        name = this.name,
        units = this.units?.toInvoiceItemUnitsModel()
    )
}

/**
 * Inverse of InvoiceItemUnitsModel.toViewModel, copying total and perUnit as they are.
 */
fun InvoiceItemType.InvoiceItemUnits.toInvoiceItemUnitsModel(): InvoiceItemUnitsModel {
    return InvoiceItemUnitsModel(
        total = this.total,
        perUnit = this.perUnit
    )
}

/**
 * Inverse of OrganizationModel.toViewModel over id, idSlug and name.
 */
fun Organization.toOrganizationModel(): OrganizationModel {
    return OrganizationModel(
        id = this.id,
        idSlug = this.idSlug,
        name = this.name
    )
}
