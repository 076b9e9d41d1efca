/*
 * Places fragments in the single R.id.fragment_container of MainActivity or FlowActivity through
 * the activity's support fragment manager. The helpers differ in add versus replace, fade
 * animations, tag, back stack and commit style. commitNow applies the transaction before
 * returning, commit queues it to run later, and commitAllowingStateLoss may run after the activity
 * saved its state without throwing.
 */
package com.syletro.driverapp.navigation

import androidx.fragment.app.Fragment
import com.syletro.driverapp.R
import com.syletro.driverapp.ui.flow.FlowActivity
import com.syletro.driverapp.ui.main.MainActivity

object FragmentUtil {
    /**
     * add keeps any fragment already in the container and puts the new one over it, with no
     * animation.
     */
    fun addMainNavFragment(activity: MainActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .commitNow()
    }

    fun replaceMainNavFragment(activity: MainActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.fragment_container, fragment)
            .commitNow()
    }

    /**
     * Replaces whatever the container holds, so any existing fragment is removed, and the queued
     * commit runs after this call returns.
     */
    fun addFlowFragment(activity: FlowActivity, fragment: Fragment, tag: String) {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, tag)
            .commit()
    }

    fun replaceFlowFragment(activity: FlowActivity, fragment: Fragment, tag: String) {
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.fragment_container, fragment, tag)
            .commitAllowingStateLoss()
    }

    /**
     * addToBackStack(null) lets Back undo this replace and bring back the previous fragment; with
     * a null name the entry can only be popped by position.
     */
    fun replaceFlowFragmentWithBackStack(activity: FlowActivity, fragment: Fragment, tag: String) {
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .addToBackStack(null)
            .replace(R.id.fragment_container, fragment, tag)
            .commit()
    }

    fun replaceClusterFragment(activity: FlowActivity, fragment: Fragment, tag: String) {
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.fragment_container, fragment, tag)
            .commitNow()
    }
}
