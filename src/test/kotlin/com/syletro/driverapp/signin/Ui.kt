/*
 * Collects every Compose semantics node in an activity by walking its view tree and, inside each
 * Compose root, the unmerged semantics tree. type and click find a node by tag or text. They then
 * take the nearest ancestor that carries the needed action, or else the first such descendant,
 * invoke that action and idle the main looper. As a result, effects have run before the caller
 * reads the screen. node throws when nothing matches.
 */
package com.syletro.driverapp.signin

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf

/** Drives Compose screens the way a user does: finds nodes by test tag or text, types and clicks. */
object Ui {
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all.add(n); n.children.forEach(::walk) }
        fun views(v: View) {
            // The unmerged tree keeps tags and texts on inner nodes instead of folding them into
            // their parents.
            if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        views(activity.window.decorView)
        return all
    }

    /** The node tagged [tag], or the clickable node holding the text [tag]. */
    private fun node(activity: Activity, tag: String): SemanticsNode = nodes(activity).first { n ->
        n.config.getOrNull(SemanticsProperties.TestTag) == tag ||
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == tag } == true
    }

    /**
     * Ancestors are tried first, since a tagged text often sits inside its clickable. Only if none
     * has the action is the subtree searched depth-first, and the !! throws when neither has it.
     */
    private fun actionable(n: SemanticsNode, has: (SemanticsNode) -> Boolean): SemanticsNode {
        var p: SemanticsNode? = n
        while (p != null && !has(p)) p = p.parent
        if (p != null) return p
        fun find(c: SemanticsNode): SemanticsNode? = if (has(c)) c else c.children.firstNotNullOfOrNull(::find)
        return find(n)!!
    }

    fun type(activity: Activity, tag: String, text: String) {
        val n = actionable(node(activity, tag)) { SemanticsActions.SetText in it.config }
        n.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    fun click(activity: Activity, tag: String) {
        val n = actionable(node(activity, tag)) { SemanticsActions.OnClick in it.config }
        n.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    /**
     * Runs every task queued on the main looper.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
