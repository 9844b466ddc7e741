package app.core;

import java.util.ArrayList;
import java.util.List;

/** Makes the empty list that a list flag starts with. */
public final class ListSource {
    public static List createList() {
        return new ArrayList();
    }
}
