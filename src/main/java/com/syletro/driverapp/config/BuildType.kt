/*
 * Build types; fromBuildConfig returns RELEASE whatever the build.
 */
package com.syletro.driverapp.config

enum class BuildType {
    DEBUG,
    SANDBOX,
    UAT1,
    UAT2,
    UAT3,
    DEMO,
    RELEASE;

    companion object {
        fun fromBuildConfig(): BuildType = RELEASE
    }
}
