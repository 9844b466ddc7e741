/*
 * Marker interface naming a confirmation screen; it adds nothing to ConfirmationContract.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation;

public interface ConfirmationScreen extends ConfirmationContract {
}
