/*
 * Pairs one organisation service item with an optional title to display.
 */
package com.syletro.driverapp.ui2.explore

import com.syletro.sdk.api.model.OrgConfigurations

data class ServiceListItem(var displayTitle: String? = null,
                           var serviceItem: OrgConfigurations.ServiceItem)
