/*
 * A shared callback that does nothing when invoked, for cases needing no action.
 */
package com.syletro.driverapp.ui2.commons

internal object SuccessDialogNoOp : () -> Unit {
    override fun invoke() = Unit
}
