/*
 * Holds the lockdown screen's hardware state and whether its first refresh ran, kept across
 * configuration changes.
 */
package com.syletro.driverapp.ui.flow.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syletro.driverapp.ui.dialog.LockdownView

class LockdownViewModel : ViewModel() {

    var hwState: MutableLiveData<LockdownView.HwState> = MutableLiveData()
    var didInitialRefresh: Boolean = false
}
