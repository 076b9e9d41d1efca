package com.syletro.driverapp.config

import android.os.Build
import com.syletro.sdk.api.ApiConst

/**
 * A central location for constructing and configuring user agents and component agents.
 */
object AgentConfig {

    /**
     * @return whether this is a development build or not
     */
    private fun isDev(): String {
        // This reports "false" only for a release build that is not in debug mode. Every other mix
        // reports "true". It returns a String because it goes straight in as a map value.
        return if (AppConfig.isReleaseMode() && !AppConfig.isDebugMode()) {
            "false"
        } else {
            "true"
        }
    }

    /**
     * Create the CWV library agent string.
     *
     * @return the created agent
     */
    fun createCwvAgent(): String {
        // mapOf keeps insertion order, so the keys always come out in this order, e.g.
        // "client=dna; platform=android; version=5.16.0; ...".
        return implodeProps(mapOf(
            Pair("client", "dna"),
            Pair("platform", "android"),
            Pair("version", "5.16.0"),
            Pair("device_os", "android"),
            Pair("variant_type", "release"),
            Pair("variant_label", "cmx")
        ))
    }

    /**
     * Create the Api library agent string.
     *
     * @return the created user agent string
     */
    fun createLmApiAgent(): String {
        return implodeProps(mapOf(
            Pair("client", "dna"),
            Pair("platform", "android"),
            Pair("version", "5.16.0"),
            Pair("is_dev", isDev()),
            Pair("unique_id", AppConfig.getPseudoDeviceId()),
            Pair("target_version", ApiConst.API_TARGET_VERSION),
            Pair("device_os", "android"),
            Pair("app_id", "mx.privauto.driverapp"),
            Pair("version_code", "14801"),
            Pair("variant_type", "release"),
            Pair("variant_label", "cmx")
        ))
    }

    /**
     * Construct and return the limited user agent string. This user agent is not as descriptive
     * as the [createLmApiAgent] value but has the standard elements in place.
     *
     * @param isDebugMode whether the lmapp is in debug mode
     * @return the user agent string that contains app details
     */
    @Suppress("HardCodedStringLiteral")
    fun createLmUserAgent(isDebugMode: Boolean): String {
        // The app section goes first. Each later section is passed the earlier one as prepend, so
        // the full agent reads "LMDriverApp/5.16.0 (...) LMSDK/5.16.0 (...) Android/<release>
        // (BRAND=...; MODEL=...)".
        val appAgent = buildUserAgentSection(
            "LMDriverApp",
            "5.16.0",
            AgentConfig.getProductLevelMetadata()
        )

        val lmsdkAgent = buildUserAgentSection(
            "LMSDK",
            "5.16.0",
            AgentConfig.getLmsdkAgentProps(
                isDebugMode = isDebugMode,
                buildType = "release"
            ),
            appAgent
        )

        return buildUserAgentSection(
            "Android",
            Build.VERSION.RELEASE,
            getDeviceLevelMetadata(),
            lmsdkAgent
        )
    }

    /**
     * Get the product level metadata for the agent string. This is information applicable to the
     * product across all devices and all app installations.
     *
     * @return the product metadata as a map of property names and values
     */
    fun getProductLevelMetadata(): Map<String, String> {
        return mapOf(
            Pair("FLAVOR", "cmx"),
            Pair("TYPE", "release"),
            Pair("APPID", "mx.privauto.driverapp"),
            Pair("BUILD", "14801")
        )
    }

    /**
     * Get the device level metadata for the agent string. This is information applicable to the
     * device, such as mobile phone model and brand.
     *
     * @return the device metadata as a map of property names and values
     */
    fun getDeviceLevelMetadata(): Map<String, String> {
        return mapOf(
            Pair("BRAND", Build.BRAND),
            Pair("MODEL", Build.MODEL)
        )
    }

    /**
     * Get the component level metadata for the lmsdk agent string.
     *
     * @param isDebugMode whether the lmapp is in debug mode
     * @param buildType the build type the app is configured with
     * @return the component metadata as a map of property names and values
     */
    private fun getLmsdkAgentProps(isDebugMode: Boolean, buildType: String): Map<String, String> {
        return mapOf(
            Pair("MODE", if (isDebugMode) "DEBUG" else "NORMAL"),
            Pair("TYPE", buildType)
        )
    }

    /**
     * Implode properties into a single string.
     *
     * @param map the properties
     * @return the properties as a single string
     */
    fun implodeProps(map: Map<String, String>): String {
        // An empty map gives "". buildUserAgentSection would then still write "Name/ver ()".
        if (map.isEmpty()) return ""

        val str = StringBuilder()
        for ((key, value) in map.entries) {
            // The separator goes only between entries. For example {MODE=DEBUG, TYPE=release}
            // gives "MODE=DEBUG; TYPE=release", with no trailing "; ".
            if (str.isNotEmpty()) str.append("; ")
            str.append(key)
                .append("=")
                .append(value)
        }

        return str.toString()
    }

    /**
     * Build a user agent section.
     *
     * @param name the name of the system
     * @param version the version of the system
     * @param props the properties describing the system (optional)
     * @param prepend the top level system to concatenate onto (optional)
     */
    fun buildUserAgentSection(
        name: String,
        version: String,
        props: Map<String, String>? = null,
        prepend: String? = null
    ): String {
        val currentUserAgent = StringBuilder()
            .append(name)
            .append("/")
            .append(version)
            .run {
                // Both branches yield the same StringBuilder, since append returns its receiver,
                // so the chain can continue.
                if (props != null) {
                    append(" (")
                    append(implodeProps(props))
                    append(")")
                } else {
                    this
                }
            }
            .run {
                if (prepend != null) {
                    // A fresh builder is needed because prepend must come before this section.
                    // Passing "A/1" onto "B/2" gives "A/1 B/2".
                    StringBuilder()
                        .append(prepend)
                        .append(" ")
                        .append(this)
                } else {
                    this
                }
            }

        return currentUserAgent.toString()
    }
}
