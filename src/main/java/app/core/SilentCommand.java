/*
 * Command named silent. execute ignores its environment and arguments and returns the command
 * itself.
 */
package app.core;

import java.util.List;

public final class SilentCommand extends BaseCommand {
    public SilentCommand(CommandContext commandContext, String str) {
        super("silent");
    }

    @Override
    public final ScriptValue execute(ScopeEnvironment environment, List arguments) {
        return this;
    }
}
