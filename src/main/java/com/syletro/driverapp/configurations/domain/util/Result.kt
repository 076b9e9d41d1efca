/*
 * Holds either a Success carrying a value or an Error carrying an Exception, so a when over it is
 * exhaustive.
 */
package com.syletro.driverapp.configurations.domain.util

sealed class Result<out R> {

    data class Success<T>(val data: T) : Result<T>()
    data class Error( val exception: Exception) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error ->"Error[exception=$exception]"
        }
    }
}
