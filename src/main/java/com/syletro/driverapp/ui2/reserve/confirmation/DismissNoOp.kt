/*
 * A shared zero-argument callback whose invocation has no effect.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

object DismissNoOp : (() -> Unit) {

    override fun invoke() {}
}
