// Stand-in for the androidx viewbinding runtime (not served): the interface every generated
// binding in com.symetia.ft.databinding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The root view of the bound layout. */
    @NonNull
    View getRoot();
}
