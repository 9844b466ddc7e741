/*
 * Analytics event for closing an item in the portfolio orders list, carrying the instrument and
 * code.
 */
package app.core;

public final class PortfolioOrderCloseClickEvent extends PortfolioOrderEvent {
  
  public PortfolioOrderCloseClickEvent(String instrument, String code) { super("portfolio_orders_item_close_click", instrument, code); }
  
}
