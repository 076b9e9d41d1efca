/*
 * Shared base for dialog fragments that routes results to whoever hosts the dialog.
 * messageDialogHost prefers a parent fragment implementing DialogHost, then the fragment's host,
 * and only logs when neither matches; the tag-based helpers pass the fragment tag as the result
 * code.
 */
package com.syletro.driverapp.ui.dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import timber.log.Timber

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Throws when the fragment was added without a tag, so the tag-as-code helpers need a non-null
     * tag given to showAllowingStateLoss.
     */
    val requireTag: String get() = tag!!

    protected fun messageDialogHost(code: Any, message: Any) {
        val fragment: Fragment? = parentFragment
        when {
            fragment is DialogHost -> fragment.onDialogMessage(code, message)
            this.host is DialogHost -> (this.host as DialogHost).onDialogMessage(code, message)
            else -> Timber.d("No dialog host interface found")
        }
    }

    protected fun messageDialogHostWithTagAsCode(message: Any) {
        this.messageDialogHost(requireTag, message)
    }

    protected fun buttonMessageDialogHostWithTagAsCode(dialog: DialogInterface, whichButton: Int) {
        this.messageDialogHost(requireTag, DialogButtonMessage(dialog, whichButton))
    }

    /**
     * Shows this dialog fragment. Safe to call even after the Activity onSaveInstanceState().
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
