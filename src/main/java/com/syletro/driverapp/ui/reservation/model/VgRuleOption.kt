/*
 * Wraps a RuleSet so that its string form is the rule set's name.
 */
package com.syletro.driverapp.ui.reservation.model

import com.syletro.sdk.api.model.RuleSet

class VgRuleOption(val ruleSet: RuleSet) {
    override fun toString(): String = ruleSet.name
}
