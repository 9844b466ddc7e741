package core

import androidx.compose.runtime.Composable
import app.core.DateFormats
import app.core.DecimalUtils
import app.core.OrderMappers
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import java.time.format.DateTimeFormatter

/** The magnitude of [value]. */
fun abs(value: ClientDecimal): ClientDecimal = DecimalUtils.abs(value)

@JvmName("absOf")
fun ClientDecimal.abs(): ClientDecimal = abs(this)

fun OrderTO.toOrderData(): OrderData = OrderMappers.toOrderData(this)

/** The content for the sign of the value: [ifZero], [ifPositive] or [ifNegative]. */
fun ClientDecimal.selectBySign(
    ifZero: @Composable () -> Unit,
    ifPositive: @Composable () -> Unit,
    ifNegative: @Composable () -> Unit,
): @Composable () -> Unit = DecimalUtils.selectBySign(this, ifZero, ifPositive, ifNegative)

/** The date and time the screens show. */
fun dateTimeFormatter(): DateTimeFormatter = DateFormats.dateTimeFormatter()
