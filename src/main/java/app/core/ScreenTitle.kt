package app.core

import androidx.annotation.DrawableRes

/** A screen's configuration that only sets the toolbar title and, optionally, its icon. */
class ScreenTitle(title: CharSequence, @DrawableRes icon: Int? = null) : ScreenConfig(title, icon)
