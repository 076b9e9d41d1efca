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
     * @param args  the list of arguments, one per format placeholder of the resource
     */
    protected fun getString(@StringRes resId: Int, args: List<Any>): String {
        return LMDriverApplication.instance.getString(resId, *args.toTypedArray())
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
