/*
 * Computes SHA-256 digests of byte arrays and renders bytes as lowercase hex.
 */
package com.fenvetro.aurora.mobile.android.utils

import java.security.MessageDigest

fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }

fun ByteArray.sha256(): ByteArray = MessageDigest.getInstance("SHA-256").digest(this)
