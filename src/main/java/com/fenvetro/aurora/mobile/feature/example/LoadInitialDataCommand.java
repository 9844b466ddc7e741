/*
 * Command whose invoke sends the shared LoadInitialData action through the dispatch method
 * inherited from ActionCommand.
 */
package com.fenvetro.aurora.mobile.feature.example;

import app.core.ActionCommand;

public final class LoadInitialDataCommand extends ActionCommand<ExampleAction> {
    public LoadInitialDataCommand() {
        super(null, 1, null);
    }

    @Override
    public void invoke() {
        dispatch(ExampleAction.LoadInitialData.INSTANCE);
    }
}
