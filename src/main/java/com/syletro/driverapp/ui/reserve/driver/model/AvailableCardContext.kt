package com.syletro.driverapp.ui.reserve.driver.model

import android.location.Location

import com.syletro.sdk.api.model.Available
import com.syletro.sdk.api.model.AvailableResult
import com.syletro.sdk.api.model.RuleSet

import java.io.Serializable

// Bundles a result with its availability, rules and the self location
class AvailableCardContext(
    val result: AvailableResult,
    val available: Available,
    val rules: RuleSet,
    val selfLocation: Location,
    val selectedStartLocationId: Long?
) : Serializable
