package com.syletro.sdk.core.actions

/**
 * An action the user can take on a reservation or its vehicle; the app adds its own (DummyAction).
 */
interface Action
