package com.fenvetro.dxmarket.client.ui.autorized.base;

import org.jetbrains.annotations.NotNull;

import app.core.na2;

/**
 * Supplies the observable header data for a screen.
 */
public interface HeaderSource {

    @NotNull na2 getHeader();
}
