/*
 * Reuses the first tab's layout, adapter and intent extras, and overrides only the list shown and
 * the screen a tap opens, so picking Computer Science starts TextBookActivity with code cs.
 */
package app.pdf.ui;

import com.first.puc.R;
import com.first.puc.TextBookActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The second tab, "Textbooks": TextBookActivity lists the one textbook the app names (cstb.pdf,
 * Computer Science), so that is the subject listed here.
 */
public final class SecondTabFragment extends FirstTabFragment {
    public static final List textbooks = CollectionsKt.listOf(
            new ImageItem(R.drawable.subject_placeholder, "Computer Science", "cs"));

    @Override
    public List subjects() {
        return textbooks;
    }

    @Override
    public Class target() {
        return TextBookActivity.class;
    }
}
