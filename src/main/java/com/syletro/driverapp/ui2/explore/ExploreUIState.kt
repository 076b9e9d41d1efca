/*
 * Holds the fetched organisation configurations and whether a fetch has finished.
 */
package com.syletro.driverapp.ui2.explore

import com.syletro.sdk.api.model.OrgConfigurations

data class ExploreUIState(var content: OrgConfigurations? = null, var fetchedContent: Boolean = false)
