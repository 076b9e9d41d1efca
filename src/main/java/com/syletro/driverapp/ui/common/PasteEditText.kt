/*
 * EditText that tells an optional listener about pastes, handing it the text of the clipboard's
 * last item. The normal paste runs first, so the field already holds the pasted text when the
 * listener is called.
 */
package com.syletro.driverapp.ui.common

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PasteEditText : AppCompatEditText {
    fun interface OnPasteListener {
        fun onPaste(content: String?)
    }

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs,
                                                                                    defStyleAttr)

    private var onPasteListener: OnPasteListener? = null

    fun setOnPasteListener(listener: OnPasteListener?) {
        onPasteListener = listener
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Calling super first lets the default paste land before the listener runs, and its result
        // is returned unchanged.
        val consumed = super.onTextContextMenuItem(id)
        when (id) {
            android.R.id.paste -> onPaste()
        }
        return consumed
    }

    fun onPaste() {
        // Without a listener the clipboard is never read.
        onPasteListener?.let {
            val clipBoard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            if (clipBoard.primaryClip != null) {
                // Reads the item at itemCount - 1, the clip's last item, and converts its text to
                // a string.
                it.onPaste(clipBoard.primaryClip!!.getItemAt(clipBoard.primaryClip!!.itemCount - 1).text.toString())
            }
        }
    }
}
