/*
 * Groups the payment events for creation, cancellation and modification, and maps the group into
 * its storage entity by converting each event.
 */
package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.PaymentFrameworkInfoEntity

data class PaymentFrameworkInfoModel(
    var atCreation: PaymentEventModel? = null,
    var atCancel: PaymentEventModel? = null,
    var uponModify: PaymentEventModel? = null
)

/**
 * A missing event stays null instead of becoming an empty entity.
 */
fun PaymentFrameworkInfoModel.toEntity(): PaymentFrameworkInfoEntity =
    PaymentFrameworkInfoEntity(
        atCreation = this.atCreation?.toEntity(),
        atCancel = this.atCancel?.toEntity(),
        uponModify = this.uponModify?.toEntity(),
    )
