/*
 * Maps SDK hardware link states and message types to Android colors, strings and banner actions
 * for the vehicle connection screens. The link-state methods use when over HwLinkState without an
 * else branch, so a new state fails to compile until every method maps it. The message-type texts
 * fall back to an empty string for types they do not list. The three action predicates share one
 * table that lists every type. Every method is stateless and reads resources from the Context it
 * is given.
 */
package com.syletro.driverapp.content

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.syletro.driverapp.LMDriverApplication
import com.syletro.driverapp.R
import com.syletro.driverapp.ui2.reservation.HwConnectionState
import com.syletro.sdk.core.HwLinkState
import com.syletro.sdk.core.HwMessageType

/**
 * Objects that define how elements in app API's for devices should be displayed,
 *  both in terms of labels, as well as other visuals
 */
object VehicleHwDisplay {

    @ColorInt
    fun getColorsLinkState(context: Context, linkState: HwLinkState): Int {
        // CONNECTING and READY are green, NEEDS_REFRESH is red, UNCONNECTABLE is blue and every
        // other state is orange; ResourceUtil turns the color resource id into a color int.
        @ColorRes val colorId : Int = when(linkState) {
            HwLinkState.CONNECTING -> R.color.positive_green_v2
            HwLinkState.OBTAINING_ACCESS -> R.color.warning_orange
            HwLinkState.LOCKDOWN_REFRESHING -> R.color.warning_orange
            HwLinkState.NEEDS_REFRESH -> R.color.error_red
            HwLinkState.DISCONNECTED -> R.color.warning_orange
            HwLinkState.SCANNING -> R.color.warning_orange
            HwLinkState.READY -> R.color.positive_green_v2
            HwLinkState.DISCONNECTING -> R.color.warning_orange
            HwLinkState.UNCONNECTABLE -> R.color.mb_blue
            HwLinkState.NO_SUPPORT -> R.color.warning_orange
        }
        return ResourceUtil.getColorCompat(context, colorId)
    }

    /**
     * Returns a short status text; getText keeps any styling that the string resource holds.
     */
    fun getMiniTextForLinkState(context: Context, linkState: HwLinkState) : CharSequence {
        @StringRes val id: Int = when(linkState) {
            // CONNECTING shares the needs-refresh text here, whereas getLabelForLinkState gives it
            // its own connecting label.
            HwLinkState.NEEDS_REFRESH, HwLinkState.CONNECTING -> R.string.hw_status_needs_refresh
            HwLinkState.OBTAINING_ACCESS -> R.string.hw_status_authorizing
            HwLinkState.DISCONNECTED -> R.string.hw_status_disconnected
            HwLinkState.SCANNING -> R.string.hw_status_scanning
            HwLinkState.READY -> R.string.hw_status_ready
            HwLinkState.DISCONNECTING -> R.string.hw_status_disconnecting
            HwLinkState.UNCONNECTABLE -> R.string.hw_status_unconnectable
            HwLinkState.LOCKDOWN_REFRESHING -> R.string.hw_status_lockdown_load
            HwLinkState.NO_SUPPORT -> R.string.hw_status_label_no_support
        }
        return context.resources.getText(id)
    }

    /**
     * Pairs the resolved plain label with the state it came from, so callers get both in one
     * HwConnectionState.
     */
    fun getLabelForLinkState(context: Context, linkState: HwLinkState) : HwConnectionState {
        @StringRes val textId : Int = when (linkState) {
            HwLinkState.NEEDS_REFRESH -> R.string.hw_status_label_needs_refresh
            HwLinkState.OBTAINING_ACCESS -> R.string.hw_status_label_authorizing
            HwLinkState.DISCONNECTED -> R.string.hw_status_label_disconnected
            HwLinkState.SCANNING -> R.string.hw_status_label_scanning
            HwLinkState.CONNECTING -> R.string.hw_status_label_connecting
            HwLinkState.READY -> R.string.hw_status_label_connected
            HwLinkState.DISCONNECTING -> R.string.hw_status_label_disconnecting
            HwLinkState.UNCONNECTABLE -> R.string.hw_status_label_unconnectable
            HwLinkState.LOCKDOWN_REFRESHING -> R.string.hw_status_label_lockdown_load
            HwLinkState.NO_SUPPORT -> R.string.hw_status_label_no_support
        }
        val value = context.getString(textId)
        return HwConnectionState(value, linkState)
    }

    /**
     * type has no default and comes after context, so callers that rely on the application context
     * must pass type by name. getText is used so that styled banner strings keep their spans.
     */
    fun getErrorTypeBannerText(context: Context = LMDriverApplication.instance, type: HwMessageType): CharSequence = when(type) {
        HwMessageType.ERROR_AUTH_INITIAL -> context.resources.getText(R.string.error_banner_vehicle_auth_init)
        HwMessageType.ERROR_AUTH -> context.resources.getText(R.string.error_banner_vehicle_auth)
        HwMessageType.ERROR_CONNECT -> context.resources.getText(R.string.error_banner_connect)
        HwMessageType.ERROR_TRANSPORT -> context.resources.getText(R.string.error_banner_transport)
        // Timeouts reuse the command banner text, while getConnectionsErrorMessage gives them a
        // separate message.
        HwMessageType.ERROR_TIMEOUT -> context.resources.getText(R.string.error_banner_command)
        HwMessageType.ERROR_COMMAND -> context.resources.getText(R.string.error_banner_command)
        HwMessageType.ERROR_NO_SUPPORT -> context.resources.getText(R.string.error_banner_no_support)
        HwMessageType.ERROR_MAX_LATE -> context.resources.getText(R.string.error_banner_max_late)
        // Every type not matched above, such as ERROR_AUTH_EXPIRED or INFO_DEBUG, yields an empty
        // text.
        HwMessageType.WARNING_DEVICE_SUPPORT -> context.resources.getText(R.string.warning_banner_no_device_support)
        else -> ""
    }

    /**
     * Follows the same type-to-text scheme as the banner but returns plain Strings through
     * getString, with its own resource for each listed type including timeouts; unlisted types
     * give "".
     */
    fun getConnectionsErrorMessage(context: Context = LMDriverApplication.instance, type: HwMessageType): String = when(type) {
        HwMessageType.ERROR_AUTH_INITIAL -> context.resources.getString(R.string.hw_error_connection_auth_init)
        HwMessageType.ERROR_AUTH -> context.resources.getString(R.string.hw_error_connection_vehicle_auth)
        HwMessageType.ERROR_CONNECT -> context.resources.getString(R.string.hw_error_connection_connect)
        HwMessageType.ERROR_TRANSPORT -> context.resources.getString(R.string.hw_error_connection_transport)
        HwMessageType.ERROR_TIMEOUT -> context.resources.getString(R.string.hw_error_connection_timeout)
        HwMessageType.ERROR_COMMAND -> context.resources.getString(R.string.hw_error_connection_command)
        HwMessageType.ERROR_NO_SUPPORT -> context.resources.getString(R.string.hw_error_connection_no_support)
        HwMessageType.ERROR_MAX_LATE -> context.resources.getString(R.string.hw_error_connection_max_late)
        HwMessageType.WARNING_DEVICE_SUPPORT -> context.resources.getString(R.string.hw_error_connection_no_device_support)
        else -> ""
    }

    /**
     * Each of the three predicates builds the BannerActions for the type and reads one named flag
     * from it.
     */
    fun isTypeResetRelated(type: HwMessageType): Boolean =
            isBannerActionsRelated(type).hasReset

    fun isTypeRefreshRelated(type: HwMessageType): Boolean =
            isBannerActionsRelated(type).hasRefresh

    fun isTypeSupportRelated(type: HwMessageType): Boolean =
            isBannerActionsRelated(type).hasSupport


    /**
     * Lists every HwMessageType without an else branch, so a new type must be added here before
     * the code compiles. The four booleans are positional constructor arguments, so their order
     * must match BannerActions whenever a row is edited.
     */
    private fun isBannerActionsRelated(type: HwMessageType) = when (type) {
        HwMessageType.ERROR_AUTH_INITIAL -> BannerActions(true, false, false, true)
        HwMessageType.ERROR_AUTH -> BannerActions(true, false, false, true)
        HwMessageType.ERROR_CONNECT -> BannerActions(true, false, false, true)
        HwMessageType.ERROR_TRANSPORT -> BannerActions(true, false, false, true)
        // ERROR_TIMEOUT differs from ERROR_COMMAND only in its first flag, while ERROR_NO_SUPPORT
        // and the info and notice types set no flag at all.
        HwMessageType.ERROR_TIMEOUT -> BannerActions(false, false, false, true)
        HwMessageType.ERROR_COMMAND -> BannerActions(true, false, false, true)
        HwMessageType.ERROR_NO_SUPPORT -> BannerActions(false, false, false, false)
        HwMessageType.ERROR_MAX_LATE -> BannerActions(false, false, true, true)
        HwMessageType.ERROR_AUTH_EXPIRED -> BannerActions(false, true, false, true)
        HwMessageType.ERROR_UNEXPECTED -> BannerActions(false, true, false, false)
        HwMessageType.INFO_DEBUG -> BannerActions(false, false, false ,false)
        HwMessageType.NOTICE_LATE -> BannerActions(false, false, false, false)
        HwMessageType.INFO_USER_NOTICE -> BannerActions(false, false, false, false)
        HwMessageType.WARNING_DEVICE_SUPPORT -> BannerActions(false, false, true, true)
    }
}
