/*
 * Base for operations that run their work on an injected dispatcher and turn any thrown Exception
 * into a Result.Error instead of letting it propagate.
 */
package com.syletro.driverapp.reservation.domain.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class UseCase<in P, out R> constructor(
        private val coroutineDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(parameters: P): Result<R> {
        return try {
            withContext(coroutineDispatcher) {
                val data = execute(parameters)
                Result.Success(data)
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Subclasses put their work here, and callers reach it through invoke.
     */
    protected abstract suspend fun execute(parameters: P): R
}
