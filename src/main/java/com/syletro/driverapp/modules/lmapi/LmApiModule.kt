/*
 * Module with config id "API" that finishes launch at once, reports no hardware features and
 * returns a new LmApiHwController on every getHwController call.
 */
package com.syletro.driverapp.modules.lmapi

import com.syletro.sdk.core.HwController
import com.syletro.sdk.core.HwFeatures
import com.syletro.sdk.core.Module
import com.syletro.sdk.core.ModuleCallback

class LmApiModule : Module {

  override fun getConfigId() = "API"
  override fun getHwFeatures(): HwFeatures = HwFeatures(false, false)
  override fun launch(callback: ModuleCallback) { callback.onSuccess() }
  override fun getHwController(): HwController = LmApiHwController()
  override fun clearSession() { }
}
