package app.core;

/**
 * A {@link com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource} that only logs that no handler could be registered for breadcrumbs events.
 */
public class BreadcrumbRegistrar implements com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource {
  @Override
  public void registerBreadcrumbHandler(com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler eventRegistration) {
    com.google.firebase.crashlytics.internal.Logger.getLogger()
        .d("Could not register handler for breadcrumbs events.");
  }
}
