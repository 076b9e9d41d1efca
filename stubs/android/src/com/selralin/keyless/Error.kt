// Stand-in for the SelraLin keyless SDK, which no registry here serves: an error of the keyless client.
package com.selralin.keyless

open class Error(private val description: String) {
    override fun toString() = description
}
