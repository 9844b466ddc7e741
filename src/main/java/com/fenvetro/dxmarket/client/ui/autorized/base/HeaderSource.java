/*
 * Supplies an RxJava stream of header values for a screen to observe.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

public interface HeaderSource {

    @NotNull Observable getHeader();
}
