/*
 * Groups checked constraints by outcome, and passedAll is true whenever failed is empty, even when
 * nothing was checked.
 */
package com.syletro.driverapp.rules

data class ConstraintResult(val passed: List<Constraint>, val failed: List<Constraint>) {
    val passedAll: Boolean
        get() = failed.isEmpty()
}
