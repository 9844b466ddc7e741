package com.fenvetro.aurora.wl

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import com.fenvetro.aurora.mobile.android.presentation.root.RootActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start as Android runs it: App, then RootActivity, against the stand-in server that
 * the `aurora.servers` setting points at (started here on a free port unless the setting is given).
 * Job tests extend it and go on from the first screen as a user does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
abstract class AppStartTest {
    private val given = System.getProperty(EnvRepo.SERVERS_PROPERTY)
    protected val server = if (given == null) StandInServer(0).also {
        it.start()
        System.setProperty(EnvRepo.SERVERS_PROPERTY, "Stand-in=127.0.0.1:${it.port}")
    } else null

    /** Ends what the app's process would take with it, once its activity is destroyed: the connection, then Koin. */
    @get:Rule(order = 0)
    val process = object : org.junit.rules.ExternalResource() {
        override fun after() {
            try {
                (androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>() as app.core.HasAppScope)
                    .getAppScope().b().b().let { it as app.core.ApiTransport }.disconnect(false)
            } finally {
                // Koin is global to the JVM, while Robolectric makes a new App for each test.
                org.koin.core.context.stopKoin()
            }
        }
    }

    @get:Rule(order = 1)
    // Effects run on the main thread, as on a device (the test rule's default dispatcher resumes anywhere).
    val compose = createAndroidComposeRule<RootActivity>(kotlinx.coroutines.Dispatchers.Main)

    @After
    fun stop() {
        server?.stop()
        if (given == null) System.clearProperty(EnvRepo.SERVERS_PROPERTY)
    }

    fun waitForText(text: String, timeout: Long = 30_000) = try {
        compose.waitUntil(timeout) { relayout(); compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: androidx.compose.ui.test.ComposeTimeoutException) {
        throw AssertionError("'$text' was not shown; the screen shows: ${screenText()}")
    }

    /**
     * Compose measures the views it hosts (the main shell's fragments) when it draws, and nothing draws here:
     * a layout pass of its root stands in for the frame a device would draw.
     */
    fun relayout() = compose.runOnUiThread {
        generateSequence(compose.activity.findViewById<android.view.View>(app.core.R.id.fragmentContainer)) { it.parent as? android.view.View }
            .firstOrNull { it.javaClass.simpleName == "AndroidComposeView" }?.requestLayout()
    }

    /**
     * Waits for the condition while the main looper's clock moves on, so that the app's delays run, and lays out
     * as [waitForText] does (a hosted list's changed rows are bound only then) while the rule's activity lives.
     */
    fun stepUntil(condition: () -> Boolean) = try {
        compose.waitUntil(30_000) {
            if (compose.activityRule.scenario.state != androidx.lifecycle.Lifecycle.State.DESTROYED) relayout()
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            condition()
        }
    } catch (e: androidx.compose.ui.test.ComposeTimeoutException) {
        throw AssertionError("not reached; the screen shows: ${screenText()}")
    }

    /** Taps the passcode keypad's keys. */
    fun typePasscode(digits: String) = digits.forEach {
        compose.onAllNodesWithContentDescription("key_$it")[0].performClick()
        compose.waitForIdle()
    }

    /** Every text of every window (dialogs and sheets too), one a line. */
    fun screenText(): String = compose.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().flatMap { root ->
        generateSequence(listOf(root)) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten()
            .flatMap { it.config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.Text) { emptyList() } }.map { it.text }
    }.joinToString("\n")

    /** Presses the system back button. */
    fun pressBack() {
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    fun clickText(text: String) = compose.onAllNodesWithText(text).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()

    /** The views of a type in the activity's window (a WebView, a legacy fragment's views). */
    inline fun <reified T : android.view.View> views(activity: android.app.Activity = compose.activity): List<T> =
        generateSequence(listOf<android.view.View>(activity.window.decorView)) { level ->
            level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<T>().toList()

    /** Signs in with the password from the first screen. */
    fun signInWithPassword(user: String = "demo", password: String = "demo123") {
        waitForText("Sign in", 20_000)
        compose.onAllNodesWithText("Sign in")[0].performClick()
        compose.waitUntil(20_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size >= 2 }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(user)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(password)
        clickText("Sign in")
    }

    /** Signs in, skips the onboarding offers and waits for the main shell's tabs. */
    fun signInToMain(user: String = "demo", password: String = "demo123"): BottomNavigationView {
        signInWithPassword(user, password)
        repeat(200) {
            compose.activity.findViewById<BottomNavigationView>(app.core.R.id.bottomNavigationView)?.let { compose.waitForIdle(); return it }
            // The dialog shows its buttons in capitals.
            runCatching { compose.onAllNodesWithText("Skip", ignoreCase = true)[0].performClick() }
            runCatching { compose.waitUntil(200) { false } }
        }
        throw AssertionError("the main shell was not shown: " + compose.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().joinToString { it.config.toString() + it.children.map { c -> c.config.toString() } })
    }

    /** Selects a tab of the main shell (app.core.R.id.menuHome, menuWatchlist, menuPortfolio, menuSearch, menuMore). */
    fun openTab(id: Int) {
        compose.runOnUiThread { compose.activity.findViewById<BottomNavigationView>(app.core.R.id.bottomNavigationView)!!.selectedItemId = id }
        compose.waitForIdle()
    }
}

class StartScreenTest : AppStartTest() {
    @Test
    fun startShowsTheLoginScreen() {
        compose.waitUntil(20_000) { compose.onRoot().printToString().contains("Sign in") }
        val text = Regex("Text = '\\[(.*?)]'").findAll(compose.onRoot().printToString()).map { it.groupValues[1] }.toList()
        val dir = File("target/screen").apply { mkdirs() }
        File(dir, "screen.txt").writeText(text.joinToString("\n"))
        println("Screen:\n" + text.joinToString("\n"))
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(dir, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(text.toString(), text.any { it.contains("Sign in") })
    }

    /** From the start: the demo user's password signs in, and the first onboarding offer follows. */
    @Test
    fun signInWithPasswordGoesOnToTheOnboardingOffer() {
        signInWithPassword()
        waitForText("Set a passcode?")
    }

    /** From the start: after sign-in and the skipped offers, the main shell shows its tabs. */
    @Test
    fun signInReachesTheMainShell() {
        val tabs = signInToMain()
        assertTrue(tabs.menu.size() == 5)
    }
}
