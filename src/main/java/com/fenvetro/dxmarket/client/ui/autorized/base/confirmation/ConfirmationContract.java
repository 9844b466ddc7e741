package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation;

import org.jetbrains.annotations.NotNull;

import app.core.na2;

/**
 * Screen contract for choosing one confirmation item and observing the resulting state.
 */
public interface ConfirmationContract {

    void select(@NotNull ConfirmationViewHolder.ConfirmationItem item);
    @NotNull na2 observeState();
}
