/*
 * Static setters that store the given Reporter and ErrorMessageProvider into the reporter and
 * errorI18n fields of the ScreenViewModel passed in.
 */
package com.fenvetro.aurora.mobile.android.presentation.base.vm;

import app.core.ErrorMessageProvider;
import app.core.Reporter;

public abstract class ScreenViewModelBinder {
    public static void setViewJob(ScreenViewModel thiz, Reporter reporter) {
        thiz.reporter = reporter;
    }

    public static void setViewScope(ScreenViewModel thiz, ErrorMessageProvider viewScope) {
        thiz.errorI18n = viewScope;
    }
}
