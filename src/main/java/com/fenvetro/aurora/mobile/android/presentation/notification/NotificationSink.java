package com.fenvetro.aurora.mobile.android.presentation.notification;

import app.core.FlowSource;
import app.core.sk1;

/**
 * Adds getSinkStream to Notifier; the defaults below forward to NotifierDefaults.
 */
public interface NotificationSink extends Notifier {
    FlowSource getSinkStream();

    public abstract class NotificationDefaults {
        /**
         * Runs sk1.g on the description, then publishes an ERROR message through this sink.
         */
        public static void error(NotificationSink this_, String description, String str, Object obj) {
            sk1.g(description, "description");
            NotifierDefaults.error(this_, description, str, obj);
        }

        /**
         * Same forwarding as error, with the COMMON type.
         */
        public static void common(NotificationSink this_, String description, String str, Object obj) {
            sk1.g(description, "description");
            NotifierDefaults.common(this_, description, str, obj);
        }

        /**
         * Same forwarding as error, with the VALIDATION type.
         */
        public static void validation(NotificationSink this_, String description, String str, Object obj) {
            sk1.g(description, "description");
            NotifierDefaults.validation(this_, description, str, obj);
        }
    }
}
