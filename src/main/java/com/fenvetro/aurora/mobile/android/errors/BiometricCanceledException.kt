/*
 * Biometric failure for user cancellation, code -1 and empty message.
 */
package com.fenvetro.aurora.mobile.android.errors

class BiometricCanceledException : BiometricException(-1, "")
