package com.syletro.sdk.core;

/**
 * The Module defines a set of features for a customer to use.
 * Each module handles its own authentication, access control, and cleanup when disabled.
 *
 * Note: {@link #launch} & {@link #clearSession} must always be the first and last thing the module does.
 */
public interface Module {

    /**
     * Handles the LM authentication, access-control, and execution for the module.
     *
     * @param callback provides short results for module's {@link #launch} process chain. It would
     * be called once success or failure is known.
     */
    void launch(ModuleCallback callback);

    /**
     * Cleans up the LM authentication, access-control, and execution for the module.
     * This function should clear the module's session data completely.
     */
    void clearSession();

    /**
     * @return - a {@link HwController} for this module's Hardware module.
     */
    HwController getHwController();

    /** Hardware features of this module **/
    HwFeatures getHwFeatures();

    /** Configuration id of this module */
    String getConfigId();
}
