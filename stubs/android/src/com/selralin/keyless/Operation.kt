// Stand-in for the SelraLin keyless SDK, which no registry here serves: keyless operations.
package com.selralin.keyless

enum class Operation { CHECK_IN, IGNITION_INHIBIT, IGNITION_ENABLE, LOCK, UNLOCK_ALL }
