package com.first.puc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import binding.TextItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mapper's rules: each layout id and root tag gives its binding, anything else does not. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_PUC);
    private final LayoutInflater inflater = LayoutInflater.from(context);
    private final FrameLayout parent = new FrameLayout(context);

    @Test
    public void textRowBindsItsRootAsText() {
        ViewDataBinding binding = DataBindingUtil.a(R.layout.item_view_lan, inflater, parent);
        assertSame(binding.getRoot(), ((TextItemBinding) binding).text);
        assertNull(binding.getRoot().getTag());
        assertSame(binding, binding.getRoot().getTag(R.id.dataBinding));
    }

    @Test
    public void everyLayoutInflatesIntoItsBinding() {
        int[] layouts = {R.layout.activity_donate, R.layout.activity_lan, R.layout.activity_main,
                R.layout.activity_pdf_text, R.layout.activity_pdf_viewer, R.layout.activity_split_pdf,
                R.layout.dialog_zoom_to, R.layout.fragment_study_material, R.layout.item_view,
                R.layout.item_view_lan, R.layout.nav_header, R.layout.toolbar_lan};
        String[] bindings = {"ActivityDonate", "ActivityLan", "ActivityMain", "ActivityPdfText",
                "ActivityPdfViewer", "ActivitySplitPdf", "DialogZoomTo", "FragmentStudyMaterial",
                "ItemView", "ItemViewLan", "NavHeader", "ToolbarLan"};
        for (int i = 0; i < layouts.length; i++) {
            ViewDataBinding binding = DataBindingUtil.a(layouts[i], inflater, parent);
            assertEquals(bindings[i] + "BindingImpl", binding.getClass().getSimpleName());
            assertNull(binding.getRoot().getTag());
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void rootTaggedForAnotherLayoutThrows() {
        View view = inflater.inflate(R.layout.item_view, parent, false);
        new DataBinderMapperImpl().b(view, R.layout.item_view_lan);
    }

    @Test
    public void unknownLayoutHasNoBinding() {
        View view = inflater.inflate(R.layout.item_view, parent, false);
        assertNull(new DataBinderMapperImpl().b(view, android.R.layout.simple_list_item_1));
    }
}
