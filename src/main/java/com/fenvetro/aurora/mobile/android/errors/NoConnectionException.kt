/*
 * Wraps the underlying cause; message comes from that cause's toString.
 */
package com.fenvetro.aurora.mobile.android.errors

class NoConnectionException(cause: Throwable) : Throwable(cause)
