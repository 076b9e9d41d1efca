/*
 * Runs the subclass's execute on the dispatcher given at construction and wraps the return value
 * in Result.Success or any thrown Exception in Result.Error.
 */
package com.syletro.driverapp.configurations.domain.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class UseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {

    suspend operator fun invoke(parameters: P): Result<R> {
        return try {
            withContext(coroutineDispatcher) {
                execute(parameters).let {
                    Result.Success(it)
                }
            }
        } catch (e: Exception) {
            // This also catches CancellationException, since it is an Exception subclass.
            Result.Error(e)
        }
    }

    protected abstract suspend fun execute(parameters: P): R
}
