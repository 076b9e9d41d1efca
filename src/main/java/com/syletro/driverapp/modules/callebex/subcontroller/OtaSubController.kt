package com.syletro.driverapp.modules.callebex.subcontroller

import androidx.annotation.StringRes
import com.syletro.driverapp.LMDriverApplication

/**
 * Common functionality for all CalleBex sub-controllers.
 */
abstract class OtaSubController {

    /* helpers */

    /**
     * call to get a string resource from [LMDriverApplication]'s context.
     *
     * @param resId the resource ID of the desired string
     */
    protected fun getString(@StringRes resId: Int): String {
        return LMDriverApplication.instance.getString(resId)
    }

    /**
     * call to get a string resource from [LMDriverApplication]'s context.
     *
     * @param resId the resource ID of the desired string
     * @param args  the list of arguments, passed to the resource as a single format argument
     */
    protected fun getString(@StringRes resId: Int, args: List<Any>): String {
        // The whole list goes in as one format argument, so a "%s" in the resource prints the
        // list's toString, for example "[a, b]". The elements are not spread across separate
        // placeholders.
        return LMDriverApplication.instance.getString(resId, args)
    }

    /* Ui management */

    /**
     * called when a new UI is attached (usually an activity or fragment).
     *
     * subclasses can override for basic behavior, no need to call super or invoke the base version at all
     */
    open fun onAttachUi() {

    }

    /**
     * called when [onAttachUi] was called and the associated UI is now detached.
     *
     * subclasses can override for basic behavior, no need to call super or invoke the base version at all
     */
    open fun onDetachUi() {

    }
}
