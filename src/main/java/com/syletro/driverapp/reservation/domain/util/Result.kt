/*
 * Carries either a successful value or a caught exception, so callers branch with an exhaustive
 * when instead of catching.
 */
package com.syletro.driverapp.reservation.domain.util

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
