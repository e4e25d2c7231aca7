// Stand-in for the view-binding runtime's ViewBinding interface, which the data-binding library's
// ViewDataBinding implements; that artifact is not served, so only the one member it declares is here.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
