/*
 * Converts a locally stored rule entity into the domain RuleModel. Each nullable nested setting is
 * mapped through its own toModel, and absent settings stay null.
 */
package com.syletro.driverapp.reservation.data.datasource.local.model

import com.syletro.driverapp.reservation.domain.model.RuleModel

/**
 * Arguments are passed by position, so their order must match RuleModel's constructor parameters.
 */
internal fun RuleEntity.toModel() =
    RuleModel(
        id,
        name,
        durationMax?.toModel(),
        durationMin?.toModel(),
        reserveAheadMax?.toModel(),
        gracePeriod?.toModel(),
        earlyStart?.toModel(),
        lockIn?.toModel(),
        vehicleConfirmed?.toModel(),
        maxLate?.toModel(),
        startTimeResolution?.toModel(),
        endTimeResolution?.toModel(),
        durationDefault?.toModel(),
        durationAdjustEnd?.toModel(),
        paymentFrameworkInfo?.toModel(),
    )
