/*
 * Fetches the organisation configurations for the current bastion slug through the anonymous API
 * and publishes them through uiState. A successful fetch stores the content, marks it fetched,
 * then persists it with the save use case. A failed fetch marks it fetched and loads the locally
 * saved copy with the get use case. Both use cases run in viewModelScope, and their errors are
 * only logged.
 */
package com.syletro.driverapp.ui2.explore

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.configurations.domain.usecase.GetConfigurationsUseCase
import com.syletro.driverapp.configurations.domain.usecase.SaveConfigurationsUseCase
import com.syletro.driverapp.configurations.domain.util.Result
import com.syletro.driverapp.storage.Preferences
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.OrgConfigurations
import com.syletro.sdk.api.model.meta.Meta

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class ExploreViewModel(private val saveConfigurationsUseCase: SaveConfigurationsUseCase,
                       private val getConfigurationsUseCase: GetConfigurationsUseCase) : ViewModel() {

    /**
     * Every update replaces the value with a modified copy, so collectors see each change as a new
     * state.
     */
    var uiState = MutableStateFlow(ExploreUIState())

    //region exposed API

    fun getOrgConfigurations(context: Context) {
        // A predefined bastion takes priority over the slug stored in preferences; when no slug is
        // stored, an empty string is sent.
        val currentBastionSlug = if (AppConfig.hasPredefinedBastion()) {
            val bastion = AppConfig.getSinglePredefinedBastionOption()
            bastion.bastionSlugForSelectedEnvironment
        } else {
            Preferences.getDefault(context).getString("current_bastion_slug", "")
        }

        AppConfig.anonApi().getOrgConfiguration(currentBastionSlug).apply {
            enqueue(object : LMDataCallback<OrgConfigurations>() {
                override fun onSuccess(integrations: OrgConfigurations, meta: Meta) {
                    uiState.value = uiState.value.copy(content = integrations, fetchedContent = true)
                    // Called after the state update because saveConfiguration reads the content
                    // back from uiState rather than taking a parameter.
                    saveConfiguration()
                }

                // fetchedContent becomes true here before the stored copy is loaded, so observers
                // may briefly see it with the content unchanged.
                override fun onError(error: LMCallError) {
                    // Fall back to the locally stored configurations
                    uiState.value = uiState.value.copy(fetchedContent = true)
                    getConfigurations()
                }
            })
        }
    }

    //endregion

    //region internal API

    private fun saveConfiguration() {
        viewModelScope.launch {
            // Nothing is saved if the content is null when the coroutine runs.
            val content = uiState.value.content ?: return@launch

            when (val result = saveConfigurationsUseCase(SaveConfigurationsUseCase.Parameters(content.toConfigurationsModel()))) {
                is Result.Success -> Timber.d("Configurations saved on data base")
                is Result.Error -> Timber.e(result.exception)
            }
        }
    }

    private fun getConfigurations() {
        viewModelScope.launch {
            when (val result = getConfigurationsUseCase(Unit)) {
                is Result.Success -> {
                    uiState.value = uiState.value.copy(content = result.data.toViewModel())
                }
                is Result.Error -> Timber.e(result.exception)
            }
        }
    }

    //endregion
}
