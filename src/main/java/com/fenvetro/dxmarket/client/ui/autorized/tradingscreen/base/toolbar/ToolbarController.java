/*
 * Declares toolbar control: tab selection, expand, collapse and an observable state stream.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar;

import io.reactivex.Observable;

public interface ToolbarController {
    void selectTab(int tabIndex);
    void expand();
    void collapse();
    Observable getState();
}
