package core

import androidx.compose.runtime.Composable
import app.core.DateFormats
import app.core.DecimalUtils
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import java.time.format.DateTimeFormatter

/** The magnitude of [value]. */
fun abs(value: ClientDecimal): ClientDecimal = DecimalUtils.abs(value)

/** The content for the sign of the value: [ifZero], [ifPositive] or [ifNegative]. */
fun ClientDecimal.selectBySign(
    ifZero: @Composable () -> Unit,
    ifPositive: @Composable () -> Unit,
    ifNegative: @Composable () -> Unit,
): @Composable () -> Unit = DecimalUtils.selectBySign(this, ifZero, ifPositive, ifNegative)

/** The date and time the screens show. */
fun dateTimeFormatter(): DateTimeFormatter = DateFormats.dateTimeFormatter()
