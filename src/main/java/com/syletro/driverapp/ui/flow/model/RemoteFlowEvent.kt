/*
 * Serializable holder of an object type, a numeric object id and a flow slug.
 */
package com.syletro.driverapp.ui.flow.model

import java.io.Serializable

class RemoteFlowEvent(val objectType: String, val objectId: Long, val flowSlug: String): Serializable
