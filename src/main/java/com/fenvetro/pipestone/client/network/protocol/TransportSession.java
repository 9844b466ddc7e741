/*
 * Serves one open channel with two threads. A reader feeds each incoming packet to the
 * ProtocolSession. A writer waits on readSignal, then on writeSignal for up to 300 ms, and then
 * sends the next outgoing packet. start blocks its caller until both threads end. Both loops run
 * only while the shared state is ACTIVE; stop moves the state to CLOSING and close moves it to
 * CLOSED, and each change is followed by raising both signals so a waiting writer rechecks. An
 * IOException closes the session and notifies the NetworkErrorListener, while any other throwable
 * is stored and rethrown from start.
 */
package com.fenvetro.pipestone.client.network.protocol;

import com.fenvetro.pipestone.api.protocol.data.Packet;
import com.fenvetro.pipestone.common.util.logging.LogLevel;

import java.io.IOException;

import app.core.IoUtils;
import app.core.PipestoneLogger;
import app.core.Loggers;
import app.core.NetworkErrorListener;
import app.core.ProtocolSession;
import app.core.Signal;
import app.core.TransportChannel;

/**
 * Raw transport communication session.
 * <p>
 * Session starts reader and writer threads to serve the opened channel.
 */
public class TransportSession implements ProtocolSession.RequestListener
{
    
    // ===================== Fields =====================
    
    public static final PipestoneLogger LOG = Loggers.getLogger(TransportSession.class);
    /**
     * signalAll raises both signals on each new request and on stop or close. The reader also
     * raises readSignal after every packet.
     */
    public final Signal readSignal = new Signal(true);
    public final Signal writeSignal = new Signal(true);
    public final TransportChannel channel;
    public final ProtocolSession connection;
    /**
     * Read by both worker threads and by the thread in start, and written by stop without the
     * lock, hence volatile.
     */
    public volatile State state = State.ACTIVE;
    /**
     * Set by failWith on a worker thread. start checks it after both joins and wraps it in a
     * RuntimeException.
     */
    public volatile Throwable failure;
    /**
     * Guarded by this object's lock: setListener and closeWithError both synchronize on it.
     */
    public NetworkErrorListener listener;
    
    // ===================== Constructors =====================
    
    public TransportSession(TransportChannel channel, ProtocolSession connection)
    {
        // Registering before the field assignments does no harm, because onNewRequest only uses
        // the signals, which field initializers have already created.
        connection.addRequestListener(this);
        this.connection = connection;
        this.channel = channel;
    }
    
    // ===================== Public methods =====================
    
    @Override
    public void onNewRequest()
    {
        if (LOG.isLoggable(LogLevel.VERBOSE))
        {
            LOG.info("onNewRequest");
        }
        
        // Raising writeSignal lets a writer waiting out its 300 ms send the new request at once.
        signalAll();
    }
    
    /**
     * Only the first call unregisters, closes the channel and wakes waiters; later calls do
     * nothing. It also works from CLOSING, since it checks only for CLOSED.
     */
    public synchronized void close()
    {
        if (state != State.CLOSED)
        {
            LOG.verbose("Closing transport session");
            connection.removeRequestListener(this);
            state = State.CLOSED;
            IoUtils.closeQuietly(channel);
            signalAll();
        }
    }
    
    /**
     * Takes no lock and leaves the channel open; it only changes the state and wakes the writer.
     * Once the state is CLOSING, closeWithError and failWith ignore errors, since both require
     * ACTIVE.
     */
    public void stop()
    {
        state = State.CLOSING;
        signalAll();
    }
    
    public void start() throws InterruptedException
    {
        // If stop ran before start, the channel is closed here, no threads start, and start
        // returns normally.
        if (!isActive())
        {
            LOG.verbose("Session has been stopped already - do not start Reader\\Writer");
            close();
            return;
        }
        
        if (LOG.isLoggable(LogLevel.VERBOSE))
        {
            LOG.info("Start new transport session");
        }
        
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run()
            {
                readLoop();
            }
        });
        reader.setName("Client-Reader");
        reader.start();
        
        Thread writer = new Thread(new Runnable() {
            @Override
            public void run()
            {
                writeLoop();
            }
        });
        writer.setName("Client-Writer");
        writer.start();
        
        // The caller waits here for both loops. An interrupt of the calling thread throws
        // InterruptedException out of join.
        reader.join();
        writer.join();
        
        // Only non-I/O failures are rethrown here. An IOException was already passed to the
        // listener by closeWithError, and start returns normally.
        if (failure != null)
        {
            throw new RuntimeException("Unexpected exception in transport", failure);
        }
    }
    
    public synchronized void setListener(NetworkErrorListener listener)
    {
        this.listener = listener;
    }
    
    // ===================== Reader and writer internals =====================
    
    public final boolean isActive()
    {
        return state == State.ACTIVE;
    }
    
    /**
     * The listener is copied before close, so the callback runs after the session is CLOSED. Only
     * the first error while ACTIVE is reported, so if both reader and writer fail, the second
     * error is dropped.
     */
    public final synchronized void closeWithError(IOException ioe)
    {
        if (isActive())
        {
            NetworkErrorListener ml = listener;
            close();
            
            if (ml != null)
            {
                ml.onNetworkError(ioe);
            }
        }
    }
    
    /**
     * The first error wins here too. failure is assigned under the lock after close, and start
     * reads it once both threads have ended.
     */
    public final synchronized void failWith(Throwable error)
    {
        if (isActive())
        {
            close();
            failure = error;
        }
    }
    
    public final void readLoop()
    {
        try
        {
            // The condition is rechecked only between packets, so a reader blocked in channel.read
            // leaves the loop only when that read returns or throws.
            while (isActive())
            {
                if (LOG.isLoggable(LogLevel.VERBOSE))
                {
                    LOG.warnFormat("%s: Wait data read", Thread.currentThread().getName());
                }
                
                readPacket();
                // The writer waits on this signal before each send.
                this.readSignal.signal();
            }
        }
        catch (IOException ioe) // NOPMD
        {
            closeWithError(ioe);
        }
        catch (Throwable th) // NOPMD
        {
            failWith(th);
        }
    }
    
    public final void writeLoop()
    {
        try
        {
            while (isActive())
            {
                if (LOG.isLoggable(LogLevel.VERBOSE))
                {
                    LOG.warnFormat("%s: Wait for request", Thread.currentThread().getName());
                }
                
                // Wait for signal from reader
                
                this.readSignal.await();
                
                // Rechecked because close and stop raise the signals to wake the writer; without
                // this return it would write to a closing channel.
                if (!isActive())
                {
                    return;
                }
                
                // Wait for writer request or timeout
                
                if (LOG.isLoggable(LogLevel.VERBOSE))
                {
                    LOG.warnFormat("%s: Wait for %d msec", Thread.currentThread().getName(), 300L);
                }
                
                // The writer sends at the latest 300 ms after passing readSignal, sooner if
                // onNewRequest, stop or close raises writeSignal.
                this.writeSignal.awaitMillis(300L);
                
                if (!isActive())
                {
                    return;
                }
                
                if (LOG.isLoggable(LogLevel.VERBOSE))
                {
                    LOG.warnFormat("%s: Send data", Thread.currentThread().getName());
                }
                
                writePacket();
            }
        }
        catch (IOException ioe)
        {
            closeWithError(ioe);
        }
        catch (InterruptedException ie) // NOPMD
        {
            // stop the thread
        }
        catch (Throwable th)
        {
            failWith(th);
        }
    }
    
    public final void readPacket() throws IOException
    {
        // The type argument makes the generic read return a Packet for processIncoming.
        connection.processIncoming(channel.<Packet>read());
    }
    
    public final void writePacket() throws IOException
    {
        channel.write(connection.nextOutgoing());
    }
    
    public final void signalAll()
    {
        this.readSignal.signal();
        this.writeSignal.signal();
    }
    
    // ===================== State =====================
    
    public enum State
    {
        ACTIVE, CLOSING, CLOSED
    }
}
