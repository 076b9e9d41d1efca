/*
 * Gives BizHours.Rule the shorter name Rule, which BhrUtil uses.
 */
@file:JvmName("BhrUtilKt")

package com.syletro.driverapp.content

import com.syletro.sdk.api.model.BizHours

typealias Rule = BizHours.Rule
