package app.core

import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.DXDirections
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.DXDirections.Stack

// A graph's directions made into the steps coordinators navigate by (DXDirections), under the names
// the flows use. Plain: the destination is pushed. Root: the flow's back stack is cleared first.
// Replacing: the destination takes the current one's place. With options (DirectionsFactory):
// the graph action's own options apply.

fun NavDirections.toDirections() = DXDirections(this)
fun NavDirections.toRootDirections() = DXDirections(this, Stack.ROOT)
fun NavDirections.toSharedElementDirections(extras: Navigator.Extras) = DXDirections(this, Stack.PUSH, extras)
fun NavDirections.wrap() = DXDirections(this)
fun NavDirections.wrapNavigation() = DXDirections(this, Stack.REPLACE)
fun NavDirections.asDxDirection() = DXDirections(this)
fun NavDirections.toQuoteDetailsDirection() = DXDirections(this, Stack.REPLACE)
fun NavDirections.toDxDirections() = DXDirections(this)
fun NavDirections.asNavigateCommand() = DXDirections(this)
fun NavDirections.toNavigationCommand() = DXDirections(this)

fun createDirections(directions: NavDirections) = DXDirections(directions)
fun createDirectionsWithOptions(directions: NavDirections) = DXDirections(directions, Stack.REPLACE)
fun toDXDirections(directions: NavDirections) = DXDirections(directions)
fun toRootDXDirections(directions: NavDirections) = DXDirections(directions, Stack.ROOT)

object DirectionsFactory {
    fun create(directions: NavDirections) = DXDirections(directions)
    fun createWithOptions(directions: NavDirections) = DXDirections(directions)
}

object NavCommands {
    fun from(directions: NavDirections) = DXDirections(directions)
    fun fromDirect(directions: NavDirections) = DXDirections(directions, Stack.REPLACE)
}
