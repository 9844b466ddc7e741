package app.core;

/**
 * A {@link BreadcrumbHandler} that only logs that no handler could be registered for breadcrumbs events.
 */
public class BreadcrumbRegistrar implements BreadcrumbHandler {
  @Override
  public void onRegistration(EventRegistration eventRegistration) {
    AppLogger.getLogger()
        .log("Could not register handler for breadcrumbs events.");
  }
}
