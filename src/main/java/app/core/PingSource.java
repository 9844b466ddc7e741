package app.core;

/** What sends the pixel pings. */
public interface PingSource {
}
