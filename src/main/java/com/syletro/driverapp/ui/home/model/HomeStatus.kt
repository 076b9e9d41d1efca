/*
 * Outcome of the latest home action; ACTION_IN_PROGRESS makes refresh return early.
 */
package com.syletro.driverapp.ui.home.model

enum class HomeStatus {
    ACTION_IN_PROGRESS,
    ACTION_FAILED,
    ACTION_SUCCESS
}
