package com.syletro.driverapp.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.FrameLayout
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.content.OrganizationText
import com.syletro.driverapp.content.ResourceUtil
import com.syletro.driverapp.databinding.ViewLockdownBinding
import com.syletro.sdk.core.EndConfirmResult
import com.syletro.sdk.core.EndDeniedReason
import timber.log.Timber

/**
 * A single view displaying the stateful UI for the end confirmation flow.
 */
class LockdownView : FrameLayout {

    /**
     * Hardware phase reported by the listener. Only READY_FOR_LOCK and READY_FOR_REFRESH show an
     * action button. ERROR and LOADING hide the whole button row.
     */
    enum class HwState {
        ERROR,
        LOADING,
        READY_FOR_LOCK,
        READY_FOR_REFRESH
    }

    /**
     * Supplies the state this view renders. Every getter is read again on each refreshViews()
     * call, so the owner must call refreshViews() after any of these values changes.
     */
    interface Listener {
        fun getHwState(): HwState?
        fun isVehicleLocked(): Boolean
        fun getEndConfirmState(): EndConfirmResult?
        fun onClickLockButton()
        fun onClickEndButton()
    }

    /**
     * Until this is set, the view treats the vehicle as locked and the hardware as LOADING.
     */
    var listener: Listener? = null

    val binding: ViewLockdownBinding

    /**
     * refreshViews() runs here, before a listener can be assigned, so the first render always uses
     * the no-listener defaults.
     */
    constructor(context: Context) : super(context) {
        binding = ViewLockdownBinding.inflate(LayoutInflater.from(context), this, true)
        // debugBlock is only made visible here. Otherwise it keeps the visibility set in the
        // layout.
        if (AppConfig.isInternalTestingMode()) {
            binding.debugBlock.visibility = View.VISIBLE
        }
        populateCheckboxes()
        // The lock and refresh buttons both call onClickLockButton(). The listener tells them
        // apart through its own HwState.
        binding.lockButton.setOnClickListener {
            onClickLockdown()
        }
        binding.refreshButton.setOnClickListener {
            onClickLockdown()
        }
        // endButton and forceEndButton both call onClickEndButton() with no distinction.
        binding.endButton.setOnClickListener {
            listener?.onClickEndButton()
        }
        binding.forceEndButton.setOnClickListener {
            listener?.onClickEndButton()
        }
        refreshViews()
    }

    /**
     * Passes defStyle 0. Setup is otherwise identical in all three constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = ViewLockdownBinding.inflate(LayoutInflater.from(context), this, true)
        if (AppConfig.isInternalTestingMode()) {
            binding.debugBlock.visibility = View.VISIBLE
        }
        populateCheckboxes()
        binding.lockButton.setOnClickListener {
            onClickLockdown()
        }
        binding.refreshButton.setOnClickListener {
            onClickLockdown()
        }
        binding.endButton.setOnClickListener {
            listener?.onClickEndButton()
        }
        binding.forceEndButton.setOnClickListener {
            listener?.onClickEndButton()
        }
        refreshViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = ViewLockdownBinding.inflate(LayoutInflater.from(context), this, true)
        if (AppConfig.isInternalTestingMode()) {
            binding.debugBlock.visibility = View.VISIBLE
        }
        populateCheckboxes()
        binding.lockButton.setOnClickListener {
            onClickLockdown()
        }
        binding.refreshButton.setOnClickListener {
            onClickLockdown()
        }
        binding.endButton.setOnClickListener {
            listener?.onClickEndButton()
        }
        binding.forceEndButton.setOnClickListener {
            listener?.onClickEndButton()
        }
        refreshViews()
    }

    fun onClickLockdown() {
        listener?.onClickLockButton()
    }

    private fun populateCheckboxes() {
        val container = binding.checkboxContainer
        val items = OrganizationText.endConfirmChecklist
        // Cleared first so that a repeat call adds no duplicate rows. areAllVerificationsChecked()
        // casts every child to CheckedTextView, so nothing else may be added to this container.
        container.removeAllViews()
        items.forEach { item ->
            val checkbox = LayoutInflater.from(context).inflate(
                R.layout.view_lockdown_checkbox,
                null
            ) as CheckedTextView
            checkbox.text = item
            checkbox.setOnClickListener {
                toggleCheckView(checkbox)
            }
            // The row was inflated with a null parent, so its XML layout params are dropped.
            // Full-width, wrap-height params are supplied here instead.
            container.addView(
                checkbox,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    /**
     * An empty checklist counts as all checked, so readiness then depends only on the lock state.
     */
    private fun isReadyToEnd(): Boolean {
        return areAllVerificationsChecked() && isVehicleLocked()
    }

    /**
     * Update a line of status text with a message.
     */
    private fun statusMessage(message: String, isError: Boolean) {
        val color = if (isError) {
            R.color.end_confirm_unapproved
        } else {
            R.color.end_confirm_approved
        }
        binding.statusMessage.setTextColor(
            ResourceUtil.getColorCompat(
                context,
                color
            )
        )
        binding.statusMessage.text = message
    }

    /**
     * A line of text under the checkboxes is always present to display the complete state
     * of this UI in "READY" or "NOT READY" forms or to display a reason why ending
     * isn't allowed yet.
     */
    private fun updateStatusMessage(hwState: HwState) {
        // Order matters: readiness is checked first, then missing checks, then lock problems. An
        // unchecked box therefore hides any hardware message.
        if (isReadyToEnd()) {
            // The vehicle is ready to end.
            statusMessage(OrganizationText.endConfirmApproval, false)
            return
        }
        if (!areAllVerificationsChecked()) {
            // Checks haven't been done yet, so not ready.
            statusMessage(context.getString(R.string.end_confirm_needs_checks), true)
            return
        }
        if (!isVehicleLocked()) {
            // The doors aren't locked yet, so provide detailed reasons to the
            // Driver for why the vehicle is not ready to be locked.
            when (hwState) {
                HwState.ERROR -> {
                    // There was an error from doing a lock/refresh cycle
                    statusMessage(context.getString(R.string.end_confirm_hw_error), true)
                    return
                }
                HwState.LOADING -> {
                    // Loading is shown in the approved colour, not as an error.
                    statusMessage(context.getString(R.string.end_confirm_hw_loading), false)
                    return
                }
                else -> {
                    // Show the reason the end confirmation was denied
                    val endState = getEndConfirmState()
                    when (endState?.reason) {
                        EndDeniedReason.GENERIC -> {
                            // A non-null reason means endState is non-null. GENERIC shows the
                            // message from the result as-is.
                            statusMessage(endState.message, true)
                        }
                        EndDeniedReason.KEY_RETURN -> {
                            // The key fob hasn't been returned yet
                            statusMessage(context.getString(R.string.end_confirm_denied_keyfob), true)
                        }
                        EndDeniedReason.DOOR_LOCK -> {
                            // The doors can't be locked yet
                            statusMessage(context.getString(R.string.end_confirm_denied_doors), true)
                        }
                        EndDeniedReason.IMMOBILIZER -> {
                            // The immobilizer prevents ending
                            statusMessage(context.getString(R.string.end_confirm_denied_immobilizer), true)
                        }
                        // Reached when either the result itself or its reason is null.
                        null -> {
                            // The end confirm check is blocked but no reason was given.
                            Timber.w("Unexpected missing lock reason")
                            statusMessage(
                                "Unexpected error: Unknown 'needs lock' reason",
                                true
                            )
                        }
                        else -> {}
                    }
                    return
                }
            }
        } else {
            // Checks done and vehicle locked means isReadyToEnd() should already have returned.
            Timber.w("Unexpected path in updateStatusMessage()")
        }
    }

    // Toggles the checked state of a checkbox and refreshes the UI
    private fun toggleCheckView(view: View) {
        (view as CheckedTextView).toggle()
        // Every tap recomputes readiness and the status line.
        refreshViews()
    }

    private fun areAllVerificationsChecked(): Boolean {
        val container = binding.checkboxContainer
        for (i in 0 until container.childCount) {
            val view = container.getChildAt(i) as CheckedTextView
            if (!view.isChecked) {
                // Found one is not checked, fail!
                return false
            }
        }
        // Found no non-checked Views, win!
        return true
    }

    private fun isVehicleLocked(): Boolean {
        // With no listener the vehicle counts as locked, so the checklist alone decides readiness.
        return listener?.isVehicleLocked() ?: true
    }

    private fun getHwState(): HwState {
        // A null state or a missing listener is treated as LOADING, which hides the action
        // buttons.
        return listener?.getHwState() ?: HwState.LOADING
    }

    private fun getEndConfirmState(): EndConfirmResult? {
        return listener?.getEndConfirmState()
    }

    /**
     * Public so the owner can re-render after its state changes. Hardware state is read once and
     * passed down, so the buttons and the status line use the same value.
     */
    fun refreshViews() {
        // Show the lock or refresh button depending on the hardware state
        val hwState = getHwState()
        when (hwState) {
            HwState.READY_FOR_LOCK -> {
                binding.lockButton.visibility = View.VISIBLE
                binding.refreshButton.visibility = View.GONE
                binding.actionButtonContainer.visibility = View.VISIBLE
            }
            HwState.READY_FOR_REFRESH -> {
                binding.lockButton.visibility = View.GONE
                binding.refreshButton.visibility = View.VISIBLE
                binding.actionButtonContainer.visibility = View.VISIBLE
            }
            else -> {
                binding.actionButtonContainer.visibility = View.GONE
            }
        }
        binding.endReady.visibility = if (isReadyToEnd()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        updateStatusMessage(hwState)
    }
}
