package app.core

import androidx.compose.runtime.Composable
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

/** The amount in the user's locale with its own scale, or a dash when it holds no number. */
@Composable
fun ClientDecimal.formatOrDash(): String = formatPriceOrNull() ?: "-"
