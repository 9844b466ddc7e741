/*
 * Analytics event for the order details modify click, carrying the instrument and order id.
 */
package app.core;

public final class OrderModifyClickEvent extends OrderClickEvent {
  
  public OrderModifyClickEvent(String instrument, String orderId) { super("order_details_modify_click", instrument, orderId); }
  
}
