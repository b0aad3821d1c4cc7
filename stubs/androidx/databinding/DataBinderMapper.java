// Stand-in for androidx.databinding.DataBinderMapper (androidx.databinding:databinding-runtime).
// It is a stand-in because that artifact is not served on Maven Central. Members are named as
// com.first.puc.DataBinderMapperImpl overrides them.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns an inflated layout into its binding object.
 */
public abstract class DataBinderMapper {
    /** The binding for the layout rooted at view, or null when this mapper does not know layoutId. */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    /** The binding for a layout with several root views, or null when this mapper does not know it. */
    public abstract ViewDataBinding getDataBinder(View[] views, int layoutId);

    /** Further mappers to ask when this one knows no binding for a layout. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
