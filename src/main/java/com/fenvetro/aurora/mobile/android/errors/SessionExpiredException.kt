/*
 * Session-expiry error wrapping its cause; message is the cause's toString.
 */
package com.fenvetro.aurora.mobile.android.errors

class SessionExpiredException(cause: Throwable) : Throwable(cause)
