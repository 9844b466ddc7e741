package app.core;

/** What a command runs for: the container that ran the script. */
public final class CommandContext {
    public final String containerId;

    public CommandContext(String containerId) {
        this.containerId = containerId;
    }
}
