package com.syletro.driverapp.eventbus

import com.syletro.driverapp.ui.flow.model.FlowEvent

/**
 * Generic communication event that signals when a given sequence completes
 */
class FlowCompletion(val type: FlowEvent)
