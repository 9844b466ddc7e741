package com.fenvetro.aurora.mobile.android.presentation.positions.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraButton
import com.fenvetro.aurora.mobile.android.repos.position.model.ClosePositionData

/**
 * The sheet that closes one position: confirm closes it, the cross dismisses the sheet.
 */
@Composable
fun closePositionsBottomSheet(position: ClosePositionData, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    ClosePositionsBottomSheet(closePositionData = position, onDismissClick = onDismiss, onCloseClick = onConfirm)
}

/**
 * The same sheet with its callbacks as the net positions list names them: [onClose] closes the
 * sheet, [onConfirm] the position. The modifier sets it apart from the form above.
 */
@Composable
fun closePositionsBottomSheet(position: ClosePositionData, onClose: () -> Unit, onConfirm: () -> Unit, modifier: Modifier = Modifier) {
    ClosePositionsBottomSheet(closePositionData = position, modifier = modifier, onDismissClick = onClose, onCloseClick = onConfirm)
}

/**
 * The sheet that closes every position of the account after the user confirms.
 */
@Composable
fun closeAllPositionsBottomSheet(positionsCount: Int, onConfirm: () -> Unit, onCancel: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 10.dp)) {
        Text(text = stringResource(R.string.close_all_positions_title), style = MaterialTheme.typography.h6)
        Text(
            text = stringResource(R.string.close_all_positions_message, positionsCount),
            modifier = Modifier.padding(vertical = 10.dp),
        )
        AuroraButton(
            text = stringResource(R.string.closeAll),
            modifier = Modifier.fillMaxWidth().semantics { contentDescription = "close_all_positions" },
            onClick = onConfirm,
        )
        TextButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.cancel_button))
        }
    }
}

/**
 * The same sheet with its button named as the net positions list names it.
 */
@Composable
fun closeAllPositionsBottomSheet(positionsCount: Int, onCloseAll: () -> Unit, onCancel: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier) { closeAllPositionsBottomSheet(positionsCount, onConfirm = onCloseAll, onCancel = onCancel) }
}
