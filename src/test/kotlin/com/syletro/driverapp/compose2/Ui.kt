/*
 * Reads Compose semantics from every window that belongs to one activity and acts on nodes through
 * their semantics actions, so tests can click and type by visible text in the activity and its
 * dialogs. windows gathers the windows, roots pulls the Compose roots out of them and tree
 * flattens each root. find, has, texts, click, clickIcon and type all start from that flat list,
 * and each action ends in settle so the looper runs before the next lookup.
 */
package com.syletro.driverapp.compose2

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.core.app.ApplicationProvider
import com.syletro.driverapp.Host
import com.syletro.driverapp.R
import com.syletro.driverapp.config.TesterConfig
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drives an activity's Compose screen and its dialogs as a user does: finds nodes by text, clicks, types, runs the looper. */
class Ui(val activity: Activity) {
    companion object {
        /** Signs in (a visitor continues as guest when [email] is null) with the new UX on (tester toggle), starts the app and taps the Reserve tab. */
        fun reserveTab(email: String?, password: String = ""): Ui {
            // The tester toggles are set before Host.start, so they are already in place when the
            // first activity opens.
            TesterConfig.showUpcomingUx = true
            TesterConfig.locationPlaceholder = true
            TesterConfig.enableCarDetails = true
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true) // a finger, not keys, drives the screens
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            email?.let { Host.signIn(it, password) }
            // For a guest, the first screen is driven to tap CONTINUE AS GUEST and the activity
            // that tap opens becomes main; a signed-in start uses the started activity as main.
            val main = Host.start().let { if (email != null) it else Ui(it).apply { click("CONTINUE AS GUEST") }.next().activity }
            main.findViewById<View>(R.id.nav_create)!!.performClick()
            return Ui(Host.follow(main))
        }
    }

    private fun windows(): List<View> {
        val wmg = Class.forName("android.view.WindowManagerGlobal")
        // WindowManagerGlobal is hidden API, so its mViews list is read by reflection to reach
        // dialog and popup windows that the activity's decor view does not contain.
        val views = wmg.getDeclaredField("mViews").apply { isAccessible = true }.get(wmg.getMethod("getInstance").invoke(null)) as List<*>
        // A window counts when following ContextWrapper base contexts from its context reaches
        // this very activity. find takes the last match, so a node in a window listed later wins
        // over one in the decor view, which comes first.
        return listOf(activity.window.decorView) + views.filterIsInstance<View>().filter { v ->
            generateSequence(v.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
        }
    }

    /**
     * A view that is not VISIBLE hides its whole subtree, so nothing under it is searched.
     */
    private fun roots(v: View): List<SemanticsNode> = when {
        v.visibility != View.VISIBLE -> emptyList()
        // The unmerged tree keeps a label's Text node separate from its clickable parent, and
        // click relies on that when it climbs to the nearest OnClick.
        v is RootForTest -> listOf(v.semanticsOwner.unmergedRootSemanticsNode)
        v is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::tree)

    /**
     * Multi-part Text is joined with spaces; a field with no Text falls back to its EditableText,
     * so type can find a field by its current value as well as by its label.
     */
    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
        ?: n.config.getOrNull(SemanticsProperties.EditableText)?.text

    fun texts() = windows().flatMap(::roots).flatMap(::tree).mapNotNull(::text).filter { it.isNotEmpty() }

    /** The last node showing exactly [text], else the last whose text holds it. */
    private fun find(text: String) = windows().flatMap(::roots).flatMap(::tree).let { all ->
        all.lastOrNull { text(it) == text } ?: all.lastOrNull { text(it)?.contains(text) == true }
    }

    /**
     * Runs for at least one round and until millis of wall time pass. Each round idles the main
     * looper by 20 ms of its clock, then sleeps 10 ms so work on other threads can post back; the
     * default 300 gives at most about 30 rounds.
     */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    /** Waits up to 10 s for a node showing [text]. */
    fun waitFor(text: String): SemanticsNode {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            find(text)?.let { return it }
            settle(50)
        }
        // fail throws, and the throw after it only lets the function end without returning a node.
        fail("no \"$text\" on screen: ${texts()}")
        throw AssertionError()
    }

    fun has(text: String) = find(text) != null

    fun click(text: String) {
        var n: SemanticsNode? = waitFor(text)
        // A button's label is a child of its clickable node, so the loop climbs to the nearest
        // ancestor with OnClick; if there is none, the !! below throws.
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!()
        settle()
    }

    /** Clicks the [index]th button that shows no text (icon buttons). */
    fun clickIcon(index: Int) {
        // A node qualifies when it has OnClick and no node in its subtree shows text. index counts
        // these in window order and then tree order, so a clickable icon nested inside another
        // clickable icon counts separately.
        windows().flatMap(::roots).flatMap(::tree).filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null && tree(it).all { c -> text(c).isNullOrEmpty() }
        }[index].config[SemanticsActions.OnClick].action!!()
        settle()
    }

    fun type(label: String, value: String) {
        var n: SemanticsNode? = waitFor(label)
        // Climbs to the node that accepts SetText, focuses it if it can, then sets the whole value
        // at once, replacing what the field held.
        while (n != null && n.config.getOrNull(SemanticsActions.SetText) == null) n = n.parent
        n!!.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        settle(100)
        n.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        settle()
    }

    fun next(): Ui = Ui(Host.follow(activity))
}
