/*
 * Resolves a data binding object for an inflated root view. A layout id is looked up in a static
 * table to one of twelve internal codes, and the root view's tag is checked against the expected
 * layout name before the matching binding class is built. Eight layouts are built through a
 * single-view constructor. The activity_pdf_text, activity_pdf_viewer, activity_split_pdf and
 * fragment_study_material layouts are assembled here from the array returned by e0 and then
 * finished in a fixed sequence. collectDependencies supplies one further mapper from the data
 * binding library.
 */
package com.first.puc;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import databinding.ActivityDonateBindingImpl;
import databinding.ActivityLanBindingImpl;
import databinding.ActivityMainBindingImpl;
import databinding.ActivityPdfTextBindingImpl;
import databinding.ActivityPdfViewerBindingImpl;
import databinding.ActivitySplitPdfBindingImpl;
import databinding.DialogZoomToBindingImpl;
import databinding.FragmentStudyMaterialBindingImpl;
import databinding.ItemViewBindingImpl;
import databinding.ItemViewLanBindingImpl;
import databinding.NavHeaderBindingImpl;
import databinding.ToolbarLanBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout ids to binding classes. Each layoutId passed to getDataBinder is translated to a
 * LAYOUT_ constant, and the root view's tag must name that same layout, otherwise inflation
 * throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
     * treats 0 as not found; a new code must stay above 0 and be unique.
     */
    private static final int LAYOUT_ACTIVITYDONATE = 1;
    private static final int LAYOUT_ACTIVITYLAN = 2;
    private static final int LAYOUT_ACTIVITYMAIN = 3;
    private static final int LAYOUT_ACTIVITYPDFTEXT = 4;
    private static final int LAYOUT_ACTIVITYPDFVIEWER = 5;
    private static final int LAYOUT_ACTIVITYSPLITPDF = 6;
    private static final int LAYOUT_DIALOGZOOMTO = 7;
    private static final int LAYOUT_FRAGMENTSTUDYMATERIAL = 8;
    private static final int LAYOUT_ITEMVIEW = 9;
    private static final int LAYOUT_ITEMVIEWLAN = 10;
    private static final int LAYOUT_NAVHEADER = 11;
    private static final int LAYOUT_TOOLBARLAN = 12;

    /**
     * The capacity of 12 matches the twelve entries below. Adding a layout means adding a
     * constant, a put here and a case in getDataBinder(View, int).
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(12);

    static {
        // Each key must be the exact layoutId value a caller passes; if a layout's id changes, its
        // entry no longer matches and getDataBinder returns null for it.
        layoutIdMap.put(2131492892, LAYOUT_ACTIVITYDONATE);
        layoutIdMap.put(2131492893, LAYOUT_ACTIVITYLAN);
        layoutIdMap.put(2131492894, LAYOUT_ACTIVITYMAIN);
        layoutIdMap.put(2131492895, LAYOUT_ACTIVITYPDFTEXT);
        layoutIdMap.put(2131492896, LAYOUT_ACTIVITYPDFVIEWER);
        layoutIdMap.put(2131492897, LAYOUT_ACTIVITYSPLITPDF);
        layoutIdMap.put(2131492914, LAYOUT_DIALOGZOOMTO);
        layoutIdMap.put(2131492915, LAYOUT_FRAGMENTSTUDYMATERIAL);
        layoutIdMap.put(2131492918, LAYOUT_ITEMVIEW);
        layoutIdMap.put(2131492919, LAYOUT_ITEMVIEWLAN);
        layoutIdMap.put(2131492971, LAYOUT_NAVHEADER);
        layoutIdMap.put(2131492982, LAYOUT_TOOLBARLAN);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Returned as a dependency so the framework can also query the base adapters mapper
        // shipped with the data binding library.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(View view, int layoutId) {
        // Example: an id in the table such as 2131492894 maps to 3 and takes the activity_main
        // case; an id absent from it gives 0 and falls through to the null return.
        int id = layoutIdMap.get(layoutId);
        if(id > 0) {
            // The tag must equal the layout/<name>_0 string of the chosen case. A null tag is
            // rejected with a RuntimeException before the switch, while a wrong non-null tag gets
            // an IllegalArgumentException from the case itself.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(id) {
                case  LAYOUT_ACTIVITYDONATE: {
                    if("layout/activity_donate_0".equals(tag)) {
                        return new ActivityDonateBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_donate is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLAN: {
                    if("layout/activity_lan_0".equals(tag)) {
                        return new ActivityLanBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_lan is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPDFTEXT: {
                    if("layout/activity_pdf_text_0".equals(tag)) {
                        // The array is read by fixed slot indexes below, with 21 being one more
                        // than the highest slot read (20). Each slot is cast to the type the
                        // constructor expects, so the indexes must agree with
                        // ActivityPdfTextBindingImpl.sViewsWithIds and the layout, or a cast fails
                        // at run time.
                        Object[] bindings = ViewDataBinding.e0(view, 21, ActivityPdfTextBindingImpl.sViewsWithIds);
                        ActivityPdfTextBindingImpl binding = new ActivityPdfTextBindingImpl(view,
                                (RelativeLayout) bindings[0], (MaterialButton) bindings[11], (PDFView) bindings[7],
                                (ConstraintLayout) bindings[14], (TextView) bindings[15],
                                (ConstraintLayout) bindings[9], (ImageButton) bindings[12], (ImageButton) bindings[8],
                                (ImageButton) bindings[17], (MaterialToolbar) bindings[1], (ImageButton) bindings[19],
                                (FrameLayout) bindings[5], (PDFView) bindings[6], (LinearLayout) bindings[2],
                                (ProgressBar) bindings[3], (TextView) bindings[4], (MaterialButton) bindings[10],
                                (ImageButton) bindings[16], (MaterialButton) bindings[13], (ImageButton) bindings[20],
                                (ImageButton) bindings[18]);
                        // The dirty flags are set to -1, all bits on, before the binding is stored
                        // on the view, then narrowed to 1 under the binding's lock right before f0
                        // runs. The same order is repeated in every case built here, so a change
                        // to it belongs in all four.
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        // Store the binding under the data binding tag id
                        view.setTag(2131296405, binding);
                        synchronized (binding) {
                            binding.mDirtyFlags = 1L;
                        }
                        binding.f0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_pdf_text is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPDFVIEWER: {
                    if("layout/activity_pdf_viewer_0".equals(tag)) {
                        // Same sequence as the activity_pdf_text case, with 18 slots; the highest
                        // slot read is 17.
                        Object[] bindings = ViewDataBinding.e0(view, 18, ActivityPdfViewerBindingImpl.sViewsWithIds);
                        ActivityPdfViewerBindingImpl binding = new ActivityPdfViewerBindingImpl(view,
                                (RelativeLayout) bindings[0], (MaterialButton) bindings[9], (PDFView) bindings[5],
                                (ConstraintLayout) bindings[11], (TextView) bindings[12],
                                (ConstraintLayout) bindings[7], (ImageButton) bindings[10], (ImageButton) bindings[6],
                                (ImageButton) bindings[14], (MaterialToolbar) bindings[1], (ImageButton) bindings[16],
                                (FrameLayout) bindings[3], (PDFView) bindings[4], (ProgressBar) bindings[2],
                                (MaterialButton) bindings[8], (ImageButton) bindings[13], (ImageButton) bindings[17],
                                (ImageButton) bindings[15]);
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131296405, binding);
                        synchronized (binding) {
                            binding.mDirtyFlags = 1L;
                        }
                        binding.f0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_pdf_viewer is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSPLITPDF: {
                    if("layout/activity_split_pdf_0".equals(tag)) {
                        // Six slots, 0 to 5, each cast to the type the constructor expects; slot 3
                        // is taken as a plain View.
                        Object[] bindings = ViewDataBinding.e0(view, 6, ActivitySplitPdfBindingImpl.sViewsWithIds);
                        ActivitySplitPdfBindingImpl binding = new ActivitySplitPdfBindingImpl(view,
                                (ProgressBar) bindings[4], (View) bindings[3], (LinearLayout) bindings[0],
                                (PDFView) bindings[2], (PDFView) bindings[5], (ProgressBar) bindings[1]);
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        view.setTag(2131296405, binding);
                        synchronized (binding) {
                            binding.mDirtyFlags = 1L;
                        }
                        binding.f0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_split_pdf is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGZOOMTO: {
                    if("layout/dialog_zoom_to_0".equals(tag)) {
                        return new DialogZoomToBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_zoom_to is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTUDYMATERIAL: {
                    if("layout/fragment_study_material_0".equals(tag)) {
                        // Only slot 0 is read here, and null is passed where the other cases pass
                        // sViewsWithIds.
                        FragmentStudyMaterialBindingImpl binding = new FragmentStudyMaterialBindingImpl(view,
                                (RecyclerView) ViewDataBinding.e0(view, 1, null)[0]);
                        binding.mDirtyFlags = -1L;
                        binding.recyclerView.setTag(null);
                        view.setTag(2131296405, binding);
                        synchronized (binding) {
                            binding.mDirtyFlags = 1L;
                        }
                        binding.f0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_study_material is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIEW: {
                    if("layout/item_view_0".equals(tag)) {
                        return new ItemViewBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVIEWLAN: {
                    if("layout/item_view_lan_0".equals(tag)) {
                        return new ItemViewLanBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for item_view_lan is invalid. Received: " + tag);
                }
                case  LAYOUT_NAVHEADER: {
                    if("layout/nav_header_0".equals(tag)) {
                        return new NavHeaderBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for nav_header is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLBARLAN: {
                    if("layout/toolbar_lan_0".equals(tag)) {
                        return new ToolbarLanBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar_lan is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in the table, since every matched case either
        // returns or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(View[] views, int layoutId) {
        // An empty array returns null before the table is consulted.
        if(views.length == 0) {
            return null;
        }
        // For a known layout, only the first view's tag is checked, and only for null. No binding
        // is built here, so the method ends in null unless that check throws.
        int id = layoutIdMap.get(layoutId);
        if(id > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
