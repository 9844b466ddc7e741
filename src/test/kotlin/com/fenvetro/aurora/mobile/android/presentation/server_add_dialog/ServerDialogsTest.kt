package com.fenvetro.aurora.mobile.android.presentation.server_add_dialog

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.NotificationMessage
import app.core.StringRes
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.server_select_dialog.ServerSelectViewModel
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** The debug server dialogs: adding a server checks its address, choosing one selects it with its API version. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServerDialogsTest {
    /**
     * A fresh directory for each test instance, deleted in tearDown.
     */
    private val dir: File = Files.createTempDirectory("servers").toFile()
    /**
     * SupervisorJob keeps a failing child from cancelling the store or the collectors.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val envs = EnvInteractor(0L, 35, EnvRepo(Dispatchers.IO, scope, RuntimeEnvironment.getApplication(),
        PreferenceDataStoreFactory.create(scope = scope) { File(dir, "envs.preferences_pb") }))
    /**
     * Holds only the title resources passed to errorRes, and every other notifier call is
     * discarded.
     */
    private val errors = CopyOnWriteArrayList<Int>()
    private val notifier = object : Notifier {
        override fun publish(notification: NotificationMessage) {}
        override fun cancelByTag(predicate: (NotificationMessage) -> Boolean) {}
        override fun reportThrowable(e: Throwable) {}
        override fun warnRes(title: Int, text: Int?, tag: Any?) {}
        override fun errorRes(title: Int, text: Int?, tag: Any?) { errors += title }
        override fun infoRes(title: Int, text: Int?, tag: Any?) {}
    }

    init {
        // Gives the repo the single server that names() expects to find next to any added ones.
        System.setProperty(EnvRepo.SERVERS_PROPERTY, "Stand-in=127.0.0.1:9000")
    }

    @After
    fun tearDown() {
        scope.cancel()
        dir.deleteRecursively()
        // Cleared so that later tests in the same JVM do not see the server.
        System.clearProperty(EnvRepo.SERVERS_PROPERTY)
    }

    /**
     * Polls for up to 10 seconds, stepping the main looper by 100 ms between checks.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /**
     * A set, so the order of the servers does not matter.
     */
    private fun names() = runBlocking { envs.observeEnvs().first().map { it.name }.toSet() }

    @Test
    fun addingAServerRefusesAnAddressWithoutPortThenKeepsIt() {
        val saved = CopyOnWriteArrayList<Any>()
        val vm = ServerAddViewModel(envs, notifier)
        scope.launch { vm.events.collect { saved += it } }
        vm.onAction(ServerAddViewModel.Input.NameChanged("Mine"))
        vm.onAction(ServerAddViewModel.Input.AddressChanged("trade.example.com"))
        vm.onAction(ServerAddViewModel.Input.Save)
        // The first save must be refused before the address is changed.
        await { errors.isNotEmpty() }
        // A colon with no digits after it gives no port either.
        vm.onAction(ServerAddViewModel.Input.AddressChanged("trade.example.com:"))
        vm.onAction(ServerAddViewModel.Input.Save)
        // A second error or a save ends the wait either way, so an accepted address fails the
        // assertion below rather than timing out.
        await { errors.size == 2 || saved.isNotEmpty() }
        assertEquals(listOf(StringRes.invalidAddress, StringRes.invalidAddress), errors.toList())
        // Neither refused address added a server.
        assertEquals(setOf("Stand-in"), names())

        vm.onAction(ServerAddViewModel.Input.AddressChanged("trade.example.com:8443"))
        vm.onAction(ServerAddViewModel.Input.Save)
        await { saved.isNotEmpty() }
        // With the port, Mine is stored.
        assertEquals(setOf("Stand-in", "Mine"), names())
    }

    @Test
    fun choosingAServerSelectsItWithTheApiVersion() {
        // Stored directly, without the add dialog.
        runBlocking { envs.addEnv(EnvRepo.Env("Mine", setOf("trade.example.com:8443"))) }
        val done = CopyOnWriteArrayList<Any>()
        val vm = ServerSelectViewModel(envs)
        scope.launch { vm.events.collect { done += it } }
        // Waits for the state to turn into Data before the server list is acted on.
        await { vm.stateFlow.value is ScreenViewModel.State.Data }
        vm.onAction(ServerSelectViewModel.Input.Select("Mine"))
        vm.onAction(ServerSelectViewModel.Input.Increment)
        vm.onAction(ServerSelectViewModel.Input.Decrement)
        vm.onAction(ServerSelectViewModel.Input.Refresh)
        await { done.isNotEmpty() }
        val selected = runBlocking { envs.observeSelected().first() }
        assertEquals("Mine", selected.env.name)
        // Traced here: the selection started from 35 and took one increment and one decrement, yet
        // 34 is what is stored.
        assertEquals(34, selected.api)
    }
}
