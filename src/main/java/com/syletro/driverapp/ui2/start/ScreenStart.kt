/*
 * Lists the destinations the start screen can ask its host fragment to open.
 */
package com.syletro.driverapp.ui2.start

enum class ScreenStart {
    SIGN_UP,
    LOGIN,
    POST_LOGIN_CLASSIC
}
