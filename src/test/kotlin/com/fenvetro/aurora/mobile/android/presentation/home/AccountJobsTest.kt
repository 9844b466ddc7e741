package com.fenvetro.aurora.mobile.android.presentation.home

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import app.core.R
import com.fenvetro.aurora.wl.AppStartTest
import com.fenvetro.standin.MarketProbe
import com.fenvetro.standin.StandInState
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config

/** Home, the account toolbar, the accounts list and cash balances, from the app's start. */
@Config(qualifiers = "w411dp-h891dp")
class AccountJobsTest : AppStartTest() {
    private fun money(value: Double) = String.format(java.util.Locale.US, "%,.2f", value)

    private fun scrollable(axis: androidx.compose.ui.semantics.SemanticsPropertyKey<*>) = SemanticsMatcher.keyIsDefined(axis).let { matcher ->
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(matcher)[0]
    }

    /** Opens the accounts list from the account toolbar of the Portfolio tab. */
    private fun openAccounts(user: String = "demo", password: String = "demo123") {
        signInToMain(user, password)
        openTab(R.id.menuPortfolio)
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("toolbar_details").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("toolbar_details")[0].performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("account_card").fetchSemanticsNodes().size == StandInState.accountCodes(server!!, user).size }
    }

    /** Home shows the account's balance, and its margin level once the server opens a position. */
    @Test
    fun homeShowsTheBalanceAndFollowsIt() {
        signInToMain()
        waitForText(money(StandInState.balance(server!!, "demo")))
        waitForText("0.00%")
        StandInState.buy(server!!, "demo", "EURUSD", 10_000.0)
        compose.waitUntil(20_000) { compose.onAllNodesWithText("0.00%").fetchSemanticsNodes().isEmpty() }
        waitForText("Margin level")
    }

    /** The texts of Home's account card (the carousel's pages). */
    private fun cardTexts() = generateSequence(
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange), useUnmergedTree = true).fetchSemanticsNodes().take(1)
    ) { level ->
        level.flatMap { it.children }.takeIf { it.isNotEmpty() }
    }.flatten().flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }.toList()

    /** Home's account card is labelled by the metric it shows, the equity the server sends. */
    @Test
    fun homeCardIsLabelledByTheMetricItShows() {
        signInToMain()
        compose.waitUntil(20_000) { "Equity" in cardTexts() }
        assertFalse(cardTexts().toString(), "Balance" in cardTexts())
    }

    /** A display currency picked on Home's card menu gives the card the account's amount in it (quotes held still). */
    @Test
    fun homeCardShowsTheAmountInThePickedCurrency() {
        MarketProbe.hold(server!!)
        signInToMain()
        val balance = StandInState.balance(server!!, "demo")
        // the card's own amount: the metric tiles below it may show the same amount before the card
        compose.waitUntil(30_000) { money(balance) in cardTexts() }
        compose.onAllNodes(hasText("USD") and hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)))[0].performClick()
        waitForText("JPY")
        clickText("JPY")
        waitForText(money(MarketProbe.convert(server!!, balance, "USD", "JPY")))
    }

    /** Swiping the Home carousel to the other account selects it, with a notice naming it. */
    @Test
    fun swipingToTheOtherAccountSelectsItWithANotice() {
        signInToMain()
        waitForText("Equity")
        scrollable(SemanticsProperties.HorizontalScrollAxisRange).performTouchInput { swipeLeft() }
        waitForText("Account changed")
        waitForText(StandInState.accountCodes(server!!, "demo")[1])
    }

    /** The toolbar shows the selected account; the list it opens shows both and selects one. */
    @Test
    fun toolbarOpensTheAccountsListWhichSelectsAnAccount() {
        openAccounts()
        StandInState.accountCodes(server!!, "demo").forEach { waitForText(it) }
        clickText(StandInState.accountCodes(server!!, "demo")[1])
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("account_card").fetchSemanticsNodes().isEmpty() }
        waitForText("LIVE")
    }

    /** The cash account's card in the accounts list opens its cash balances: its currency, with the balance the server holds as net liquidation value. */
    @Test
    fun cashAccountCardOpensItsCashBalances() {
        openAccounts("cash", "cash123")
        compose.onAllNodesWithContentDescription("cash_account_card_body")[0].performClick()
        waitForText("Cash balances")
        waitForText("Net liquidation value")
        waitForText("%,d".format(java.util.Locale.US, Math.round(StandInState.balance(server!!, "cash"))))
        waitForText("USD")
    }
}
