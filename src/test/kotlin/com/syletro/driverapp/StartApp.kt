package com.syletro.driverapp

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.syletro.sdk.LMSDK
import com.syletro.sdk.api.model.AuthLogin
import com.syletro.sdk.core.LaunchSession
import com.syletro.stubs.lmapi.LmApiServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import kotlin.system.exitProcess

/**
 * The app's start under Robolectric, its host here: starts the LM API stand-in on 127.0.0.1, points the
 * app at it (setting lmapi.url), and hands the launch to JUnit, since Robolectric runs only under it.
 * Usage: StartApp [port]
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = LmApiServer.start(args.firstOrNull()?.toInt() ?: 0)
        System.setProperty("lmapi.url", server.baseUrl())
        val result = JUnitCore().run(Request.method(AppLaunch::class.java, "launch"))
        result.failures.forEach { println(it.trace) }
        server.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Does the host's part: starts the manifest's launcher activity, follows the activities it starts, shows the screen. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLaunch {
    @Test
    fun launch() {
        val activity = Host.start()
        println("screen: ${activity.javaClass.name}")
        Host.screenLines(activity).forEach { println("  $it") }
        println("screenshot: ${Host.screenshot(activity, "launch")}")
    }
}

/** The LM API stand-in for tests: a fresh one on 127.0.0.1 per call, and the app pointed at it (lmapi.url) before it starts. */
object LmApi {
    private var server: LmApiServer? = null

    fun start(): LmApiServer {
        server?.stop()
        return LmApiServer.start(0).also {
            server = it
            System.setProperty("lmapi.url", it.baseUrl())
        }
    }
}

/** What Android does for the app here: launches activities as they are started and runs the main looper. */
object Host {
    /** Starts the launcher activity and follows each activity started after it until the screen settles. */
    fun start(settleMillis: Long = 3000): Activity {
        controllers.clear()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        bindServices(context)
        val activity = launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        return follow(activity, settleMillis)
    }

    /** Android creates a bound service and hands its binder to whoever binds it: the same for each manifest service. */
    private fun bindServices(app: android.app.Application) {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services?.forEach {
            val intent = Intent().setComponent(ComponentName(app, it.name))
            val service = Robolectric.buildService(Class.forName(it.name) as Class<Service>, intent).create().get()
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        }
    }

    /** Signs in through the SDK as the login screens do (LaunchSession.onLogin), so the app has a saved session. */
    fun signIn(email: String, password: String) {
        val auth = LMSDK.anonApi().login(AuthLogin().apply { this.email = email; this.password = password }).execute().body()!!
        LaunchSession.onLogin(auth)
        val end = System.currentTimeMillis() + 10_000
        while (!LMSDK.hasSession()) {
            check(System.currentTimeMillis() < end) { "no session for $email" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private val controllers = mutableMapOf<Activity, ActivityController<Activity>>()

    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            .also { controllers[it.get()] = it }.get()

    /** Runs the looper for [settleMillis], launching any activity [from] starts (and destroying one that finishes), and returns the one on top. */
    fun follow(from: Activity, settleMillis: Long = 3000): Activity {
        var activity = from
        val end = System.currentTimeMillis() + settleMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
            if (next != null) {
                val previous = activity
                activity = launch(next)
                if (previous.isFinishing) controllers.remove(previous)?.pause()?.stop()?.destroy()
                continue
            }
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The visible texts and controls, views and Compose alike. */
    fun screenLines(activity: Activity): List<String> {
        val lines = mutableListOf<String>()
        fun semantics(node: SemanticsNode) {
            val config = node.config
            val text = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
                ?: config.getOrNull(SemanticsProperties.EditableText)?.text
            val role = config.getOrNull(SemanticsProperties.Role)
            if (text != null || role != null) lines.add(listOfNotNull(role?.toString() ?: "Text", text?.let { "\"$it\"" }).joinToString(" "))
            node.children.forEach { semantics(it) }
        }
        fun views(v: View) {
            if (v.visibility != View.VISIBLE) return
            when {
                v is RootForTest -> semantics(v.semanticsOwner.unmergedRootSemanticsNode)
                v is EditText -> lines.add("EditText \"${v.text}\" hint \"${v.hint ?: ""}\"")
                v is TextView && (v.text.isNotEmpty() || v.isClickable) ->
                    lines.add("${v.javaClass.simpleName} \"${v.text}\"" + if (v is Checkable) " checked=${v.isChecked}" else "")
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        views(activity.window.decorView)
        return lines
    }

    fun screenshot(activity: Activity, name: String): String {
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val file = File("target/screenshots/$name.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }
}
