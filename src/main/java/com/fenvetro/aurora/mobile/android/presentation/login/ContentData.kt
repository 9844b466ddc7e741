/*
 * Renders the login form as a stateless composable. Every field, switch and button reads from one
 * LoginViewModel.Data snapshot, and user input goes back only as LoginViewModel.Action values
 * through onAction, so the screen redraws when a new Data arrives. Optional sections (platform
 * switch, environment picker, forgot-password link, sign-up button) each fade in and out through
 * an updateTransition keyed on one Data field. The top content hides while the software keyboard
 * is open. A note card at the bottom appears only when at least one of two note strings is
 * non-empty.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.R
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraButton
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraClickableText
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraSecondaryButton
import com.fenvetro.aurora.mobile.android.presentation.views.input.AuroraTextInput
import com.fenvetro.aurora.mobile.android.presentation.views.utils.Keyboard
import com.fenvetro.aurora.mobile.android.presentation.views.utils.keyboardAsState

/**
 * The opt-in is needed for the AnimatedContent extension on Transition and the `with` infix used
 * in each transitionSpec, which this Compose animation API marks as experimental.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ContentData(
    data: LoginViewModel.Data,
    onAction: (LoginViewModel.Action) -> Unit,
) {
    // The scroll state is remembered so the offset survives recomposition, and vertical scrolling
    // keeps the lower controls reachable when the form is taller than the visible area.
    val scroll = rememberScrollState()

    Column(
        modifier =
            Modifier
                .screenPadding()
                .verticalScroll(scroll)
                .semantics {
                    // This fixed description, like those on the inputs and buttons, gives UI tests
                    // and accessibility services a stable handle that does not change with the
                    // locale of the string resources.
                    contentDescription = "login_container"
                },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // keyboardAsState is read through a delegated State, so every keyboard open or close
        // recomposes this column.
        val keyboardState by keyboardAsState()
        // ContentDataComposable is shown only while the keyboard state equals Keyboard.Closed, and
        // it animates out when the keyboard opens.
        AnimatedVisibility(visible = keyboardState == Keyboard.Closed, content = ContentDataComposable)

        // contentKey reduces the platform to a Boolean, so AnimatedContent cross-fades only when a
        // platform appears or disappears. Switching between two non-null platforms keeps the key
        // true and updates DemoLiveSwitch in place without a fade.
        updateTransition(data.platform, label = "platform_transition").AnimatedContent(
            transitionSpec = { fadeIn() with fadeOut() },
            contentKey = { it != null },
        ) {
            // A null platform renders nothing, so the fade goes to an empty slot.
            it?.let {
                DemoLiveSwitch(
                    it,
                    { platform -> onAction(LoginViewModel.Action.PlatformSelected(platform)) },
                    modifier = Modifier.padding(bottom = 16.dp, top = 20.dp),
                )
            }
        }

        // With no contentKey the Boolean itself is the key, so each change of showEnvSelector
        // cross-fades between the picker and an empty slot.
        updateTransition(data.showEnvSelector, label = "env_selector_transition").AnimatedContent(
            transitionSpec = { fadeIn() with fadeOut() },
        ) { visible ->
            if (visible) {
                // Both the expansion state and the selected env come from Data. Picking an option
                // only emits EnvSelected, and the picker shows the choice once new Data arrives.
                EnvPicker(
                    selectedEnv = data.selectedEnv,
                    expanded = data.envPickerExpanded,
                    options = data.envs,
                    onClick = {},
                    onOptionSelect = { onAction(LoginViewModel.Action.EnvSelected(it)) },
                    modifier = Modifier.height(54.dp),
                )
            }
        }

        // The field shows only what Data holds. Each keystroke is sent as EmailChanged, and the
        // text changes on screen when the next Data carries it back.
        val email = data.email.toString()
        AuroraTextInput(
            value = email,
            onValueChange = { onAction(LoginViewModel.Action.EmailChanged(it)) },
            hint =
                if (data.emailError == null) {
                    // The hint doubles as the error message. When emailError is set, its localized
                    // text replaces the normal hint, and hasError switches the field's error
                    // styling.
                    stringResource(R.string.login_email_hint)
                } else {
                    data.emailError.asString(LocalContext.current).toString()
                },
            modifier =
                Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .focusRequester(remember { FocusRequester() })
                    .semantics {
                        contentDescription = "auth_email"
                    },
            keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            hasError = data.emailError != null,
        )

        // The password follows the same round trip as the email, through PasswordChanged, with
        // passwordError replacing the hint in the same way.
        val password = data.password.toString()
        AuroraTextInput(
            value = password,
            onValueChange = { onAction(LoginViewModel.Action.PasswordChanged(it)) },
            hint =
                if (data.passwordError == null) {
                    stringResource(R.string.login_password_hint)
                } else {
                    data.passwordError.asString(LocalContext.current).toString()
                },
            modifier =
                Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(56.dp)
                    .focusRequester(remember { FocusRequester() })
                    .semantics {
                        contentDescription = "auth_password"
                    },
            keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Password, imeAction = ImeAction.Go),
            keyboardActions = KeyboardActions(onGo = { onAction(LoginViewModel.Action.Submit) }),
            hasError = data.passwordError != null,
            visualTransformation = if (data.passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            endIcon = if (data.passwordVisible) ImageVector.vectorResource(R.drawable.ic_password_visible) else ImageVector.vectorResource(R.drawable.ic_password_hidden),
            onEndIconTap = { onAction(LoginViewModel.Action.TogglePasswordVisibility) },
        )

        // The Row with Arrangement.Start keeps the forgot-password link left-aligned, while the
        // parent column centres its other children.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth(),
        ) {
            updateTransition(data.showForgotPassword, label = "env_forgot_password_transition").AnimatedContent(
                transitionSpec = { fadeIn() with fadeOut() },
            ) { visible ->
                if (visible) {
                    AuroraClickableText(
                        text = stringResource(R.string.login_forgot_password),
                        onClick = {
                            onAction(LoginViewModel.Action.ForgotPassword)
                        },
                        modifier =
                            Modifier
                                .semantics {
                                    contentDescription = "forgot_password_button"
                                }.padding(top = 16.dp),
                    )
                }
            }
        }

        // This button sends the same Submit action as the keyboard's Go key, so both paths reach
        // onAction identically.
        AuroraButton(
            text = stringResource(R.string.login_sign_in),
            modifier =
                Modifier.fillMaxWidth().padding(top = 32.dp).semantics {
                    contentDescription = "login_authbutton"
                },
            onClick = {
                onAction(LoginViewModel.Action.Submit)
            },
        )

        // The sign-up button fades in and out with showSignUp, keyed on the Boolean like the other
        // optional sections.
        updateTransition(data.showSignUp, label = "env_sign_up_transition").AnimatedContent(
            transitionSpec = { fadeIn() with fadeOut() },
        ) { visible ->
            if (visible) {
                AuroraSecondaryButton(
                    text = stringResource(R.string.login_sign_up),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 35.dp)
                            .semantics {
                                contentDescription = "sign_up_button"
                            },
                    onClick = { onAction(LoginViewModel.Action.SignUp) },
                )
            }
        }

        // The weighted spacer takes the column's leftover height, which places the note card below
        // it.
        Spacer(modifier = Modifier.weight(1f))

        // Both note strings are read together. For example, if the primary note is empty and the
        // secondary is not, the card still shows and holds only the secondary line, because empty
        // entries are skipped inside.
        val description =
            listOf(stringResource(R.string.login_note_primary), stringResource(R.string.login_note_secondary))
        // When both strings are empty the card is left out entirely, so no blank elevated surface
        // appears.
        if (description.any { it.isNotEmpty() }) {
            Surface(
                modifier = Modifier.fillMaxWidth().padding(top = 28.dp, bottom = 16.dp),
                shape = MaterialTheme.shapes.medium,
                elevation = 6.dp,
            ) {
                // weight comes from the outer column's scope
                Column(
                    modifier = Modifier.padding(8.dp).weight(1f, false),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Notes are drawn in list order, primary first, each with its own padding.
                    description.forEach {
                        if (it.isNotEmpty()) {
                            Text(it, modifier = Modifier.padding(4.dp))
                        }
                    }
                }
            }
        }
    }
}
