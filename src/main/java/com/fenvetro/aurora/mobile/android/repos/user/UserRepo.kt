/*
 * Wraps UserApi calls for user info, account deletion, themed menu items and push-token
 * registration. The streamed calls info and menu become Flows through toFlow and toDuplexFlow, and
 * their replies are mapped by MenuItemMapper. The one-shot calls are sent with sendAndAwait, and
 * their replies pass through resultOrThrow with the reply's error.
 */
package com.fenvetro.aurora.mobile.android.repos.user

import com.fenvetro.aurora.mobile.android.repos.utils.resultOrThrow
import com.fenvetro.aurora.mobile.pipes.coroutines.sendAndAwait
import com.fenvetro.aurora.mobile.pipes.coroutines.toDuplexFlow
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.menu.MenuRequestTO
import com.fenvetro.mobile.dxplatform.api.menu.ThemeEnum
import com.fenvetro.mobile.dxplatform.api.settings.PlatformEnum
import com.fenvetro.mobile.dxplatform.api.settings.PushNotificationSettingTO
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsRequestTO
import com.fenvetro.mobile.dxplatform.api.settings.UserSettingWrapperTO
import com.fenvetro.mobile.dxplatform.api.settings.UserSettingsEnum
import com.fenvetro.mobile.dxplatform.api.user.DeleteUserRequestTO
import com.fenvetro.pipestone.api.util.ListTO
import app.core.MenuItemMapper
import app.core.UserApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserRepo(
  val api: UserApi
) {
  /**
   * Built once, when the repo is constructed, from a single info() call.
   */
  val userInfo =
    api.info().toFlow().map { MenuItemMapper.toUserInfo(it) }

  suspend fun deleteProfile(): String? {
    val status = api.deleteUser()
      .sendAndAwait(DeleteUserRequestTO.EMPTY)
      .resultOrThrow { it.getError() }
      .getStatus()!!

    // An empty status becomes null, so "" returns null and "OK" returns "OK"; a null status fails
    // earlier at the !! assertion.
    return status.takeIf { it.isNotEmpty() }
  }

  fun menuItems(isSystemInDarkTheme: Flow<Boolean>) =
    api.menu()
      .toDuplexFlow(isSystemInDarkTheme.map {
        MenuRequestTO().apply {
          setTheme(if (it) ThemeEnum.DARK else ThemeEnum.LIGHT)
        }
      })
      .map { MenuItemMapper.toMenuItems(it.getMenuItems()) }

  suspend fun updatePushToken(
    clientId: String?,
    token: String?,
    deviceId: String?
  ) {
    val settings = ListTO<UserSettingWrapperTO>().apply {
      add(
        UserSettingWrapperTO().apply {
          setSetting(
            PushNotificationSettingTO().apply {
              setToken(token)
              // A missing device id is sent as an empty string, not null.
              setDeviceId(deviceId ?: "")
              // Enabled only when a device id is given
              setEnabled(deviceId != null)
              setClientId(clientId)
              setPlatform(PlatformEnum.ANDROID)
            }
          )
          setType(UserSettingsEnum.PUSH_NOTIFICATION)
        }
      )
    }

    // The reply's value is discarded; only resultOrThrow's handling of the error matters here.
    api
      .updateSettings()
      .sendAndAwait(UpdateUserSettingsRequestTO().apply { setSettings(settings) })
      .resultOrThrow { it.getError() }
  }
}
