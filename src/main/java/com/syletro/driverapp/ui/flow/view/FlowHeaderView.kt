/*
 * A FrameLayout that inflates the onboarding header into itself, giving a toolbar, a title and a
 * status or error area. The three setup methods set the title text and install the toolbar as the
 * app bar of the hosting BaseActivity, always leaving the app bar title empty. The status methods
 * switch between a link-enabled status line and an error box. setErrorMessages fills that error
 * box with a bulleted list built as a SpannableString.
 */
package com.syletro.driverapp.ui.flow.view

import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.syletro.driverapp.R
import com.syletro.driverapp.databinding.ViewOnboardingHeaderBinding
import com.syletro.driverapp.navigation.ExternalNavigation
import com.syletro.driverapp.session.ServiceUtil
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.ui.flow.model.FlowScreen
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.error.ErrorDetails
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class FlowHeaderView : FrameLayout {

    /**
     * Each constructor inflates with attachToRoot true, so the header's views become children of
     * this layout.
     */
    val binding: ViewOnboardingHeaderBinding

    constructor(context: Context) : super(context) {
        binding = ViewOnboardingHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The XML constructor passes a default style attribute of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = ViewOnboardingHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle) {
        binding = ViewOnboardingHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The subtitle shows the current user's organization name only while LMSDK reports a session;
     * otherwise it is blank.
     */
    fun setupOnboardingHeader(screen: FlowScreen, showBack: Boolean, disablePreviousIcon: Boolean) {
        binding.title.text = resources.getText(screen.titleResId)

        // Swaps the navigation icon for the grey drawable before the toolbar is handed to the
        // activity.
        if (disablePreviousIcon) {
            binding.toolbar.navigationIcon = ContextCompat.getDrawable(
                context,
                R.drawable.ic_arrow_back_brand_24dp_grey
            )
        }

        // The cast requires the view's context to be the BaseActivity itself; any other context
        // throws ClassCastException.
        val appbar = (context as BaseActivity).let {
            if (showBack) it.setupAppBarWithBackButton(binding.toolbar)
            else it.setupAppBar(binding.toolbar)
        }
        if (LMSDK.hasSession()) {
            appbar.setTitle("")
            appbar.setSubtitle(ServiceUtil.getCurrentUserOrg().name)
        } else {
            appbar.setTitle("")
            appbar.setSubtitle("")
        }
    }

    /**
     * Unlike the onboarding header, the subtitle is always cleared, and the back button is shown
     * by default.
     */
    fun setupInspectionHeader(screen: FlowScreen, showBack: Boolean = true) {
        binding.title.text = resources.getText(screen.titleResId)
        val appbar = (context as BaseActivity).let {
            if (showBack) it.setupAppBarWithBackButton(binding.toolbar)
            else it.setupAppBar(binding.toolbar)
        }
        appbar.setTitle("")
        appbar.setSubtitle("")
    }

    /**
     * Takes a ready-made title instead of a FlowScreen resource, and shows no back button by
     * default.
     */
    fun setupServiceSelectHeader(title: CharSequence, showBack: Boolean = false) {
        binding.title.text = title
        val appbar = (context as BaseActivity).let {
            if (showBack) it.setupAppBarWithBackButton(binding.toolbar)
            else it.setupAppBar(binding.toolbar)
        }
        appbar.setTitle("")
        appbar.setSubtitle("")
    }

    fun setStatusMessage(@StringRes messageResId: Int, isError: Boolean = false) {
        // getText keeps any styling spans defined in the string resource.
        setStatusMessage(resources.getText(messageResId), isError)
    }

    /**
     * In error mode the text goes to the message view inside the error container, and the status
     * view is hidden. In normal mode the status view gets a new BetterLinkMovementMethod on each
     * call. Both tap and long-press on a link open it through onClickLink and return true, which
     * consumes the event.
     */
    fun setStatusMessage(message: CharSequence, isError: Boolean = false) {
        if (isError) {
            binding.status.visibility = View.GONE
            binding.error.visibility = View.VISIBLE
            binding.message.text = message
        } else {
            binding.error.visibility = View.GONE
            binding.status.visibility = View.VISIBLE
            binding.status.text = message
            val linkListener: (TextView?, url: String) -> Boolean = { _, url ->
                onClickLink(url)
                true
            }
            binding.status.movementMethod = BetterLinkMovementMethod.newInstance().also {
                it.setOnLinkClickListener(linkListener)
                it.setOnLinkLongClickListener(linkListener)
            }
        }
    }

    fun onClickLink(url: String) {
        ExternalNavigation.launchCustomTabsIntent(context, url)
    }

    /**
     * Each error line is appended after the title, and its (start offset, length) pair is recorded
     * for a bullet span. Example: a 20-character title and two 10-character lines give spans
     * (20,10) and (30,9). The text is 40 characters, cut to 39, so the last span ends exactly at
     * 39. With an empty list, only the title's last character is removed and no bullets are added.
     */
    fun setErrorMessages(errors: List<ErrorDetails>) {
        binding.status.visibility = View.GONE
        binding.error.visibility = View.VISIBLE

        val errorTitle = resources.getString(R.string.error_signup_fields)
        val bulletLines = mutableListOf<Pair<Int, Int>>()
        var errorLines = errorTitle
        errors.forEachIndexed { index, it ->
            val errorLine = context.getString(
                R.string.error_flow_header_item,
                it.field,
                it.message
            )
            // The start offset is the text length before this line is appended.
            bulletLines.add(Pair(errorLines.length, getErrorLineLength(index, errors, errorLine)))
            errorLines += errorLine
        }

        // Drops the final character; getErrorLineLength shortens the last span by one to match, so
        // no span runs past the end.
        errorLines = errorLines.substring(0, errorLines.length - 1)

        val fieldErrors = SpannableString(errorLines)
        bulletLines.forEach {
            fieldErrors.setSpan(getBulletSpan(), it.first, it.first + it.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.message.text = fieldErrors
    }

    // Fix bullet span gap on error detail lines
    private fun getBulletSpan(): BulletSpan {
        // The three-argument constructor exists from API 28 and adds a 3dp bullet radius; older
        // versions get only the 3dp gap and the white color.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            BulletSpan(
                getPx(3),
                ContextCompat.getColor(context, R.color.white),
                getPx(3))
        } else {
            BulletSpan(getPx(3), ContextCompat.getColor(context, R.color.white))
        }
    }

    // Prevent length miscalculation on last list item that is missing line indentation
    private fun getErrorLineLength(index: Int,
                                   errorDetails: List<ErrorDetails>,
                                   errorLine: String): Int {
        // Only the last line is counted one character shorter, matching the character cut from the
        // combined text.
        return if (index != errorDetails.size - 1) errorLine.length else errorLine.length - 1
    }

    /**
     * Converts dp to pixels and truncates: 3dp at density 2.75 gives 8.25, which becomes 8.
     */
    fun getPx(dimensionDp: Int): Int {
        val density = resources.displayMetrics.density
        return (dimensionDp * density).toInt()
    }
}
