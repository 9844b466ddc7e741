package app.core;

import com.fenvetro.pipestone.api.util.ListTO;

/** Hears the study catalogue that StudiesLoader loaded. */
public interface StudiesCallback {
    void onStudiesLoaded(ListTO studies);
}
