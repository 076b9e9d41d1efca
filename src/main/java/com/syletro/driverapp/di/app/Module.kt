/*
 * Registers reserve features, then configurations features, each time it is called.
 */
package com.syletro.driverapp.di.app

import com.syletro.driverapp.di.configurations.injectConfigurationsFeatures
import com.syletro.driverapp.di.reserve.injectReserveFeatures

fun injectFeatures() {
    injectReserveFeatures()
    injectConfigurationsFeatures()
}
