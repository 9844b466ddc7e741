package com.fenvetro.aurora.mobile.android.presentation.notification;

import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType;

import app.core.FlowSource;
import app.core.NotificationMessage;
import app.core.b81;
import app.core.sk1;

/**
 * Messages are given either as text (description) or as an int with an optional Integer; each call
 * may carry an extra object.
 */
public interface Notifier {
    FlowSource getStream();

    void publish(NotificationMessage notification);

    void reportThrowable(Throwable th);

    void warn(int i, Integer num, Object obj);

    void error(String description, String str, Object obj);

    void error(int i, Integer num, Object obj);

    void setHandler(b81 function1);

    void info(int i, Integer num, Object obj);

    void info(String description, String str, Object obj);

    public abstract class NotifierDefaults {
        /**
         * The constructor argument order is extra object, type, str, then description, unlike the
         * parameter order here.
         */
        public static void validation(Notifier this_, String description, String str, Object obj) {
            sk1.g(description, "description");
            this_.publish(new NotificationMessage(obj, NotificationType.VALIDATION, str, description));
        }

        public static void common(Notifier this_, String description, String str, Object obj) {
            sk1.g(description, "description");
            this_.publish(new NotificationMessage(obj, NotificationType.COMMON, str, description));
        }

        /**
         * Every text-based default builds one NotificationMessage and hands it to publish; nothing
         * else is done.
         */
        public static void error(Notifier this_, String description, String str, Object obj) {
            sk1.g(description, "description");
            this_.publish(new NotificationMessage(obj, NotificationType.ERROR, str, description));
        }

        // Bits 2 and 4 of the mask mark the optional arguments left at their defaults.
        public static void errorRes(Notifier this_, int i, Integer num, Object obj, int mask, Object marker) {
            // A non-null marker always throws, so callers must pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: error");
            }
            // Bit 1 is never checked because the first argument always has to be supplied.
            Integer num2 = (mask & 2) != 0 ? null : num;
            Object obj2 = (mask & 4) != 0 ? null : obj;
            // Example: mask 6 clears both optional arguments and calls error(i, null, null); mask
            // 2 keeps obj.
            this_.error(i, num2, obj2);
        }

        /**
         * Same mask rules as errorRes: bit 2 drops str, bit 4 drops obj, and the description is
         * always passed on.
         */
        public static void errorText(Notifier this_, String description, String str, Object obj, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: error");
            }
            String str2 = (mask & 2) != 0 ? null : str;
            Object obj2 = (mask & 4) != 0 ? null : obj;
            this_.error(description, str2, obj2);
        }

        /**
         * Same mask rules as errorRes, calling info(int, Integer, Object) instead.
         */
        public static void infoRes(Notifier this_, int i, Integer num, Object obj, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: info");
            }
            Integer num2 = (mask & 2) != 0 ? null : num;
            Object obj2 = (mask & 4) != 0 ? null : obj;
            this_.info(i, num2, obj2);
        }

        /**
         * Same mask rules as errorText, calling info(String, String, Object) instead.
         */
        public static void infoText(Notifier this_, String description, String str, Object obj, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: info");
            }
            String str2 = (mask & 2) != 0 ? null : str;
            Object obj2 = (mask & 4) != 0 ? null : obj;
            this_.info(description, str2, obj2);
        }
    }
}
