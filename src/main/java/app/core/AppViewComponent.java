/*
 * Abstract Hilt view component whose only member injects StudiesListView. A subclass supplies the
 * implementation.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppViewComponent implements ViewComponent, GeneratedComponent {
    public abstract void injectStudiesListView(StudiesListView view);
}
