/*
 * Wraps a fixed image path as a function that always returns it.
 */
package com.syletro.driverapp.ui2.reserve.confirmation

internal class DefaultImageLambda(val defaultImage: String) : () -> String {
    override fun invoke(): String = defaultImage
}
