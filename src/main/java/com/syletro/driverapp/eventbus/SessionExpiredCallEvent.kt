package com.syletro.driverapp.eventbus

/**
 * Fires to indicate the user's session has expired.
 */
class SessionExpiredCallEvent
