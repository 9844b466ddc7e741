package app.core

import com.fenvetro.aurora.mobile.android.repos.user.model.MenuItem

/**
 * The user's menu and whether the server lets the user delete the profile.
 */
data class UserInfo(
    val menuItems: List<MenuItem>,
    val isUserDeletionEnabled: Boolean,
)
