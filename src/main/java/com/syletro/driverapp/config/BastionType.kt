/*
 * The bastion data sources an environment can point to.
 */
package com.syletro.driverapp.config

enum class BastionType {
    PRODUCTION,

    DUMP_DATA,

    MOCK_DATA
}
