package com.fenvetro.aurora.mobile.android.presentation.notification.model

/**
 * COMMON for information, ERROR for failures, VALIDATION for warnings that stay until dismissed.
 */
enum class NotificationType {
    COMMON,
    ERROR,
    VALIDATION,
}
