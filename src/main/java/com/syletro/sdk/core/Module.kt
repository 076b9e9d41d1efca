package com.syletro.sdk.core

/**
 * The Module defines a set of features for a customer to use.
 * Each module handles its own authentication, access control, and cleanup when disabled.
 *
 * Note: [com.syletro.sdk.core.Module.launch] & [com.syletro.sdk.core.Module.clearSession]
 * must always be the first and last thing the module does.
 */
interface Module {

    /**
     * Handles the LM authentication, access-control, and execution for the module.
     *
     * @param callback provides short results for module's [launch] process chain. It would
     * be called once success or failure is known.
     */
    fun launch(callback: ModuleCallback)

    /**
     * Cleans up the LM authentication, access-control, and execution for the module.
     * This function should clear the module's session data completely.
     */
    fun clearSession()

    /**
     * @return - a [HwController] for this module's Hardware module.
     */
    val hwController: HwController?

    /** Hardware features of this module **/
    val hwFeatures: HwFeatures

    /** Configuration id of this module */
    val configId: String
}
