// Stand-in for the androidx.viewbinding library, which the Maven repositories here do not serve:
// the one interface that the hand-written binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
