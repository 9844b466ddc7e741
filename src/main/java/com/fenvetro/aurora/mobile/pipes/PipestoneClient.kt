/*
 * Connects to the pipestone server through a daemon created by start() and carries feeds and
 * one-shot actions over it as Packet messages. Callers queue messages with enqueue and wake the
 * current Session, whose nextOutgoing drains the queue into one packet, while processIncoming
 * routes DATA, RESULT and CLOSE messages back to feeds and pending actions by id. Feeds outlive
 * stops and reconnects: onConnected resends each subscribed feed's last request, while pending
 * actions are failed when the connection drops or the client stops. Connection events update
 * clientState and the stateValue pipe, but a Listener acts only while its daemon is still the
 * current one. start, restart, reset, disconnect, lookUpAgain and onStopped all run under lock.
 */
package com.fenvetro.aurora.mobile.pipes

import app.core.ClientState
import app.core.ConnectedState
import app.core.ConnectionListener
import app.core.ConnectionRequest
import app.core.ConnectionSpecProvider
import app.core.DuplexPipe
import app.core.Feed
import app.core.FeedRequest
import app.core.FeedType
import app.core.ApiTransport
import app.core.OrderEditorListener2
import app.core.OrderPerformer
import app.core.PerformCallback
import app.core.PipeState
import app.core.ProtocolSession
import app.core.ReconnectStrategy
import app.core.RequestQueue
import app.core.Requester
import app.core.RetryPolicy
import app.core.SessionRegistry
import app.core.TransferObject
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.pipes.coroutines.Pipe
import com.fenvetro.pipestone.api.protocol.data.Packet
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.client.network.protocol.SessionConnectionDaemon
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

/**
 * The client of the pipestone server: keeps one connection (through [SessionConnectionDaemon]),
 * the open feeds and the actions waiting for an answer. Feeds outlive connections: after a
 * reconnect their requests are sent again. A new server session that is not logged in is
 * announced through [pendingAuth].
 */
class PipestoneClient(private val specs: ConnectionSpecProvider) : ApiTransport {

    private val lock = Any()
    /**
     * Starts Closed; set() drops a value equal to the current one unless forced.
     */
    private val stateValue = ValuePipe<PipeState>(PipeState.Closed)
    /**
     * Null until the first unrestored connection; pendingAuth() wraps it with nonNull(), so
     * subscribers only ever see ConnectedState values.
     */
    private val pendingAuth = ValuePipe<ConnectedState?>(null)
    /**
     * Keyed by provider name, a slash and the request id string; the same key is the message id of
     * SUBSCRIBE, DATA, CLOSE and UNSUBSCRIBE.
     */
    private val feeds = ConcurrentHashMap<String, ClientFeed<Any>>()
    /**
     * Actions awaiting a RESULT or CLOSE, keyed by "a" plus a counter value, e.g. a7.
     */
    private val actions = ConcurrentHashMap<String, Pending>()
    /**
     * Outlives sessions, so feed messages queued while disconnected go out on the next connection;
     * failPending removes only queued ACTION messages.
     */
    private val outgoing = ConcurrentLinkedQueue<Packet.Message>()
    /**
     * Shared by action ids and private feed ids, so each increment gives a number no other id
     * uses.
     */
    private val ids = AtomicLong()
    /**
     * Handed to subscribers inside ConnectedState when a new session needs a login.
     */
    private val connection = PipesConnection(this)

    @Volatile private var clientState: ClientState = ClientState.Stopped
    @Volatile private var daemon: SessionConnectionDaemon? = null
    @Volatile private var queue: RequestQueue? = null
    @Volatile private var session: Session? = null
    /**
     * Set by the registry on restore; when true, onConnected announces no pendingAuth.
     */
    @Volatile private var restored = false
    /**
     * The thread waiting to retry a failed lookup; lookUpAgain compares itself to it, so a
     * superseded thread does nothing.
     */
    @Volatile private var lookup: Thread? = null

    private val registry = object : SessionRegistry() {
        override fun newSession(): ProtocolSession = Session()

        override fun onRestore(restored: Boolean) {
            this@PipestoneClient.restored = restored
        }
    }

    override fun getState(): ClientState = clientState

    override fun connectionState(): Pipe<PipeState> = stateValue

    override fun pendingAuth(): Pipe<ConnectedState> = pendingAuth.nonNull()

    override fun start(force: Boolean) {
        synchronized(lock) {
            // Calls while connecting, connected or waiting for a lookup retry are ignored.
            if (clientState != ClientState.Stopped) return
            val spec = specs.nextConnectionSpec()
            if (spec == null) {
                // A failed lookup (a balancer that does not answer) is tried again after the pause of a
                // failed connection; meanwhile the client is connecting.
                clientState = ClientState.Connecting
                lookup = thread(isDaemon = true) { lookUpAgain(force) }
                stateValue.set(PipeState.Failed(IOException("No server to connect to")))
                return
            }
            val requests = RequestQueue()
            val listener = Listener()
            val d = SessionConnectionDaemon(spec.config, requests, registry, listener)
            // The listener learns its daemon before the daemon starts, so current() already holds
            // for the first event.
            listener.daemon = d
            clientState = ClientState.Connecting
            queue = requests
            daemon = d
            // The first queued request connects with a Retry bound to this daemon, so retries end
            // once that daemon is stopped.
            requests.add(ConnectionRequest(spec.connector, Retry(spec.retryPolicy, d), registry))
            d.start()
        }
    }

    private fun lookUpAgain(force: Boolean) {
        // An interrupt from stop() during the pause counts as no retry.
        val retry = try {
            CachingConnectionSpecProvider.ConnectionRetryPolicy().waitBeforeRetry()
        } catch (e: InterruptedException) {
            false
        }
        synchronized(lock) {
            // stop() or a newer lookup cleared or replaced this thread, so it must not touch the
            // state.
            if (lookup !== Thread.currentThread()) return
            lookup = null
            // Back to Stopped first, because start() only runs from Stopped.
            clientState = ClientState.Stopped
            if (retry) start(force)
        }
    }

    override fun restart(force: Boolean) {
        synchronized(lock) {
            // Throws IllegalStateException while Connecting, which includes a pending lookup.
            check(clientState != ClientState.Connecting) { "Client is started but not connected" }
            stop()
            lost()
            start(force)
        }
    }

    /**
     * Like restart but allowed in any state, so it also abandons a pending lookup or connection
     * attempt.
     */
    override fun reset(force: Boolean) {
        synchronized(lock) {
            stop()
            lost()
            start(force)
        }
    }

    // The open session ends here and the client connects again: its next Open is news to the listeners.
    private fun lost() {
        if (stateValue.value == PipeState.Open) stateValue.set(PipeState.Lost)
    }

    override fun disconnect(force: Boolean) {
        synchronized(lock) {
            val running = clientState != ClientState.Stopped
            stop()
            // a forced disconnect (logout) ends the server session instead of keeping it for a restore;
            // a running client's session is reported lost, so that the app connects anew for the next sign-in
            if (force) registry.sessionId = null
            // For example, a forced disconnect of a running client reports Lost, while an unforced
            // one, or a forced one of a stopped client, reports Closed.
            stateValue.set(if (force && running) PipeState.Lost else PipeState.Closed)
        }
    }

    private fun stop() {
        // Clearing daemon makes the old Listener's current() false, so its later events, onStopped
        // included, change nothing.
        lookup?.interrupt()
        lookup = null
        daemon?.shutdown()
        queue?.close()
        daemon = null
        queue = null
        session = null
        clientState = ClientState.Stopped
        // Queued feed messages stay, but every pending action fails.
        failPending()
    }

    override fun <T> getFeed(request: FeedRequest): Feed<T> {
        @Suppress("UNCHECKED_CAST")
        return feeds.getOrPut(request.provider.name + "/" + request.idStr) {
            ClientFeed(request.provider.name + "/" + request.idStr, request.provider)
        } as Feed<T>
    }

    override fun <Req, Resp> getPerformer(provider: FeedType): OrderPerformer<Req, Resp> =
        OrderPerformer { request, callback ->
            val id = "a" + ids.incrementAndGet()
            // The callback is registered before the message is queued, so a RESULT always finds
            // it; whichever of RESULT, CLOSE or failPending removes the entry first calls the
            // callback, and the others find nothing.
            actions[id] = Pending(request, callback)
            enqueue(Packet.Message(Packet.ACTION, id, provider.name, resolved(request)))
        }

    /**
     * Every response counts as success; errors come only through onFailure.
     */
    override fun <Req, Resp> getActionProvider(provider: FeedType): Requester<Req, Resp> =
        connection.action(provider) { _: Resp -> true }

    /**
     * No initial request: the feed sends nothing until the pipe's send() sets a request.
     */
    override fun <Req, T> getDataProvider(provider: FeedType): DuplexPipe<Req, T> = FeedPipe(this, provider, null)

    /** A new private feed of this type. */
    internal fun <T> newFeed(provider: FeedType): Feed<T> =
        getFeed(FeedRequest(provider, "pipe_" + ids.incrementAndGet()))

    /**
     * Calls resolve() on a transfer object before it is sent, and returns the same value.
     */
    private fun resolved(value: Any?): Any? = value.also { (it as? TransferObject)?.resolve() }

    private fun enqueue(message: Packet.Message) {
        outgoing.add(message)
        // Without a session the message just waits in the queue.
        session?.wake()
    }

    private fun failPending() {
        // Only ACTION messages are dropped; SUBSCRIBE and UNSUBSCRIBE stay for the next session.
        outgoing.removeIf { it.type == Packet.ACTION }
        for (id in actions.keys.toList()) {
            // The null error reaches PipesConnection.action as a non-ErrorTO failure, which it
            // reports as a lost connection.
            actions.remove(id)?.callback?.onFailure(null)
        }
    }

    private class Pending(val request: Any?, val callback: PerformCallback)

    /** The packets of one connection. */
    private inner class Session : ProtocolSession {
        private val listeners = CopyOnWriteArrayList<ProtocolSession.RequestListener>()

        override fun addRequestListener(listener: ProtocolSession.RequestListener) {
            listeners.add(listener)
        }

        override fun removeRequestListener(listener: ProtocolSession.RequestListener) {
            listeners.remove(listener)
        }

        /**
         * Tells the daemon's request listeners that outgoing messages are waiting.
         */
        fun wake() = listeners.forEach { it.onNewRequest() }

        override fun processIncoming(packet: Packet) {
            for (m in packet.messages) {
                when (m.type) {
                    Packet.DATA -> feeds[m.id]?.onData(m.payload)
                    Packet.RESULT -> actions.remove(m.id)?.let { it.callback.onSuccess(it.request, m.payload) }
                    Packet.CLOSE -> {
                        // A CLOSE without an ErrorTO payload counts as ErrorTO.EMPTY, which
                        // FeedPipe takes as normal completion; messages for ids found in neither
                        // map are dropped.
                        val error = m.payload as? ErrorTO ?: ErrorTO.EMPTY
                        // An id is looked up as a feed first, then as an action.
                        feeds.remove(m.id)?.onClosed(error)
                            ?: actions.remove(m.id)?.callback?.onFailure(error)
                    }
                }
            }
        }

        override fun nextOutgoing(): Packet {
            val packet = Packet()
            while (true) {
                // Drains everything queued at this moment into one packet, which may be empty.
                packet.messages.add(outgoing.poll() ?: break)
            }
            return packet
        }
    }

    /** Connection events of one daemon; events of a daemon that was replaced are ignored. */
    private inner class Listener : ConnectionListener {
        @Volatile var daemon: SessionConnectionDaemon? = null

        /**
         * False until daemon is set, and once the client has dropped or replaced this daemon.
         */
        private fun current() = daemon != null && daemon === this@PipestoneClient.daemon

        override fun onConnected(session: ProtocolSession, request: ConnectionRequest) {
            if (!current()) return
            this@PipestoneClient.session = session as Session
            clientState = ClientState.Connected
            // the server keeps no feeds across connections
            for (feed in feeds.values) feed.resubscribe()
            stateValue.set(PipeState.Open)
            // force re-emits even a ConnectedState equal to the previous one, so each unrestored
            // session is announced.
            if (!restored) pendingAuth.set(ConnectedState(connection), force = true)
        }

        override fun onDisconnected(session: ProtocolSession, request: ConnectionRequest) {
            if (!current()) return
            this@PipestoneClient.session = null
            // Connecting, not Stopped, so start() ignores calls while the daemon reconnects.
            clientState = ClientState.Connecting
            failPending()
            stateValue.set(PipeState.Lost)
        }

        override fun onConnectionFailed(request: ConnectionRequest, cause: Exception) {
            // A failed attempt publishes Failed but leaves clientState Connecting.
            if (current()) stateValue.set(PipeState.Failed(cause))
        }

        /**
         * Network errors, denied reconnects and shutdown notices change no state here.
         */
        override fun onNetworkError(request: ConnectionRequest, cause: IOException) {
        }

        override fun onReconnectDenied(request: ConnectionRequest) {
        }

        override fun onError(error: Throwable) {
            if (current()) stateValue.set(PipeState.Failed(error))
        }

        override fun onShutdown() {
        }

        override fun onStopped() {
            // Holds the lock so it cannot interleave with start or stop.
            synchronized(lock) {
                if (current()) {
                    clientState = ClientState.Stopped
                    this@PipestoneClient.daemon = null
                    stateValue.set(PipeState.Closed)
                }
            }
        }
    }

    /** Retries by the connection spec's policy until the daemon is shut down. */
    private class Retry(private val policy: RetryPolicy, private val daemon: SessionConnectionDaemon) : ReconnectStrategy {
        override fun onConnected() = policy.onBegin()

        override fun onFailure() = policy.onEnd()

        override fun shouldReconnect(): Boolean = try {
            // stopped is checked before and after the wait, so a shutdown during the pause
            // prevents the reconnect.
            !daemon.stopped && policy.waitBeforeRetry() && !daemon.stopped
        } catch (e: InterruptedException) {
            false
        }
    }

    /** A feed of this client; its data and listeners stay across reconnects. */
    private inner class ClientFeed<T>(private val id: String, private val provider: FeedType) : Feed<T> {
        private val listeners = CopyOnWriteArrayList<OrderEditorListener2>()
        @Volatile private var data: T? = null
        @Volatile private var request: Any? = null
        @Volatile private var subscribed = false

        override fun getData(): T? = data

        override fun currentRequest(): Any? = request

        /**
         * Keeps the resolved request for resubscribe, re-registers the feed if close removed it,
         * then queues SUBSCRIBE.
         */
        override fun setRequest(request: Any?) {
            this.request = resolved(request)
            subscribed = true
            feeds.putIfAbsent(id, this as ClientFeed<Any>)
            enqueue(Packet.Message(Packet.SUBSCRIBE, id, provider.name, request))
        }

        fun resubscribe() {
            // A feed never given a request sends nothing on reconnect.
            if (subscribed) enqueue(Packet.Message(Packet.SUBSCRIBE, id, provider.name, request))
        }

        // Deliveries hold the feed, so that a listener never hears the connection's data and its own
        // first data (added from another thread) at once.
        @Suppress("UNCHECKED_CAST")
        fun onData(payload: Any?) = synchronized(this) {
            val previous = data
            // mergeFrom is called on the new payload with the previous one before the new payload
            // replaces it.
            if (payload is TransferObject && previous is TransferObject) payload.mergeFrom(previous)
            data = payload as T
            // FeedPipe reads onOrderCancelled as new data.
            listeners.forEach { it.onOrderCancelled(this) }
        }

        fun onClosed(error: ErrorTO) = synchronized(this) {
            // processIncoming has already removed the feed from the map before this runs.
            listeners.forEach { it.onOrderFailed(this, error) }
        }

        override fun addListener(listener: OrderEditorListener2) = synchronized(this) {
            listeners.add(listener)
            // A new listener hears the data the feed already holds, as asObservable expects.
            if (data != null) listener.onOrderCancelled(this)
        }

        override fun removeListener(listener: OrderEditorListener2) {
            listeners.remove(listener)
        }

        override fun close() {
            // Only the feed registered under its id removes itself and queues UNSUBSCRIBE; a
            // second close, or one after a server CLOSE, sends nothing.
            if (feeds[id] === this) {
                feeds.remove(id)
                enqueue(Packet.Message(Packet.UNSUBSCRIBE, id, provider.name, null))
            }
        }
    }
}
