/*
 * Lets a caller select a confirmation item and observe the resulting state as an RxJava stream.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

public interface ConfirmationContract {

    void select(@NotNull ConfirmationViewHolder.ConfirmationItem item);
    @NotNull Observable observeState();
}
