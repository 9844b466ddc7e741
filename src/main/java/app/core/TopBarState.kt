package app.core

/** The expanded flags of a list's cards, under the name the net positions items use. */
typealias TopBarState = com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableStates
