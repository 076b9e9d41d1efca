/*
 * Collects a six-character code through six single-character fields and acts on it. Typing moves
 * focus forward, delete on an empty field moves back, and a long press followed by a text change
 * spreads clipboard text over the fields. All six fields get the same watcher and key-listener
 * setup, and they share the isOverWriting and isLongClick flags, so a change in one field affects
 * how the next change in any field is handled. Every text change re-checks the combined length to
 * enable confirm, and confirm compares the parsed code with two constants to open the toggles
 * dialog or show a toast.
 */
package com.syletro.driverapp.ui.dialog

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.syletro.driverapp.R
import com.syletro.driverapp.databinding.DialogTesterCodeBinding
import java.text.SimpleDateFormat
import java.util.Date

class CodeDialogFragment : BaseDialogFragment() {

    /**
     * Every method reads the fields through this, so it must be assigned in onCreateView before
     * any listener is set up; reading it earlier throws.
     */
    lateinit var binding: DialogTesterCodeBinding

    /**
     * Shared by all six fields: while true, the next text change in any field clears it instead of
     * moving focus forward.
     */
    var isOverWriting = false

    /**
     * Set by a long press and consumed by the next text change in any field, which then takes its
     * text from the clipboard.
     */
    var isLongClick: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Assigned first because setupEditViews and initListeners both read binding.
        binding = DialogTesterCodeBinding.inflate(inflater, container, true)
        setupEditViews()
        initListeners()
        return binding.root
    }

    /**
     * Chains the fields in order: each field's next is the following field and its previous is the
     * one before. The last field's next and the first field's previous point back to themselves,
     * so focus stays put at either end.
     */
    private fun setupEditViews() {
        setupEditTextListener(
            binding.verifyCode1,
            { navigateToNextEditText(binding.verifyCode2) },
            { setFocusEditText(binding.verifyCode1) },
            { setOverWriting(binding.verifyCode1, it) }
        )

        setupEditTextListener(
            binding.verifyCode2,
            { navigateToNextEditText(binding.verifyCode3) },
            { setFocusEditText(binding.verifyCode1) },
            { setOverWriting(binding.verifyCode2, it) }
        )

        setupEditTextListener(
            binding.verifyCode3,
            { navigateToNextEditText(binding.verifyCode4) },
            { setFocusEditText(binding.verifyCode2) },
            { setOverWriting(binding.verifyCode3, it) }
        )

        setupEditTextListener(
            binding.verifyCode4,
            { navigateToNextEditText(binding.verifyCode5) },
            { setFocusEditText(binding.verifyCode3) },
            { setOverWriting(binding.verifyCode4, it) }
        )

        setupEditTextListener(
            binding.verifyCode5,
            { navigateToNextEditText(binding.verifyCode6) },
            { setFocusEditText(binding.verifyCode4) },
            { setOverWriting(binding.verifyCode5, it) }
        )

        setupEditTextListener(
            binding.verifyCode6,
            { navigateToNextEditText(binding.verifyCode6) },
            { setFocusEditText(binding.verifyCode5) },
            { setOverWriting(binding.verifyCode6, it) }
        )
    }

    /**
     * With the flag set, the focus move is skipped and the flag is cleared, so only one move is
     * skipped.
     */
    private fun navigateToNextEditText(editText: EditText) = if (!isOverWriting) {
        setFocusEditText(editText)
    } else {
        isOverWriting = false
    }

    private fun setFocusEditText(editText: EditText) {
        editText.requestFocus()
        // Puts the cursor after any existing text so the next key appends instead of inserting
        // before it.
        editText.setSelection(editText.length())
    }

    private fun setOverWriting(editText: EditText, text: String) {
        if (!isOverWriting) {
            // setText fires the field's watcher synchronously while the flag is still false, so
            // focus moves to the next field before the flag becomes true.
            editText.setText(text)
            isOverWriting = true
        } else {
            isOverWriting = false
        }
    }

    // Auto focus next and previous & detect clipboard
    // on code key in.
    private fun setupEditTextListener(
        editText: EditText,
        navigateToNextEditText: () -> Unit,
        navigateToPreviousEditText: () -> Unit,
        setOverWriting: (String) -> Unit
    ) {
        editText.addTextChangedListener(
            object : TextWatcher {
                // Left empty; only the later callbacks are needed.
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any non-empty result, whether typed, pasted or set by setOverWriting, moves
                    // focus forward.
                    if (s.toString().isNotEmpty()) {
                        navigateToNextEditText.invoke()
                    }
                    // Runs even when the text was cleared, so deleting a character disables
                    // confirm again.
                    isCodeValid()
                }

                override fun afterTextChanged(s: Editable?) {
                    if (isLongClick) {
                        // Cleared before any setText below, so the watcher calls those setText
                        // calls trigger skip this paste branch and only move focus and re-check
                        // the code.
                        isLongClick = false
                        val clipboardManager =
                            activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val data = clipboardManager.primaryClip
                        if (data != null && data.itemCount > 0) {
                            val text = data.getItemAt(0).text
                            val listText: List<Char> = text?.toList().orEmpty()
                            // Only the first six characters are placed; for example, an
                            // eight-character clip fills all six fields and drops the last two.
                            listText.forEachIndexed { index, c ->
                                when (index) {
                                    0 -> {
                                        binding.verifyCode1.setText(c.toString())
                                    }
                                    1 -> {
                                        binding.verifyCode2.setText(c.toString())
                                    }
                                    2 -> {
                                        binding.verifyCode3.setText(c.toString())
                                    }
                                    3 -> {
                                        binding.verifyCode4.setText(c.toString())
                                    }
                                    4 -> {
                                        binding.verifyCode5.setText(c.toString())
                                    }
                                    5 -> {
                                        binding.verifyCode6.setText(c.toString())
                                    }
                                }
                            }
                            // Focuses the field holding the last pasted character, e.g. a
                            // three-character clip leaves focus on the third field.
                            when (listText.size) {
                                1 -> {
                                    setFocusEditText(binding.verifyCode1)
                                }
                                2 -> {
                                    setFocusEditText(binding.verifyCode2)
                                }
                                3 -> {
                                    setFocusEditText(binding.verifyCode3)
                                }
                                4 -> {
                                    setFocusEditText(binding.verifyCode4)
                                }
                                5 -> {
                                    setFocusEditText(binding.verifyCode5)
                                }
                                6 -> {
                                    setFocusEditText(binding.verifyCode6)
                                }
                                else -> { // 0 or more than 6
                                }
                            }
                        }
                    }
                }
            }
        )
        editText.setOnKeyListener { _: View, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                if (editText.text.isEmpty()) {
                    navigateToPreviousEditText.invoke()
                }
            }
            if (editText.text.isNotEmpty()) {
                // Key action is not checked here, so a press and its release can each call
                // setOverWriting, and each call toggles the shared flag.
                if (keyCode in 7..16) {
                    setOverWriting(event.displayLabel.toString())
                }
            }
            // Returning false lets the field still handle the key itself.
            false
        }
        editText.setOnLongClickListener {
            isLongClick = true
            // Returning false keeps the default long-press behaviour, so the selection and paste
            // menu still appears.
            false
        }
    }

    private fun getCode(): String {
        // Empty fields add nothing, so two filled fields give a length-two string.
        return "${binding.verifyCode1.text}" +
            "${binding.verifyCode2.text}" +
            "${binding.verifyCode3.text}" +
            "${binding.verifyCode4.text}" +
            "${binding.verifyCode5.text}" +
            "${binding.verifyCode6.text}"
    }

    private fun isCodeValid() {
        // For example, five filled fields give a length of five and keep confirm disabled.
        binding.confirmButton.isEnabled = getCode().length == LENGTH_CODE_SUPPORTED
    }

    private fun initListeners() {
        binding.confirmButton.setOnClickListener {
            // The button is only enabled at the supported length, so parsing runs on the joined
            // six-character text.
            when (Integer.parseInt(getCode())) {
                TESTER_CODE_OPEN_TEST -> {
                    checkCodeExpiration()
                }
                TESTER_CODE_ALL_ACCESS -> {
                    // The all-access code skips the expiry check that the open-test code goes
                    // through.
                    showToggleDialog(true)
                }
                else -> {
                    Toast.makeText(context, R.string.invalid_code, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun showToggleDialog(allAccess: Boolean) {
        TogglesDialogFragment.show(parentFragmentManager, allAccess)
        // The toggles dialog is shown through the parent fragment manager before this dialog
        // closes, so it does not depend on this one.
        dialog?.dismiss()
    }

    private fun checkCodeExpiration() {
        // If parsing gives null, the current time is used as the deadline.
        val expiredDate = SimpleDateFormat("dd/MM/yyyy").parse(EXPIRED_DATE_OPEN_TEST)
            ?: Date()
        if (System.currentTimeMillis() > expiredDate.time) {
            Toast.makeText(context, R.string.expired_code, Toast.LENGTH_SHORT).show()
        } else {
            // Before the deadline the toggles dialog opens without all access.
            showToggleDialog(false)
        }
    }

    companion object {
        /**
         * Creates a new instance on every call; the tag defaults to the class's own name.
         */
        fun show(fragmentManager: FragmentManager, tag: String = TAG) {
            CodeDialogFragment().showAllowingStateLoss(fragmentManager, tag)
        }

        private const val TAG = "CodeDialogFragment"

        private const val EXPIRED_DATE_OPEN_TEST = "1/11/2023"

        private const val TESTER_CODE_OPEN_TEST = 723523
        private const val TESTER_CODE_ALL_ACCESS = 424242

        /**
         * Also the number of fields filled by the paste branch and the length that enables
         * confirm.
         */
        private const val LENGTH_CODE_SUPPORTED = 6
    }
}
