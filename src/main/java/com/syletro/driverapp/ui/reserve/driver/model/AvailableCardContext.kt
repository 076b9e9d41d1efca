package com.syletro.driverapp.ui.reserve.driver.model

import android.location.Location

import com.syletro.sdk.api.model.Available
import com.syletro.sdk.api.model.AvailableResult
import com.syletro.sdk.api.model.RuleSet

import java.io.Serializable

// Bundles a result with its availability, rules and the self location. The platform Location is
// not serializable, so it is left out when the context is serialized (the hours dialog's argument
// and saved state, which never read it).
class AvailableCardContext(
    val result: AvailableResult,
    val available: Available,
    val rules: RuleSet,
    @Transient val selfLocation: Location,
    val selectedStartLocationId: Long?
) : Serializable
