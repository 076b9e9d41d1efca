/*
 * Shows one qualification requirement as a block with a label, a status text and a colour bar, all
 * driven by the requirement's status. The block layout is inflated in a field initializer, so
 * every constructor gets the child views before populateQualification runs. That method fills the
 * label and then asks two private helpers for the text and the colour, which map the same statuses
 * side by side.
 */
package com.syletro.driverapp.ui.flow.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import com.syletro.driverapp.R
import com.syletro.driverapp.content.ResourceUtil
import com.syletro.driverapp.databinding.ViewQualificationBlockBinding
import com.syletro.sdk.api.model.constants.RequirementStatus
import com.syletro.sdk.api.model.qualifications.Requirement

class QualificationView : FrameLayout {

    /**
     * Created during construction and attached to this layout, so the binding is ready whichever
     * constructor is used.
     */
    val binding = ViewQualificationBlockBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * The label defaults to the requirement's own label, but callers may pass other text; each
     * call overwrites all three views, so it can be called again to redraw for a new requirement.
     */
    fun populateQualification(requirement: Requirement, label: String = requirement.label) {
        binding.qualificationLabel.text = label
        binding.qualificationStatus.text = getStatusMessage(requirement)
        binding.qualificationColorBar.setBackgroundColor(getStatusColor(requirement))
    }

    /**
     * Passed and bypassed share one fixed string, while failed, started, in-progress and
     * not-started show the message carried on the requirement; any other status gets the
     * unexpected-status string.
     */
    private fun getStatusMessage(requirement: Requirement): CharSequence {
        return when (requirement.status) {
            RequirementStatus.BYPASSED, RequirementStatus.PASSED -> context.getString(R.string.qualification_status_passed)
            RequirementStatus.FAILED -> requirement.message
            RequirementStatus.STARTED -> requirement.message
            RequirementStatus.INPROGRESS -> requirement.message
            RequirementStatus.NOTSTARTED -> requirement.message
            else -> context.getString(R.string.qualification_status_unexpected)
        }
    }

    @ColorInt
    private fun getStatusColor(requirement: Requirement): Int {
        var result = 0
        // Starts at the failed colour, so a status matched by the empty else branch keeps the
        // failed colour.
        @ColorRes var colorRes = R.color.qualification_failed
        when (requirement.status) {
            RequirementStatus.BYPASSED, RequirementStatus.PASSED -> colorRes = R.color.qualification_passed
            RequirementStatus.FAILED -> colorRes = R.color.qualification_failed
            RequirementStatus.STARTED -> colorRes = R.color.qualification_started
            RequirementStatus.INPROGRESS -> colorRes = R.color.qualification_inprogress
            RequirementStatus.NOTSTARTED -> colorRes = R.color.qualification_notstarted
            else -> {
            }
        }
        // Turns the chosen colour resource ID into the colour int that setBackgroundColor needs.
        result = ResourceUtil.getColorCompat(context, colorRes)
        return result
    }
}
