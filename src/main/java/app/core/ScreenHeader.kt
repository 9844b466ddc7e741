package app.core

/** A screen's toolbar header: its title and, optionally, a subtitle. */
class ScreenHeader(title: CharSequence, val subtitle: CharSequence? = null) : ScreenConfig(title)
