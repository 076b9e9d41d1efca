package com.syletro.driverapp.ui.account.viewmodel

/**
 * States of the requests driven by [AccountViewModel]: refreshing the user
 * and account, processing the wallet, and fetching a transfer token.
 */
enum class AccountState {
    /**
     * Each request has its own in-progress, error and success values, so observers can tell which
     * request finished.
     */
    REFRESH_INPROGRESS,
    REFRESH_ERROR,
    REFRESH_SUCCESS,
    PROCESS_INPROGRESS,
    PROCESS_ERROR,
    PROCESS_SUCCESS,
    TRANSFER_TOKEN_INPROGRESS,
    TRANSFER_TOKEN_ERROR,
    TRANSFER_TOKEN_SUCCESS
}
