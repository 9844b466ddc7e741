/*
 * Builds a bordered input field. It has a value slot on top, a row beneath it with the label or
 * error on the left and an optional sublabel on the right, and an optional trailing icon at the
 * end. The public entry creates an AuroraBasicInputScope that holds a remembered focus requester
 * and focused flag, and the private containers read colours, typography, border and alpha from
 * that scope. Focus runs in a loop: a tap on the surface requests focus on the requester attached
 * to the value content, onFocusChanged writes the result back to the scope, and the border, label
 * colour and alpha recompute from it.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.input

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.with
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Aurora Text Field Implementation
 */

@Composable
fun AuroraBasicInput(
    value: @Composable (Modifier) -> Unit,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    trailingIcon: @Composable (() -> Unit)? = null,
    sublabel: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    hint: @Composable (() -> Unit)? = null,
    errorMessage: @Composable () -> Unit = {},
    onClick: (() -> Unit)? = null,
    decoration: InputDecoration = defaultInputDecoration(),
) {
    // Everything below is built inside one scope instance, so the surface's focus callback and
    // every container read and write the same focused flag.
    AuroraBasicInputScope(enabled, isError, onClick, decoration) {
        // Flipped on every emitted interaction
        var interactFocus by remember { mutableStateOf(false) }
        // Rebuilt on each recomposition from error, focus, hint and the interaction toggle; the
        // label container animates only when the key it derives changes.
        val labelState = LabelState(isError, isFocused, hint, interactFocus)
        // Keyed on a constant, so collection starts once when the input enters composition and
        // runs until it leaves, on the source seen at that first launch.
        LaunchedEffect(null) {
            interactionSource.interactions.collect {
                // Each emitted interaction flips the value, so only the parity of the count
                // reaches LabelState: for example, a press then a release go false to true to
                // false.
                interactFocus = !interactFocus
            }
        }
        // SurfaceWrapper adds focus tracking, tap-to-focus and the border, then runs this content
        // with the same scope as receiver.
        SurfaceWrapper(modifier) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives this column all the width the trailing icon leaves free.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    ValueContainer(content = value)

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // The scope is passed explicitly because this container is not a scope
                        // extension; it is the receiver SurfaceWrapper hands its content.
                        LabelAndErrorContainer(
                            scope = this@SurfaceWrapper,
                            state = labelState,
                            label = label,
                            error = errorMessage,
                        )

                        // Second child of a SpaceBetween row, so the sublabel sits at the far end
                        // opposite the label.
                        SublabelContainer(
                            scope = this@SurfaceWrapper,
                            sublabel = sublabel,
                        )
                    }
                }

                // Outside the weighted column, so the icon keeps its natural width at the row's
                // end.
                TailIconContainer(
                    trailing = trailingIcon,
                )
            }
        }
    }
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun LabelAndErrorContainer(
    scope: AuroraBasicInputScope,
    state: LabelState,
    label: @Composable () -> Unit,
    error: @Composable () -> Unit,
) {
    with(scope) {
        // Label and error content that set no colour, style or alpha of their own inherit these,
        // which follow focus, error and enabled state.
        CompositionLocalProvider(
            LocalContentColor provides color(),
            LocalTextStyle provides typography().body,
            LocalContentAlpha provides alpha()
        ) {
            // AnimatedContent compares contentKey, not the whole LabelState, so a new state with
            // the same key swaps content without a slide. Incoming content slides up over 250 ms
            // after a 100 ms delay, while outgoing slides down over 250 ms at once.
            val transition = updateTransition(state, label = "label_transition")
            transition.AnimatedContent(
                transitionSpec = {
                    slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.Up,
                        animationSpec = tween(250, delayMillis = 100),
                    ) with slideOutOfContainer(
                        AnimatedContentTransitionScope.SlideDirection.Down,
                        animationSpec = tween(250),
                    )
                },
                contentKey = { it.key },
            ) { state ->
                val focusedLabel = state.focusedLabel
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // With showLabel set, the error content comes first, then focusedLabel if the
                    // state has one, else the plain label; otherwise only the label shows.
                    // errorMessage defaults to an empty composable, so nothing extra appears
                    // unless one is passed.
                    if (state.showLabel) {
                        error()
                        if (focusedLabel != null) {
                            focusedLabel()
                        } else {
                            label()
                        }
                    } else {
                        label()
                    }
                }
            }
        }
    }
}

@Composable
private fun SublabelContainer(
    scope: AuroraBasicInputScope,
    sublabel: @Composable (() -> Unit)?,
) {
    // Depends on enabled only, not focus or error: medium when enabled, disabled alpha otherwise,
    // with animateAlpha easing between them.
    val alpha = if (scope.enabled) ContentAlpha.medium else ContentAlpha.disabled
    val alphaState = animateAlpha(alpha)
    val alpha1 by alphaState

    // The error colour replaces the label colour whenever isError is set, even on a disabled
    // input.
    CompositionLocalProvider(
        LocalContentColor provides if (scope.isError) scope.colors().errorColor else scope.colors().label,
        LocalTextStyle provides scope.typography().caption,
        LocalContentAlpha provides alpha1
    ) {
        Box(
            modifier = Modifier
                .padding(start = 2.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A null sublabel still leaves an empty padded box in the row.
            sublabel?.invoke()
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun AuroraBasicInputScope.SurfaceWrapper(
    modifier: Modifier = Modifier,
    content: @Composable AuroraBasicInputScope.() -> Unit,
) {
    // Counts the node or any descendant as focused, so focus on the value content, which carries
    // the requester, registers here; state is written only when the value differs.
    val focusModifier = Modifier.onFocusChanged {
        val focused = it.isFocused || it.hasFocus
        if (focused != isFocused) {
            setFocus(focused)
        }
    }.let {
        // Tap handling exists only when enabled: a tap anywhere on the surface moves focus to the
        // value. The value content must apply the modifier it receives so the requester is
        // attached.
        if (enabled) {
            it.pointerInput(Unit) {
                detectTapGestures(
                    onTap = {
                        focusRequester().requestFocus()
                    },
                )
            }
        } else {
            it
        }
    }
    // The width switches between the focused and normal dimension, and no border modifier is added
    // when it is zero or less.
    val borderModifier = if (borderWidth() > 0.dp) {
        Modifier.border(borderWidth(), color = borderColor(), shape = shape)
    } else {
        Modifier
    }
    // The caller's modifier applies first, then focus handling, then the border.
    val surfaceModifier = modifier.then(focusModifier).then(borderModifier)
    val onClick = clickHandler()
    // The surface is clickable only with a handler and while enabled; a disabled input with a
    // handler gets the plain Surface. Both branches use the same shape and background.
    if (onClick != null && enabled) {
        Surface(
            onClick = onClick,
            modifier = surfaceModifier,
            shape = shape,
            color = colors().backgroundColor,
        ) {
            content()
        }
    } else {
        Surface(
            modifier = surfaceModifier,
            shape = shape,
            color = colors().backgroundColor,
        ) {
            content()
        }
    }
}

@Composable
private fun AuroraBasicInputScope.TailIconContainer(
    modifier: Modifier = Modifier,
    trailing: (@Composable () -> Unit)?,
) {
    // Full opacity when enabled and the disabled alpha otherwise; focus and error don't change it.
    val alpha = if (enabled) 1f else ContentAlpha.disabled
    val alphaState = animateAlpha(alpha)
    val alpha1 by alphaState

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        CompositionLocalProvider(
            LocalContentColor provides colors().iconColor,
            LocalContentAlpha provides alpha1
        ) {
            // The 12 dp gap is added only with an icon, so an input without one has no empty
            // space.
            if (trailing != null) {
                Spacer(modifier = Modifier.width(12.dp))
            }
            trailing?.invoke()
        }
    }
}

@Composable
private fun AuroraBasicInputScope.ValueContainer(
    modifier: Modifier = Modifier,
    content: @Composable (modifier: Modifier) -> Unit,
) {
    val alpha = if (enabled) 1f else ContentAlpha.disabled
    val alphaState = animateAlpha(alpha)
    val alpha1 by alphaState

    CompositionLocalProvider(
        LocalContentColor provides colors().textColor,
        LocalTextStyle provides typography().input.copy(fontWeight = FontWeight.Medium),
        LocalContentAlpha provides alpha1,
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = Color.Transparent,
            backgroundColor = MaterialTheme.colors.secondary.copy(alpha = 0.1f)
        )
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.CenterStart
        ) {
            // The content's modifier carries the scope's focus requester, while the caller's
            // modifier goes on the Box.
            content(
                Modifier
                    .focusRequester(focusRequester())
            )
        }
    }
}

/**
 * Checked in order: disabled wins over all, then focus without error, then error. For example,
 * enabled, focused and in error gives borderError, not borderFocused.
 */
private fun selectBorderColor(colors: InputColors, enabled: Boolean, focused: Boolean, isError: Boolean): Color =
    if (!enabled) {
        colors.borderDisabled
    } else if (focused && !isError) {
        colors.borderFocused
    } else if (isError) {
        colors.borderError
    } else {
        colors.border
    }

/**
 * Depends on focus alone, so a focused input in error or disabled still gets the focused width.
 */
private fun selectBorderWidth(focused: Boolean, dimensions: InputDimensions): Dp =
    if (focused) dimensions.borderWidthFocused else dimensions.borderWidth

@Composable
private fun componentAlpha(enabled: Boolean, focused: Boolean, isError: Boolean): Float =
    if (enabled && focused) {
        1f
    } else if (enabled && isError) {
        1f
    } else if (enabled) {
        ContentAlpha.medium
    } else {
        ContentAlpha.disabled
    }

/**
 * A disabled input uses the plain label colour, and error beats focus, as in the border choice.
 */
private fun selectLabelColor(colors: InputColors, enabled: Boolean, focused: Boolean, isError: Boolean): Color =
    if (!enabled) {
        colors.label
    } else if (focused && !isError) {
        colors.labelFocused
    } else if (isError) {
        colors.labelError
    } else {
        colors.label
    }

/**
 * State and styling shared by the parts of one input: whether it is enabled, in error and focused,
 * its decoration, the focus requester of its value content and its click handler.
 */
class AuroraBasicInputScope internal constructor(
    val enabled: Boolean,
    val isError: Boolean,
    private val onClick: (() -> Unit)?,
    private val decoration: InputDecoration,
    private val focusRequester: FocusRequester,
    private val focused: MutableState<Boolean>,
) {
    /**
     * Backed by the MutableState, so a read during composition recomposes that reader after
     * setFocus changes it.
     */
    val isFocused: Boolean get() = focused.value

    val shape: Shape get() = decoration.shape

    fun setFocus(value: Boolean) {
        focused.value = value
    }

    fun colors(): InputColors = decoration.colors

    fun typography(): InputTypography = decoration.typography

    fun focusRequester(): FocusRequester = focusRequester

    fun clickHandler(): (() -> Unit)? = onClick

    /**
     * Recomputed on each call from the current focus, so the border follows focus without separate
     * state.
     */
    fun borderWidth(): Dp = selectBorderWidth(isFocused, decoration.dimensions)

    fun borderColor(): Color = selectBorderColor(decoration.colors, enabled, isFocused, isError)

    /** The label colour. */
    fun color(): Color = selectLabelColor(decoration.colors, enabled, isFocused, isError)

    /**
     * Composable because componentAlpha reads ContentAlpha values.
     */
    @Composable
    fun alpha(): Float = componentAlpha(enabled, isFocused, isError)
}

@Composable
fun AuroraBasicInputScope(
    enabled: Boolean,
    isError: Boolean,
    onClick: (() -> Unit)?,
    decoration: InputDecoration,
    content: @Composable AuroraBasicInputScope.() -> Unit,
) {
    // Remembered, so the requester and focused flag survive recomposition while a fresh scope is
    // built each time with the current enabled, error, click handler and decoration.
    val focusRequester = remember { FocusRequester() }
    val focused = remember { mutableStateOf(false) }
    AuroraBasicInputScope(enabled, isError, onClick, decoration, focusRequester, focused).content()
}
