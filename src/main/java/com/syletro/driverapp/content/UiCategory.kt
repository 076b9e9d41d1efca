package com.syletro.driverapp.content

/**
 * Broad categories that determine how the UI should be treated
 */
enum class UiCategory(val key: String) {

    /**
     * Each key is the lowercase form of its constant's name.
     */
    OTHER("other"),

    REGISTRATION("registration")
}
