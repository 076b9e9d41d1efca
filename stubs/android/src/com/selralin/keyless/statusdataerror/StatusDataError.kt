// Stand-in for the SelraLin keyless SDK, which no registry here serves: status errors reported by the device.
package com.selralin.keyless.statusdataerror

import com.selralin.keyless.Error

class StatusDataError(val errorList: List<String>) : Error("StatusDataError$errorList")
