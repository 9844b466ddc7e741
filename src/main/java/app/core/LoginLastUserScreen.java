/*
 * Singleton analytics event for the last-user login screen, with no parameters.
 */
package app.core;

public final class LoginLastUserScreen extends AnalyticsEvent {
  public static final LoginLastUserScreen INSTANCE = new LoginLastUserScreen();

  public LoginLastUserScreen() {
    // defaults-taking constructor: the mask 2 leaves the parameters argument at its default
    super("login_last_user_screen", null, 2, null);
  }

  /**
   * Every LoginLastUserScreen equals every other one, which matches the constant hashCode.
   * Instances other than INSTANCE therefore still compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LoginLastUserScreen)) {
      return false;
    }
    LoginLastUserScreen other = (LoginLastUserScreen) o;
    return true;
  }

  @Override
  public int hashCode() {
    return 2000325303;
  }

  @Override
  public String toString() {
    return "Screen";
  }
}
