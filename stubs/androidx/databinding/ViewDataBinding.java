// Stand-in for androidx.databinding.ViewDataBinding (androidx.databinding:databinding-runtime).
// It is a stand-in because that artifact is not served on Maven Central. Members are named as the
// app's binding classes and com.first.puc.DataBinderMapperImpl call them.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's binding classes: holds the root view of an inflated layout and runs the
 * subclass's bindings.
 */
public abstract class ViewDataBinding {
    /** The id of R.id.dataBinding, under which a root view keeps its binding (R is not available here). */
    private static final int DATA_BINDING_TAG_ID = 2131296405;
    private static final String BINDING_TAG_PREFIX = "binding_";

    /** The root view of the bound layout. */
    private final View mRoot;

    /** The component and the field count are accepted as the callers pass them; neither is used. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * Collects the bound views of the layout under root into an array of numBindings slots: the
     * root goes to slot 0, a view tagged "binding_N" to slot N, and a view whose id is a key of
     * viewsWithIds (which may be null) to the slot it maps to.
     */
    public static Object[] e0(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapViews(root, true, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, boolean isRoot, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        if (isRoot) {
            bindings[0] = view;
        } else if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            int index = Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()));
            bindings[index] = view;
        } else if (viewsWithIds != null && viewsWithIds.indexOfKey(view.getId()) >= 0) {
            bindings[viewsWithIds.get(view.getId())] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), false, bindings, viewsWithIds);
            }
        }
    }

    /** Stores this binding on the root view. */
    protected void g0(View root) {
        root.setTag(DATA_BINDING_TAG_ID, this);
    }

    /** Runs the bindings now when on the main thread, otherwise posts them to the main thread. */
    public void f0() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            b0();
        } else {
            new Handler(Looper.getMainLooper()).post(this::b0);
        }
    }

    /** Writes the bound values into the views. */
    protected abstract void b0();

    /** Whether some bound value has changed since the last b0. */
    public abstract boolean c0();
}
