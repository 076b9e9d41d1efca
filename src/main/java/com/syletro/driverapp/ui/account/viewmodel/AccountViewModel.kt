/*
 * Holds account screen data and reports each request's progress through the single state LiveData.
 * refreshData fetches the user and stores it in the SDK, then fetches the account only when the
 * user has an account id and the wallet may be shown. processWallet and
 * fetchTransferTokenAndSetPendingUrl each run one request. Results land in account, transferToken
 * or errorDetails before the matching state is posted, so observers read them through the require
 * functions after seeing that state.
 */
package com.syletro.driverapp.ui.account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syletro.driverapp.config.RuntimeConfig
import com.syletro.driverapp.content.VisibilityRules
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.callback.LMDataCallback
import com.syletro.sdk.api.callback.error.LMCallError
import com.syletro.sdk.api.model.Account
import com.syletro.sdk.api.model.ConfigIntegrations
import com.syletro.sdk.api.model.TransferToken
import com.syletro.sdk.api.model.User
import com.syletro.sdk.api.model.meta.Meta

import timber.log.Timber

class AccountViewModel : ViewModel() {

    /**
     * One LiveData serves all three flows; it is updated with setValue throughout, which LiveData
     * allows only on the main thread.
     */
    var state: MutableLiveData<AccountState> = MutableLiveData()

    private var errorDetails: String? = null
    var account: Account? = null
    private var transferToken: TransferToken? = null
    var pendingUrl: String? = null

    /**
     * Valid only after an error state; before any failure, or when the error had no message, the
     * !! throws.
     */
    fun requireErrorDetails(): String = errorDetails!!

    /**
     * Valid only after TRANSFER_TOKEN_SUCCESS.
     */
    fun requireTransferToken(): TransferToken = transferToken!!

    fun requireUser(): User = LMSDK.user()

    /**
     * Set when a transfer token fetch starts, so it is available on both its success and error
     * states.
     */
    fun requirePendingUrl(): String = pendingUrl!!

    /**
     * Cards configured for the account screen, taken from [RuntimeConfig].
     */
    val accountCards: List<ConfigIntegrations.Card>
        get() = RuntimeConfig.accountCards

    /**
     * First step of the refresh chain. Fetches the current user; the chain
     * continues via [thenFetchAccountAnd] on success, or posts
     * [AccountState.REFRESH_ERROR] on failure.
     */
    fun refreshData() {
        state.setValue(AccountState.REFRESH_INPROGRESS)

        thenFetchUserAnd()
    }

    private fun thenFetchUserAnd() {
        LMSDK.api().userMe.enqueue(object : LMDataCallback<User>() {
            override fun onSuccess(user: User, meta: Meta) {
                // Any exception from storing the user or starting the account fetch is only
                // logged, and no state is posted after REFRESH_INPROGRESS.
                try {
                    LMSDK.updateUser(user)
                    thenFetchAccountAnd()
                } catch (e: Exception) {
                    Timber.i(e, "Error fetching user. Logout occured?")
                }
            }

            override fun onError(error: LMCallError) {
                // errorDetails is shared by all requests and holds the message of the latest
                // failure.
                errorDetails = error.message
                state.setValue(AccountState.REFRESH_ERROR)
            }
        })
    }

    /** Chain step 2: fetches the account, unless the user has none or the wallet may not be shown. */
    private fun thenFetchAccountAnd() {
        // Read after updateUser, so this is the user just fetched.
        val user = LMSDK.user()

        if (user.accountId != null && VisibilityRules.canShowAccountWallet()) {
            LMSDK.api().getAccount(user.accountId).enqueue(object : LMDataCallback<Account>() {
                override fun onSuccess(account: Account, meta: Meta) {
                    // Qualified because the callback parameter shadows the property.
                    this@AccountViewModel.account = account
                    state.setValue(AccountState.REFRESH_SUCCESS)
                }

                override fun onError(error: LMCallError) {
                    errorDetails = error.message
                    state.setValue(AccountState.REFRESH_ERROR)
                }
            })
        } else {
            // No account to show: clear it and still report success.
            account = null
            state.setValue(AccountState.REFRESH_SUCCESS)
        }
    }

    /** Processes the amount due on the user's account. */
    fun processWallet() {
        state.setValue(AccountState.PROCESS_INPROGRESS)

        val user = LMSDK.user()

        LMSDK.api().processAccountDue(user.accountId).enqueue(object : LMDataCallback<Account>() {
            override fun onSuccess(account: Account, meta: Meta) {
                // The stored account is replaced by the one the server returns after processing.
                this@AccountViewModel.account = account
                state.setValue(AccountState.PROCESS_SUCCESS)
            }

            override fun onError(error: LMCallError) {
                errorDetails = error.message
                state.setValue(AccountState.PROCESS_ERROR)
            }
        })
    }

    /**
     * Stores [pendingUrl] and fetches a transfer token, posting
     * [AccountState.TRANSFER_TOKEN_SUCCESS] or [AccountState.TRANSFER_TOKEN_ERROR].
     */
    fun fetchTransferTokenAndSetPendingUrl(pendingUrl: String) {
        // Stored before the request, so it is kept whatever the outcome.
        this.pendingUrl = pendingUrl
        state.setValue(AccountState.TRANSFER_TOKEN_INPROGRESS)

        LMSDK.api().transferToken().enqueue(object : LMDataCallback<TransferToken>() {
            override fun onSuccess(transferToken: TransferToken, meta: Meta) {
                this@AccountViewModel.transferToken = transferToken
                state.setValue(AccountState.TRANSFER_TOKEN_SUCCESS)
            }

            override fun onError(error: LMCallError) {
                errorDetails = error.message
                state.setValue(AccountState.TRANSFER_TOKEN_ERROR)
            }
        })
    }
}
