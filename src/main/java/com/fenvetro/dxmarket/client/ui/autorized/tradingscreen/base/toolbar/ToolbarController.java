package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar;

import app.core.na2;

/**
 * Drives the toolbar's tab selection and its expanded or collapsed state.
 */
public interface ToolbarController {
    void selectTab(int tabIndex);
    void expand();
    void collapse();
    na2 getState();
}
