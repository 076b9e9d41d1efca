/*
 * A marker class with no fields, so receivers can act on its type alone.
 */
package com.syletro.driverapp.eventbus

class HomeEndRequest
