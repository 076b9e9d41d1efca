/*
 * Checks whether a context, activity or BaseFragment has gone past the point where UI work should
 * run.
 */
package com.syletro.driverapp.ui.common

import android.app.Activity
import android.content.Context
import com.syletro.driverapp.ui.base.BaseFragment

object LifecycleUtil {
    fun isContextDead(context: Context?): Boolean {
        // A context that is not an Activity counts as dead only when it is null.
        return if (context != null && context is Activity) {
            isActivityDead(context)
        } else context == null
    }

    fun isActivityDead(activity: Activity?): Boolean {
        return activity == null || activity.isDestroyed || activity.isFinishing
    }

    fun isFragmentDead(fragment: BaseFragment): Boolean {
        return !fragment.isAdded || !fragment.isInViewLifecycle
    }

}
