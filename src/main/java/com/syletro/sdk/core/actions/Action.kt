package com.syletro.sdk.core.actions

/**
 * Sealed, so implementers must share this package and module, and a `when` over Action can be
 * exhaustive.
 */
sealed interface Action
