package com.syletro.driverapp.config

data class BastionOption(
    val label: String,
    private val bastionSlug: String,
    private val dumpBastion: String? = null,
    private val mockBastion: String? = null,
    val isFromPublicOrganization: Boolean = false,
    val isDummyOption: Boolean = false
) {
    override fun toString(): String {
        return label
    }

    /**
     * Returns the bastion slug matching the bastion type of the selected environment, or the default slug when
     * this is from a public organization.
     */
    val bastionSlugForSelectedEnvironment get() = when {
        // Public-organization options ignore the environment's bastion type.
        isFromPublicOrganization -> this.bastionSlug
        else -> when (AppConfig.getSelectedEnvironmentOption().bastionType) {
            BastionType.PRODUCTION -> bastionSlug
            // A non-public option used with a dump-data environment must carry dumpBastion, or
            // this throws NullPointerException.
            BastionType.DUMP_DATA -> dumpBastion!!
            // Likewise, mockBastion must be set for mock-data environments.
            BastionType.MOCK_DATA -> mockBastion!!
        }
    }
}
