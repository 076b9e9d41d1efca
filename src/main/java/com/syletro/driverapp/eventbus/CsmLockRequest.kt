package com.syletro.driverapp.eventbus

/**
 * Signals that the user wishes to lock the vehicle and end the booking.
 */
class CsmLockRequest
