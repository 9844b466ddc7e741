/*
 * Lays out the sign-up landing page. StateCrossfade hands the lambda the Data of the given state,
 * and a column places the logo between two flexible spacers, followed by the buttons. Taps become
 * SignupViewModel inputs through onAction. The sign-up button appears only while Data says a
 * sign-up link exists.
 */
package com.fenvetro.aurora.mobile.android.presentation.signup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.core.ResourceIds2
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraButton
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraSecondaryButton
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

@Composable
fun SignupContent(
    state: ScreenViewModel.State<SignupViewModel.Data>,
    onAction: (SignupViewModel.Input) -> Unit,
) {
    StateCrossfade(state) { data ->
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The two equal-weight spacers split the free height evenly, so the logo sits midway
            // between the top padding and the buttons.
            Spacer(Modifier.weight(1f))
            Image(painter = painterResource(ResourceIds2.Logo), contentDescription = null)
            Spacer(Modifier.weight(1f))
            // This is false while the link flow yields null, which leaves only the sign-in button
            // at the bottom.
            if (data.signUpAvailable) {
                // The semantics contentDescription is a fixed identifier string, not translated
                // text.
                AuroraButton(
                    text = stringResource(R.string.login_sign_up),
                    onClick = { onAction(SignupViewModel.Input.SignUp) },
                    modifier = Modifier.fillMaxWidth().semantics { contentDescription = "sign_up_button" },
                )
            }
            // Always shown. Its top padding leaves 16 dp between it and the sign-up button when
            // both are present.
            AuroraSecondaryButton(
                text = stringResource(R.string.login_sign_in),
                onClick = { onAction(SignupViewModel.Input.Login) },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp).semantics { contentDescription = "sign_in_button" },
            )
        }
    }
}
