package com.syletro.driverapp.ui.base

/**
 * The differing menu options that are seen throughout the app.
 */
enum class MenuType() {
    /**
     * Each value selects menu resources in BaseFragment.onCreateOptionsMenu.
     */
    ONBOARDING_AUTH_STAGE,
    ONBOARDING_SESSION_STAGE,
    MAIN_HOME,
    SERVICE_SCREEN,
    INSPECTION
}
