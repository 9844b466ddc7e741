/*
 * Runs one quote-details navigation flow as a child coordinator. On first use it builds a flow
 * scope from the constructor's initial data, the symbol in the fragment arguments, and the
 * injected `apiFactory` and `notifier`. A custom `FragmentFactory` on the child fragment manager
 * gives each destination and dialog in the nested graph its part of that scope as constructor
 * arguments. The coordinator's `open*` and `create*` methods mostly just navigate with the
 * generated directions, but the order ones first write the order parameters into the shared order
 * editor data holder. While started, the model's overlay-visibility stream adds or removes an
 * overlay fragment.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.findNavController
import app.core.ApiFactory
import app.core.CoordinatorFragment
import app.core.IndicationDefaults
import app.core.OrderEditorParams
import app.core.OverlayFragment
import app.core.QuoteDetailsCoordinator
import app.core.QuoteDetailsFlowArgs
import app.core.QuoteDetailsFlowDirections
import app.core.LayoutIds
import app.core.ViewIds
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.createFragment
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.backPressedCallback
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.lazyNavHost
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.NetPositionDetailsFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.NetPositionDetailsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.studies.StudyListFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.studies.StudyListFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartFragment
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation.ChartPeriodSelectorDialog
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation.ChartTypeSelectorDialog
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders.NetOrdersWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions.NetPositionsWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netpl.NetPLWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingFragment
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.base.QuoteDetailsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.order.editor.CreateOrderFragment
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorFragment
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import io.reactivex.Observable

class QuoteDetailsFlowCoordinatorImpl(
    initialData: QuoteDetailsFlowScope.InitialData,
    private val closeQuoteDetailsFlow: () -> Unit
) : CoordinatorFragment(), QuoteDetailsCoordinator {

    /**
     * Assigned from outside after construction. It must be set before `scope` is first read, or
     * the lazy initializer throws `UninitializedPropertyAccessException`.
     */
    lateinit var apiFactory: ApiFactory
    /**
     * Also must be set before `scope` is first read. The factory hands it to both confirmation
     * dialogs.
     */
    lateinit var notifier: Notifier

    /**
     * Needed because these fragments take constructor arguments, which the default reflective
     * factory cannot supply. Every branch reads `scope`, so the first child instantiated is what
     * creates the scope. Class names not listed fall back to the default no-argument
     * instantiation.
     */
    private val fragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String) = when (className) {
            // Receives the whole exchange; the widgets below each get one sub-exchange from it.
            QuoteDetailsFragment::class.java.name -> QuoteDetailsFragment(scope.quoteDetailsExchange)
            OneClickTradingFragment::class.java.name ->
                OneClickTradingFragment(scope.quoteDetailsExchange.oneClick())
            ChartFragment::class.java.name -> ChartFragment(scope.quoteDetailsExchange.chart())
            NetPLWidget::class.java.name -> NetPLWidget(scope.quoteDetailsExchange.netPl())
            NetPositionsWidget::class.java.name -> NetPositionsWidget(scope.quoteDetailsExchange.netPositions())
            NetOrdersWidget::class.java.name -> NetOrdersWidget(scope.quoteDetailsExchange.netOrders())
            InstrumentDetailsWidget::class.java.name -> InstrumentDetailsWidget(scope.quoteDetailsExchange.instrumentDetails())
            FinancingWidget::class.java.name -> FinancingWidget(scope.quoteDetailsExchange.financing())
            ExDividendsWidget::class.java.name -> ExDividendsWidget(scope.quoteDetailsExchange.dividends())
            TradingHoursWidget::class.java.name -> TradingHoursWidget(scope.quoteDetailsExchange.tradingHours())
            // The scope is passed twice, in two parameter roles, along with its chart data holder.
            StudyListFlowCoordinator::class.java.name ->
                StudyListFlowCoordinator(StudyListFlowScope.InitialData(scope, scope, scope.chartDataHolder))
            ChartTypeSelectorDialog::class.java.name -> ChartTypeSelectorDialog(scope.chartTypeSelectorExchange)
            ChartPeriodSelectorDialog::class.java.name -> ChartPeriodSelectorDialog(scope.chartPeriodSelectorExchange)
            // Gets a one-item stream holding the default indication value, so it never shows
            // anything else.
            DefaultIndicationFragment::class.java.name -> DefaultIndicationFragment(Observable.just(IndicationDefaults.Default.value))
            // The notifier is set on the instance after construction, since the constructor takes
            // only the exchange.
            PositionCloseConfirmationDialog::class.java.name -> PositionCloseConfirmationDialog(scope.positionCloseConfirmationExchange()).also { it.notifier = notifier }
            OverlayFragment::class.java.name -> OverlayFragment()
            // Each nested flow gets a close lambda that navigates up in this flow's controller, so
            // closing it returns to the previous destination here.
            NetPositionDetailsFlowCoordinator::class.java.name -> NetPositionDetailsFlowCoordinator(
                NetPositionDetailsFlowScope.InitialData(scope, scope, scope)
            ) { navController.navigateUp() }
            PositionDetailsFlowCoordinatorImpl::class.java.name -> PositionDetailsFlowCoordinatorImpl(
                PositionDetailsFlowScope.InitialData(scope, scope, scope)
            ) { navController.navigateUp() }
            OrderDetailsFlowCoordinatorImpl::class.java.name -> OrderDetailsFlowCoordinatorImpl(
                OrderDetailsFlowScope.InitialData(scope, scope, scope)
            ) { navController.navigateUp() }
            OrderCancelConfirmationDialog::class.java.name ->
                OrderCancelConfirmationDialog(scope.orderCancelConfirmationExchange).also { it.notifier = notifier }
            OrderEditorFragment::class.java.name -> OrderEditorFragment(
                scope.orderEditorDataHolder, scope.accountModelDataHolder
            ) { navController.navigateUp() }
            // Building this fragment is delegated to a helper that receives the scope and this
            // flow's controller.
            CreateOrderFragment::class.java.name -> createFragment(scope, navController)
            else -> super.instantiate(classLoader, className)
        }
    }

    /**
     * `requireArguments()` throws if no arguments are attached. The first read therefore needs the
     * arguments set and both `lateinit` fields assigned.
     */
    private val scope by lazy {
        val symbol = QuoteDetailsFlowArgs.fromBundle(requireArguments()).symbol
        QuoteDetailsFlowScope(initialData, symbol, this, resources, notifier, apiFactory)
    }

    override val backButtonCallback: Lazy<OnBackPressedCallback> = lazy {
        backPressedCallback {
            // A null current destination fails this check and falls through to a local
            // `navigateUp()`.
            if (navController.currentDestination?.id == ViewIds.quoteDetailsDestination) {
                // On the flow's first screen, navigate up in the grandparent's navigation instead
                parentFragment?.parentFragment?.findNavController()?.navigateUp()
            } else {
                navController.navigateUp()
            }
        }
    }

    /**
     * The host is built lazily from the flow's navigation graph, so `navController` is available
     * once the host exists.
     */
    override val navigationHost = lazyNavHost(LayoutIds.quoteDetailsNavGraph)

    /**
     * The holder is shared with the order editor and create-order screens, so callers run this
     * before navigating there. Symbol, action and side are always overwritten. The entry type is
     * replaced only for the two position actions. For example, `CLOSE_POSITION` stores an entry
     * type of `CLOSE`, while any other action keeps whatever entry type the holder already had.
     */
    private fun applyOrderParams(params: OrderEditorParams) {
        val holder = scope.orderEditorDataHolder
        holder.setSymbol(params.symbol)
        holder.setAction(params.action)
        holder.setSide(params.side)

        when (params.action) {
            OrderEditorActionEnum.MODIFY_POSITION -> {
                holder.setEntryType(OrderEntryTypeTO().also {
                    it.setType(OrderEntryTypeEnum.MODIFY)
                })
            }
            OrderEditorActionEnum.CLOSE_POSITION -> {
                holder.setEntryType(OrderEntryTypeTO().also {
                    it.setType(OrderEntryTypeEnum.CLOSE)
                })
            }
            else -> {}
        }
    }

    /**
     * `commitNow()` applies the add synchronously. That lets `removeOverlayFragment` find the
     * instance in `childFragmentManager.fragments` straight away. Each call adds a new instance.
     */
    private fun addOverlayFragment() {
        childFragmentManager.beginTransaction()
            .add(ViewIds.overlayContainer, OverlayFragment::class.java, null)
            .commitNow()
    }

    /**
     * Only the first `OverlayFragment` found is removed. If there is none, the call does nothing.
     */
    private fun removeOverlayFragment() {
        childFragmentManager.fragments
            .firstOrNull { it is OverlayFragment }
            ?.let {
                childFragmentManager.beginTransaction()
                    .remove(it)
                    .commitNow()
            }
    }

    /**
     * The confirmation dialog gets its exchange from the scope through the factory, not through
     * navigation arguments.
     */
    override fun openCloseOrderConfirmation() {
        navController.navigate(QuoteDetailsFlowDirections.openCloseOrderConfirmation())
    }

    override fun openClosePositionConfirmation() {
        navController.navigate(QuoteDetailsFlowDirections.openClosePositionConfirmation())
    }

    /**
     * The parameters are built from symbol and side and applied to the holder before navigating.
     * The screen's factory then reads a holder that is already filled.
     */
    override fun createOrder(symbol: String, isBuy: Boolean) {
        applyOrderParams(scope.tradeHelper.buildOrderParams(symbol, isBuy))
        navController.navigate(QuoteDetailsFlowDirections.createOrder(symbol, isBuy))
    }

    /**
     * `applyOrderParams` runs first. The editor, order data and full params are then stored on the
     * holder in addition.
     */
    override fun openOrderEditor(params: OrderEditorParams) {
        applyOrderParams(params)
        // The editor screen itself takes no params: the holder starts from them here.
        scope.orderEditorDataHolder.apply { orderEditor = params.orderEditor; orderData = params.orderData; editorSettings = params }
        navController.navigate(QuoteDetailsFlowDirections.openOrderEditor())
    }

    override fun openChartPeriodSelector() {
        navController.navigate(QuoteDetailsFlowDirections.openChartPeriodSelector())
    }

    /**
     * All three values travel as navigation arguments. The nested coordinator's scope comes from
     * the factory.
     */
    override fun openNetPositionDetails(accountNumber: Int, code: String, instrumentSymbol: String) {
        navController.navigate(
            QuoteDetailsFlowDirections.openNetPositionDetails(accountNumber, code, instrumentSymbol)
        )
    }

    override fun openPositionDetails(accountNumber: Int, code: String, instrumentSymbol: String) {
        navController.navigate(
            QuoteDetailsFlowDirections.openPositionDetails(accountNumber, code, instrumentSymbol)
        )
    }

    /**
     * Order id and group id are passed through unchanged to the order details flow.
     */
    override fun openOrderDetails(orderId: String, orderGroupId: String, instrumentSymbol: String) {
        navController.navigate(
            QuoteDetailsFlowDirections.openOrderDetails(orderId, orderGroupId, instrumentSymbol)
        )
    }

    override fun openChartTypeSelector() {
        navController.navigate(QuoteDetailsFlowDirections.openChartTypeSelector())
    }

    /**
     * Delegates to the lambda supplied at construction; this fragment does not navigate itself.
     */
    override fun closeQuoteDetails() = closeQuoteDetailsFlow()

    /**
     * Unlike the chart selectors, the studies list takes the symbol as a navigation argument.
     */
    override fun openStudiesList(symbol: String) {
        navController.navigate(QuoteDetailsFlowDirections.openStudiesList(symbol))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be set before `super.onCreate`. Restoring saved child fragments there
        // instantiates them through the child fragment manager's factory, and the default one
        // cannot build these constructor-argument fragments.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // A new subscription starts on every start and is tied to the view lifecycle through
        // `disposeOnStop`. Whenever it is disposed, `doOnDispose` closes the model. Each emission
        // maps `true` to adding an overlay and `false` to removing one.
        scope.model.overlayVisibility()
            .doOnDispose { scope.model.close() }
            .subscribe { if (it) addOverlayFragment() else removeOverlayFragment() }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }
}
