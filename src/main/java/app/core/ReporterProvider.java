/*
 * Gets the module's reporter, passed through ProvisionChecks.checkProvided, then casts it to
 * Reporter.
 */
package app.core;

public abstract class ReporterProvider implements ModuleDefinition {
    public static Reporter getReporter(EnvironmentModule module) {
        return (Reporter) ProvisionChecks.checkProvided(module.provideReporter());
    }
}
