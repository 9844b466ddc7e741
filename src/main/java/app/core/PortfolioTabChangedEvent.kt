package app.core

import com.fenvetro.aurora.mobile.analytics.Events.Portfolio.PortfolioTab

/**
 * Both tabs are sent as their value strings: the one chosen and the one left.
 */
class PortfolioTabChangedEvent(tab: PortfolioTab, previousSelectedTab: PortfolioTab) :
    AnalyticsEvent("portfolio_tab_changed", EventParams.of("tab", tab.value), EventParams.of("previous_tab", previousSelectedTab.value))
