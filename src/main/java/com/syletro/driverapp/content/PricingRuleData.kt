/*
 * One ready-to-show pricing row: name, day and hours range, formatted price, unit label.
 */
package com.syletro.driverapp.content

data class PricingRuleData(val name: String,
                        val dayHours: String,
                        val price: String,
                        val unit: String)
