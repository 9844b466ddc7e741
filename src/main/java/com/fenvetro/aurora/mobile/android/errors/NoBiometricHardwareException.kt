/*
 * Biometric error for devices without biometric hardware, using code -1.
 */
package com.fenvetro.aurora.mobile.android.errors

class NoBiometricHardwareException : BiometricException(-1, "No biometric hardware")
