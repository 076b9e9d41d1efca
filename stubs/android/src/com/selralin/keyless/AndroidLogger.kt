// Stand-in for the SelraLin keyless SDK, which no registry here serves: the client's logger.
package com.selralin.keyless

class AndroidLogger
