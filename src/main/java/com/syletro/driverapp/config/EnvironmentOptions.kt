/*
 * Named lists of environments, one per build audience, ranging from a single production region to
 * every defined entry.
 */
package com.syletro.driverapp.config

enum class EnvironmentOptions(val options: List<Environment>) {
    PRIMARY_GENERIC(listOf(
        Environment.PRODUCTION_REGION_NA,
        Environment.DEVELOPMENT_DEMO
    )),
    /**
     * Built from every Environment in declaration order, so a newly added entry shows up here
     * without further edits.
     */
    SANDBOX(enumValues<Environment>().toList()),
    PRIMARY_NA(listOf(Environment.PRODUCTION_REGION_NA)),
    PRIMARY_AU(listOf(Environment.PRODUCTION_REGION_AU)),
    UAT1(listOf(
        Environment.DEVELOPMENT_UAT1,
        Environment.DEVELOPMENT_UAT2,
        Environment.DEVELOPMENT_UAT3
    )),
    /**
     * UAT1, UAT2 and UAT3 each hold the same three UAT environments.
     */
    UAT2(listOf(
        Environment.DEVELOPMENT_UAT1,
        Environment.DEVELOPMENT_UAT2,
        Environment.DEVELOPMENT_UAT3
    )),
    UAT3(listOf(
        Environment.DEVELOPMENT_UAT1,
        Environment.DEVELOPMENT_UAT2,
        Environment.DEVELOPMENT_UAT3
    )),
    DEMO(listOf(Environment.DEVELOPMENT_DEMO)),
    ;
}
