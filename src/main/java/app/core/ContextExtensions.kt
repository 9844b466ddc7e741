/*
 * Extension helpers on Context that read colours, colour state lists and drawables through the
 * compat libraries, reach the AppScope held by the application, and read this app's own package
 * info and version name.
 */
package app.core

import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

fun Context.getColorCompat(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun Context.getColorStateListCompat(@ColorRes id: Int): ColorStateList? {
    return AppCompatResources.getColorStateList(this, id)
}

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? {
    return AppCompatResources.getDrawable(this, id)
}

fun Context.getAppScope(): AppScope {
    // The cast throws ClassCastException unless the application context implements HasAppScope.
    return (applicationContext as HasAppScope).getAppScope()
}

fun Context.getPackageInfo(): PackageInfo {
    return packageManager.getPackageInfo(this.packageName, 0)
}

fun Context.getVersionName(): String {
    // versionName can be null, and callers then get an empty string.
    return getPackageInfo().versionName ?: ""
}
