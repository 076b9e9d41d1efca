/*
 * Holds one person's name as title-cased parts, where middle may be empty.
 */
package com.syletro.driverapp.scan

data class NormalizedName(val first: String, val middle: String, val last: String)
