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

    /** A controller of a view that already exists (a part of a dialog's view). */
    public ViewController(Context context, View view, OrderEditorListener listener) {
        this.context = context;
        this.view = view;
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

    /** The view of a controller made with its view; others build theirs here. */
    protected View createView(ViewGroup parent) {
        return view;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        view = null;
    }
}
