/*
 * One loaded page of results, with a flag saying whether to replace earlier pages.
 */
package com.syletro.driverapp.ui.reserve.technician.viewmodel

import com.syletro.sdk.api.model.AvailableNowResult

data class Result(val list: List<AvailableNowResult>, val replace: Boolean)
