/*
 * Base biometric error carrying an integer code beside its message.
 */
package com.fenvetro.aurora.mobile.android.errors

open class BiometricException(val code: Int, message: String) : Exception(message)
