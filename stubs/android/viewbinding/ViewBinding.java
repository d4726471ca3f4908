// Stand-in for androidx/android.viewbinding.ViewBinding, the interface that generated view
// binding classes implement (no registry serves the android.viewbinding package).
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
