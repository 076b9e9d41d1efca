/*
 * A marker event with no fields, so its arrival is the only information it carries.
 */
package com.syletro.driverapp.eventbus

class RemoteConfigUpdateEvent
