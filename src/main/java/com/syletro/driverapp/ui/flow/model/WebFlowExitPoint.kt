/*
 * Maps each web flow exit constant to a relative path under "_webview/".
 */
package com.syletro.driverapp.ui.flow.model

enum class WebFlowExitPoint(val path: String) {
    FINISH("_webview/finish"),
    LAUNCH_EXTERNAL("_webview/launch_external"),
    CONTACT_US("_webview/contactus"),
}
