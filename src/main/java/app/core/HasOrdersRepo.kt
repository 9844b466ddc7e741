package app.core

import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo

/**
 * All involved entities have access to the orders repository.
 */
interface HasOrdersRepo {

    /**
     * Read-only here; each implementer decides which repository is supplied.
     */
    val ordersRepo: OrdersRepo
}
