/*
 * Runs a daemon thread that takes connection requests from a queue. For each request it repeatedly
 * handshakes a channel, wraps it in a TransportSession and blocks while that session's reader and
 * writer run. run calls processNextRequest until stopped is set, either by shutdown or by the
 * queue returning null. serveRequests keeps calling connect while connect returns true and the
 * request's reconnect strategy allows another round. connect reports each outcome to the
 * ConnectionListener and the strategy. Its finally block closes the session, sends onDisconnected
 * if CONNECTED was reached, and clears the session field that shutdown reads.
 */
package com.fenvetro.pipestone.client.network.protocol;

import com.fenvetro.pipestone.common.exception.ClientRejectedException;
import com.fenvetro.pipestone.common.protocol.ConfigurationException;
import com.fenvetro.pipestone.common.util.logging.LogLevel;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.ConnectionConfig;
import app.core.ConnectionListener;
import app.core.ConnectionRequest;
import app.core.Handshaker;
import app.core.PipestoneLogger;
import app.core.Loggers;
import app.core.NetworkErrorListener;
import app.core.ProtocolSession;
import app.core.ReconnectStrategy;
import app.core.RequestQueue;
import app.core.SessionRegistry;
import app.core.TransportChannel;

/**
 * Session connection daemon. Creates session, performs handshake and serves requests.
 */
public class SessionConnectionDaemon extends Thread
{
    public static final PipestoneLogger LOG = Loggers.getLogger(SessionConnectionDaemon.class);
    /**
     * Shared by every instance, so each daemon thread gets a distinct name: Spawn-1, Spawn-2 and
     * so on.
     */
    public static final AtomicInteger THREAD_COUNTER = new AtomicInteger(1);
    
    public final Handshaker handshaker;
    public final RequestQueue requestQueue;
    public final ConnectionListener connectionListener;
    public final SessionRegistry sessionRegistry;
    
    /**
     * Volatile because connect writes it on the daemon thread while shutdown, which any thread may
     * call, reads it to stop the running session.
     */
    public volatile TransportSession session;
    public volatile boolean stopped;
    /**
     * Only connect changes it. It becomes CONNECTED just before the listener hears of success and
     * goes back to DISCONNECTED in connect's finally block.
     */
    public volatile State state = State.DISCONNECTED;
    
    public SessionConnectionDaemon(ConnectionConfig conf, 
                                   RequestQueue requestQueue, 
                                   SessionRegistry sessionRegistry, 
                                   ConnectionListener listener)
    {
        super("Spawn-" + THREAD_COUNTER.getAndIncrement());
        setDaemon(true);
        handshaker = new Handshaker(conf);
        this.requestQueue = requestQueue;
        this.sessionRegistry = sessionRegistry;
        connectionListener = listener;
    }
    
    /**
     * Sets stopped first so the loops in run, serveRequests and connect see it. It then stops the
     * current transport session, if any, and interrupts this thread, which makes the joins in
     * TransportSession.start throw InterruptedException.
     */
    public synchronized void shutdown()
    {
        stopped = true;
        // Reads the volatile field once, so the null check and the stop call act on the same
        // session even if connect clears the field in between.
        TransportSession s = session;
        if (s != null)
        {
            s.stop();
        }
        interrupt();
    }
    
    public final boolean connect(ConnectionRequest request)
    {
        ReconnectStrategy connectionStrategy = request.reconnectStrategy;
        // Refuses while an earlier connection is still marked CONNECTED, reporting through onError
        // instead of throwing.
        if (state == State.CONNECTED)
        {
            connectionListener.onError(new RuntimeException("Connection is already established"));
            return false;
        }
        
        ProtocolSession socket = sessionRegistry.newSession();
        TransportSession ts = null;
        
        try
        {
            // Checked inside the try so the finally block still runs. Nothing has been opened yet,
            // so it only clears the session field.
            if (stopped)
            {
                return false;
            }
            
            // Create new channel and perform handshake
            
            TransportChannel channel = handshaker.handshake(request);
            
            if (LOG.isLoggable(LogLevel.DEBUG))
            {
                LOG.debug("Handshake performed, check session restore");
            }
            
            // The restore check runs on the fresh channel before the TransportSession exists, so
            // it runs before any packet is read or written.
            sessionRegistry.checkRestore(channel);
            ts = new TransportSession(channel, socket);
            ts.setListener(new NetworkListener(request));
            // Published before start so that a shutdown arriving while the session runs can reach
            // it through the field.
            session = ts;
            
            // Report about successful connection
            
            connectionStrategy.onConnected();
            // Set before onConnected, so a listener that calls connect from inside that callback
            // is refused by the CONNECTED guard.
            state = State.CONNECTED;
            connectionListener.onConnected(socket, request);
            
            // Start transport session
            
            ts.start();
            
            // Session was successfully stopped - return true
            
            return true;
        }
        catch (ConfigurationException cfg)
        {
            // Configuration and rejection errors are final: after reporting, the daemon shuts
            // itself down and returns false. serveRequests then stops, and run leaves its loop
            // because stopped is now true.
            LOG.trace("Invalid configuration", cfg);
            connectionStrategy.onFailure();
            connectionListener.onConnectionFailed(request, cfg);
            connectionListener.onShutdown();
            shutdown();
            return false;
        }
        catch (ClientRejectedException cre)
        {
            LOG.trace("Server rejects connection", cre);
            connectionStrategy.onFailure();
            connectionListener.onConnectionFailed(request, cre);
            connectionListener.onShutdown();
            shutdown();
            return false;
        }
        catch (IOException ioe)
        {
            // An I/O failure returns true, unlike the other failures, so serveRequests asks the
            // reconnect strategy whether to retry the same request.
            LOG.warnMessage("Connection is broken: " + ioe);
            LOG.fatal("Caught IOException", ioe);
            connectionStrategy.onFailure();
            connectionListener.onConnectionFailed(request, ioe);
            return true;
        }
        catch (InterruptedException ie)
        {
            // An interrupt, as from shutdown, ends this request with no listener call; the finally
            // block still cleans up.
            return false;
        }
        catch (Throwable th) // NOPMD - handle Error
        {
            // Any other throwable, including an Error, goes to onError. Shutdown is skipped if the
            // daemon is already stopping.
            LOG.error("Unexpected error", th);
            connectionListener.onError(th);
            if (!stopped)
            {
                shutdown();
            }
            return false;
        }
        finally
        {
            closeSession(ts);
            
            // Fires only after CONNECTED was reached, so a failed handshake yields
            // onConnectionFailed but never onDisconnected.
            if (state == State.CONNECTED)
            {
                // Notify that connection is lost
                connectionListener.onDisconnected(socket, request);
                state = State.DISCONNECTED;
            }
            
            session = null;
        }
    }
    
    /**
     * Accepts null because ts is still null when the handshake or anything before the
     * TransportSession's construction throws. The listener is detached first, so the finished
     * session can no longer report network errors.
     */
    public final void closeSession(TransportSession session)
    {
        if (session != null)
        {
            session.setListener(null);
            session.close();
        }
    }
    
    public final void serveRequests(ConnectionRequest request) throws InterruptedException
    {
        boolean sessionFinishedSuccessfully = true;
        // Order matters here. connect runs only while the daemon is not stopped and the previous
        // round allowed a reconnect, and a false result from connect ends the loop without asking
        // the strategy.
        while (!stopped && sessionFinishedSuccessfully && connect(request))
        {
            // Successfully stopped session - check if reconnect required
            
            sessionFinishedSuccessfully = request.reconnectStrategy.shouldReconnect();
            
            // Report that no reconnect will be made
            
            if (!sessionFinishedSuccessfully)
            {
                // Reported once; the loop then exits through its condition.
                connectionListener.onReconnectDenied(request);
            }
        }
    }
    
    /**
     * A null request means there is no more work: the listener gets onShutdown and stopped ends
     * run. Throwables from serving, including InterruptedException, go to onError, and run calls
     * this method again unless stopped is set.
     */
    public final void processNextRequest()
    {
        try
        {
            ConnectionRequest request = requestQueue.next();
            
            if (request == null)
            {
                connectionListener.onShutdown();
                stopped = true;
            }
            else
            {
                serveRequests(request);
            }
        }
        catch (Throwable th) // NOPMD - handle Error
        {
            connectionListener.onError(th);
        }
    }
    
    @Override
    public void run()
    {
        // A do-while, so at least one request is taken even if stopped was set before the thread
        // started.
        do
        {
            processNextRequest();
        } while (!stopped);
        
        LOG.verbose("Session stopped");
        connectionListener.onStopped();
    }
    
    // ===================== Static accessors =====================
    
    public static PipestoneLogger getLogger()
    {
        return LOG;
    }
    
    /**
     * Lets the inner NetworkListener reach the enclosing daemon's listener.
     */
    public static ConnectionListener listenerOf(SessionConnectionDaemon spawner)
    {
        return spawner.connectionListener;
    }
    
    // ===================== State =====================
    
    public enum State
    {
        CONNECTED, DISCONNECTED
    }
    
    // ===================== NetworkListener =====================
    
    public class NetworkListener implements NetworkErrorListener
    {
        
        public final ConnectionRequest request;
        
        public NetworkListener(ConnectionRequest request)
        {
            this.request = request;
        }
        
        /**
         * TransportSession.closeWithError calls this when the reader or writer hits an
         * IOException. It counts a failure on the strategy and forwards the error. start then
         * returns normally, so connect returns true and the strategy decides on a reconnect.
         */
        @Override
        public void onNetworkError(IOException ioe)
        {
            getLogger().warn("Network error", ioe);
            request.reconnectStrategy.onFailure();
            listenerOf(SessionConnectionDaemon.this).onNetworkError(request, ioe);
        }
    }
}
