// Stand-in for the androidx databinding runtime (not served): what a generated mapper answers —
// the binding class for an inflated data-binding layout, and the layout id for a root tag.
package androidx.databinding;

import android.view.View;

/**
 * androidx also declares a View[] getDataBinder overload and convertBrIdToString; this stub has
 * neither.
 */
public abstract class DataBinderMapper {
    /** A new binding for view inflated from layoutId, or null when layoutId is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The layout id whose root carries tag ("layout/<name>_0"), or 0 when unknown. */
    public abstract int getLayoutId(String tag);
}
