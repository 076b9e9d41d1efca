/*
 * Converts a RuleModel into the local RuleEntity, passing id and name straight across and
 * converting each optional setting through its own toEntity. The JvmName gives Java callers the
 * class name RuleModelKt.
 */
@file:JvmName("RuleModelKt")

package com.syletro.driverapp.reservation.domain.model

import com.syletro.driverapp.reservation.data.datasource.local.model.RuleEntity

fun RuleModel.toEntity(): RuleEntity {
    // Each safe call keeps a null setting null, so a rule field left unset stays unset in the
    // entity.
    return RuleEntity(
        id = id,
        name = name,
        durationMax = durationMax?.toEntity(),
        durationMin = durationMin?.toEntity(),
        reserveAheadMax = reserveAheadMax?.toEntity(),
        gracePeriod = gracePeriod?.toEntity(),
        earlyStart = earlyStart?.toEntity(),
        lockIn = lockIn?.toEntity(),
        vehicleConfirmed = vehicleConfirmed?.toEntity(),
        maxLate = maxLate?.toEntity(),
        startTimeResolution = startTimeResolution?.toEntity(),
        endTimeResolution = endTimeResolution?.toEntity(),
        durationDefault = durationDefault?.toEntity(),
        durationAdjustEnd = durationAdjustEnd?.toEntity(),
        paymentFrameworkInfo = paymentFrameworkInfo?.toEntity()
    )
}
