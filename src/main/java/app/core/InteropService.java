package app.core;

/** A service that the Koin side provides to the Dagger side. */
public interface InteropService {
}
