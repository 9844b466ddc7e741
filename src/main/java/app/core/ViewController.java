package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Owns one screen's view: builds it once in createView and follows the hosting fragment's
 * start and stop.
 */
public abstract class ViewController {
    private final Context context;
    private View view;

    public ViewController(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    /** Builds the view on the first call and returns the same view afterwards. */
    public final View getOrCreateView(ViewGroup parent) {
        if (view == null) {
            view = createView(parent);
        }
        return view;
    }

    protected abstract View createView(ViewGroup parent);

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        view = null;
    }
}
