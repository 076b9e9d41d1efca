package com.syletro.driverapp.ui.dialog

/**
 * Implemented by hosts that receive messages from their dialogs.
 */
interface DialogHost {
    /**
     * Called when a dialog sends a message to its host.
     *
     * @param code The button/request code for which <code>message</code> was sent or dialog dismiss event.
     * @param message Message to be processed.
     */
    fun onDialogMessage(code: Any, message: Any)
}
