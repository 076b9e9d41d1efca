/*
 * Carries a success flag and a message that defaults to an empty string.
 */
package com.syletro.driverapp.eventbus

class ModuleLaunchResult(val success: Boolean, val message: String = "")
