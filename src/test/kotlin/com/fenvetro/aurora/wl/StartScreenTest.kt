package com.fenvetro.aurora.wl

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import com.fenvetro.aurora.mobile.android.presentation.root.RootActivity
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
 * the `aurora.servers` setting points at (started here on a free port unless the setting is given, as
 * build/start.sh does). Leaves the screen's text and picture in target/screen/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreenTest {
    private val server = if (System.getProperty(EnvRepo.SERVERS_PROPERTY) == null) StandInServer(0).also {
        it.start()
        System.setProperty(EnvRepo.SERVERS_PROPERTY, "Stand-in=127.0.0.1:${it.port}")
    } else null

    @get:Rule
    val compose = createAndroidComposeRule<RootActivity>()

    @After
    fun stop() {
        server?.stop()
    }

    @Test
    fun startShowsTheLoginScreen() {
        compose.waitUntil(20_000) { compose.onRoot().printToString().contains("Sign in") }
        val text = Regex("Text = '\\[(.*?)]'").findAll(compose.onRoot().printToString()).map { it.groupValues[1] }.toList()
        val dir = File("target/screen").apply { mkdirs() }
        File(dir, "screen.txt").writeText(text.joinToString("\n"))
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(dir, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(text.toString(), text.any { it.contains("Sign in") })
    }
}
