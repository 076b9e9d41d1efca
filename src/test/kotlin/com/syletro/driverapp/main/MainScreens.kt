package com.syletro.driverapp.main

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syletro.driverapp.Host
import com.syletro.driverapp.LmApi
import com.syletro.driverapp.R
import org.junit.After
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Small helpers for the main-screen tests: let the looper run, click by id or text, read dialogs. */
fun pause(ms: Long = 2000) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
}

fun click(root: View, id: Int) = root.findViewById<View>(id)!!.performClick()

fun clickText(root: View, text: String) {
    fun find(v: View): View? = if (v.visibility != View.VISIBLE) null
        else if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    find(root)!!.performClick()
}

fun texts(v: View): List<String> = if (v.visibility != View.VISIBLE) emptyList()
    else listOfNotNull((v as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

fun screen(a: Activity) = Host.screenLines(a).joinToString("\n")

/** The texts of the dialog shown last, or an empty list once it is gone. */
fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) } ?: emptyList()

/** Taps the home card's edit button and the detail's "Edit": the reservation detail, in edit mode. */
fun openEdit(main: Activity): Activity {
    click(main.window.decorView, R.id.edit_button)
    return Host.follow(main).also {
        clickText(it.window.decorView, "Edit")
        pause()
    }
}

fun dismissDialogs() = ShadowDialog.getShownDialogs().forEach { it.dismiss() }

/** Removes the main screen's tabs (their onDestroyView unregisters them from the EventBus, which outlives the test). */
fun closeTabs(main: Activity) {
    val fm = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager
    fm.beginTransaction().apply { fm.fragments.forEach { remove(it) } }.commitNow()
}

/** A fresh LM API stand-in per test class; the main screen each test opens is closed after it. */
abstract class MainScreenTest {
    companion object {
        lateinit var api: com.syletro.stubs.lmapi.LmApiServer
        @JvmStatic @BeforeClass fun standIn() { api = LmApi.start() }
    }

    lateinit var main: Activity

    fun startSignedIn(): Activity {
        Host.signIn("driver@demo.test", "Drive123!")
        main = Host.start()
        return main
    }

    @After fun closeMain() { if (::main.isInitialized) closeTabs(main) }
}
