package com.fenvetro.aurora.mobile.android.presentation.views.expandable_card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Which cards are expanded; one state may serve a whole list, each card under its own key.
 */
class ExpandableState {
    private val expanded = mutableStateMapOf<Any?, Boolean>()
    private val all = mutableStateOf(false)

    /** True after [expandAll] with true, until [expandAll] with false; single toggles aside. */
    val isAllExpanded: Boolean get() = all.value

    fun isExpanded(key: Any? = null): Boolean = expanded[key] ?: all.value

    /** Opens or closes every card at once. */
    fun expandAll(expand: Boolean) {
        expanded.clear()
        all.value = expand
    }

    fun toggle(key: Any? = null) {
        expanded[key] = !isExpanded(key)
    }
}

@Composable
fun rememberExpandableState(key: Any? = null): ExpandableState = remember(key) { ExpandableState() }

/**
 * A card whose [header] is always shown and whose [body] opens and closes on a tap on the header.
 * Both get the modifier to lay themselves out with.
 */
@Composable
fun ExpandableCard(
    header: @Composable (Modifier) -> Unit,
    body: @Composable (Modifier) -> Unit,
    modifier: Modifier = Modifier,
    state: ExpandableState = rememberExpandableState(),
    key: Any? = null,
) {
    Card(modifier) {
        Column {
            header(Modifier.fillMaxWidth().clickable { state.toggle(key) })
            AnimatedVisibility(visible = state.isExpanded(key)) {
                body(Modifier.fillMaxWidth())
            }
        }
    }
}

/**
 * An [ExpandableCard] whose header toggles it and whose other taps go to [onClick].
 */
@Composable
fun expandableCard(
    state: ExpandableState,
    modifier: Modifier,
    header: @Composable () -> Unit,
    content: @Composable (Modifier) -> Unit,
    onClick: () -> Unit,
) = ExpandableCard(
    header = { Box(it) { header() } },
    body = content,
    modifier = modifier.clickable(onClick = onClick),
    state = state,
)

/**
 * The expanded flags of the cards of a list: each card gets its own state under its key, kept
 * while the list stays in composition.
 */
class ExpandableStates {
    private val states = mutableMapOf<Any?, ExpandableState>()

    fun stateOf(key: Any?): ExpandableState = states.getOrPut(key) { ExpandableState() }

    /** Same as [stateOf]; a preview's cards start as the app's do. */
    fun expandableState(key: Any?, inspectionMode: Boolean): ExpandableState = stateOf(key)

    /** Gives [item] its state now, so that expanding all reaches it. */
    fun rememberItem(item: Any?) {
        stateOf(item)
    }

    /** Whether every one of [items] is expanded (none when the list is empty). */
    fun isExpanded(items: List<*>): Boolean = items.isNotEmpty() && items.all { stateOf(it).isExpanded() }

    /** Expands all of [items], or collapses them all when all are expanded. */
    fun toggle(items: List<*>) {
        val expand = !isExpanded(items)
        items.map(::stateOf).filter { it.isExpanded() != expand }.forEach { it.toggle() }
    }
}

@Composable
fun rememberExpandableStates(): ExpandableStates = remember { ExpandableStates() }
