// Stand-in for androidx.databinding.DataBindingUtil (androidx.databinding:databinding-runtime).
// It is a stand-in because that artifact is not served on Maven Central. Members are named as the
// app calls them.
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates layouts and hands back their bindings, as made by the app's mapper
 * (&lt;package&gt;.DataBinderMapperImpl) or by the mappers it depends on.
 */
public final class DataBindingUtil {
    private static List<DataBinderMapper> mappers;

    private DataBindingUtil() {
    }

    /** Inflates layoutId for parent, adds it to parent when attachToParent, and returns the layout's binding. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then adding means a merge layout fails here, as LayoutInflater
        // requires attachToRoot for it; the library inflates attached and binds the added views.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return (T) bind(inflater.getContext(), root, layoutId);
    }

    /** Sets layoutId as the activity's content and returns the binding of its root view. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the first content child is bound, unlike the library, which binds every added root.
        return (T) bind(activity, content.getChildAt(0), layoutId);
    }

    private static ViewDataBinding bind(Context context, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers(context)) {
            ViewDataBinding binding = mapper.getDataBinder(root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /** The app's mapper followed by its dependencies, looked up once. */
    private static synchronized List<DataBinderMapper> mappers(Context context) {
        if (mappers == null) {
            String name = context.getPackageName() + ".DataBinderMapperImpl";
            DataBinderMapper appMapper;
            try {
                appMapper = (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + name, e);
            }
            List<DataBinderMapper> list = new ArrayList<>();
            list.add(appMapper);
            list.addAll(appMapper.collectDependencies());
            mappers = list;
        }
        return mappers;
    }
}
