/*
 * Defines each backend the app can talk to: its API base URL, a display label taken from string
 * resources, and the kind of bastion data it serves. EnvironmentOptions groups these entries into
 * selectable sets. A BastionOption reads the bastionType of the selected environment to choose
 * which of its slugs applies.
 */
package com.syletro.driverapp.config

import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.R

/**
 * The bastionType decides which slug a non-public BastionOption returns. That option must have a
 * dump slug for DUMP_DATA entries and a mock slug for MOCK_DATA entries, or its non-null assertion
 * throws.
 */
enum class Environment(val url: String, val labelResId: Int, val bastionType: BastionType) {
    /**
     * Only the two PRODUCTION_REGION entries use BastionType.PRODUCTION, so only they resolve to a
     * BastionOption's plain slug.
     */
    PRODUCTION_REGION_NA("https://api-na.carsvc-prod.example/api/v1",
        R.string.env_region_na,
        BastionType.PRODUCTION),
    PRODUCTION_REGION_AU("https://api-au.carsvc-prod.example/api/v1",
        R.string.env_region_au,
        BastionType.PRODUCTION),
    /**
     * The three DUMP_DATA entries are DELTA, DELTA2 and STAGING.
     */
    DEVELOPMENT_DELTA("https://api-delta.carsvc-dev.example/api/v1",
        R.string.env_dev_delta,
        BastionType.DUMP_DATA),
    DEVELOPMENT_DELTA2("https://api-delta2.carsvc-dev.example/api/v1",
        R.string.env_dev_delta2,
        BastionType.DUMP_DATA),
    DEVELOPMENT_STAGING("https://api-staging.carsvc-dev.example/api/v1",
        R.string.env_dev_staging,
        BastionType.DUMP_DATA),
    DEVELOPMENT_ALPHA1("https://api-alpha1.carsvc-dev.example/api/v1",
        R.string.env_dev_alpha1,
        BastionType.MOCK_DATA),
    DEVELOPMENT_ALPHA2("https://api-alpha2.carsvc-dev.example/api/v1",
        R.string.env_dev_alpha2,
        BastionType.MOCK_DATA),
    DEVELOPMENT_ALPHA3("https://api-alpha3.carsvc-dev.example/api/v1",
        R.string.env_dev_alpha3,
        BastionType.MOCK_DATA),
    DEVELOPMENT_ALPHA4("https://api-alpha4.carsvc-dev.example/api/v1",
        R.string.env_dev_alpha4,
        BastionType.MOCK_DATA),
    DEVELOPMENT_ALPHA5("https://api-alpha5.carsvc-dev.example/api/v1",
        R.string.env_dev_alpha5,
        BastionType.MOCK_DATA),
    DEVELOPMENT_ALPHA6("https://api-alpha6.carsvc-dev.example/api/v1",
        R.string.env_dev_alpha6,
        BastionType.MOCK_DATA),
    DEVELOPMENT_ALPHA7("https://api-alpha7.carsvc-dev.example/api/v1",
        R.string.env_dev_alpha7,
        BastionType.MOCK_DATA),
    DEVELOPMENT_ALPHA8("https://api-alpha8.carsvc-dev.example/api/v1",
        R.string.env_dev_alpha8,
        BastionType.MOCK_DATA),
    /**
     * The UAT entries use the test domain but still map to MOCK_DATA.
     */
    DEVELOPMENT_UAT1("https://api-uat1.carsvc-test.example/api/v1",
        R.string.env_dev_uat1,
        BastionType.MOCK_DATA),
    DEVELOPMENT_UAT2("https://api-uat2.carsvc-test.example/api/v1",
        R.string.env_dev_uat2,
        BastionType.MOCK_DATA),
    DEVELOPMENT_UAT3("https://api-uat3.carsvc-test.example/api/v1",
        R.string.env_dev_uat3,
        BastionType.MOCK_DATA),
    DEVELOPMENT_DEMO("https://api-demo.carsvc-test.example/api/v1",
        R.string.env_dev_demo,
        BastionType.MOCK_DATA);

    /**
     * The label is resolved through the application instance on every call, so it needs that
     * instance set and follows the current locale; any UI that renders entries through toString
     * shows this text.
     */
    override fun toString() = LMDriverApplication.instance.getString(labelResId)
}
