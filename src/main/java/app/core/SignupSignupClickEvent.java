/*
 * Shared INSTANCE of the signup_signup_click analytics event, built with a null second argument.
 */
package app.core;

public final class SignupSignupClickEvent extends AnalyticsEvent {
    public static final SignupSignupClickEvent INSTANCE = new SignupSignupClickEvent();

    public SignupSignupClickEvent() {
        super("signup_signup_click", null, 2, null);
    }
}
