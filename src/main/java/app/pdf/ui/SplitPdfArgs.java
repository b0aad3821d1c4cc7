/*
 * Supplies SplitPdfActivity's lazily computed values, one per index. They are two files in the
 * app's private files directory, names and four integer extras from the launching intent, a
 * night-mode flag, a scaled touch slop and a preferences file. The index is the only link between
 * a lazy and its value, so renumbering a case changes what every lazy built with that number
 * returns.
 */
package app.pdf.ui;

import android.view.ViewConfiguration;

import com.first.puc.SplitPdfActivity;

import kotlin.jvm.functions.Function0;

import java.io.File;

/** Lazy initializers for the values used by {@link SplitPdfActivity}, selected by index. */
public final class SplitPdfArgs implements Function0 {
    public final int index;
    public final SplitPdfActivity activity;

    public SplitPdfArgs(SplitPdfActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        SplitPdfActivity activity = this.activity;
        switch (index) {
            case 0:
                {
                    int marker = SplitPdfActivity.stableMarker;
                    // Reading firstPdfName here forces that lazy. The File only names a path and
                    // does not need the file to exist.
                    return new File(activity.getFilesDir(), (String) activity.firstPdfName.getValue());
                }
            case 1:
                {
                    int marker = SplitPdfActivity.stableMarker;
                    // Same as index 0, but for the second name.
                    return new File(activity.getFilesDir(), (String) activity.secondPdfName.getValue());
                }
            case 2:
                {
                    int marker = SplitPdfActivity.stableMarker;
                    // A missing "pdf1" extra becomes the text "null" through String.valueOf.
                    // Indexes 3, 9 and 10 behave the same way.
                    return String.valueOf(activity.getIntent().getStringExtra("pdf1"));
                }
            case 3:
                {
                    int marker = SplitPdfActivity.stableMarker;
                    return String.valueOf(activity.getIntent().getStringExtra("pdf2"));
                }
            case 4:
                {
                    int marker = SplitPdfActivity.stableMarker;
                    // The extras "s", "s2", "e" and "e2" each default to 0 when the intent lacks
                    // them.
                    return Integer.valueOf(activity.getIntent().getIntExtra("s", 0));
                }
            case 5:
                {
                    int marker = SplitPdfActivity.stableMarker;
                    return Integer.valueOf(activity.getIntent().getIntExtra("s2", 0));
                }
            case 6:
                {
                    int marker = SplitPdfActivity.stableMarker;
                    return Integer.valueOf(activity.getIntent().getIntExtra("e", 0));
                }
            case 7:
                {
                    int marker = SplitPdfActivity.stableMarker;
                    return Integer.valueOf(activity.getIntent().getIntExtra("e2", 0));
                }
            case 8:
                {
                    int marker = SplitPdfActivity.stableMarker;
                    // False unless the launching intent set "isNight".
                    return Boolean.valueOf(activity.getIntent().getBooleanExtra("isNight", false));
                }
            case 9:
                {
                    int marker = SplitPdfActivity.stableMarker;
                    return String.valueOf(activity.getIntent().getStringExtra("name"));
                }
            case 10:
                {
                    int marker = SplitPdfActivity.stableMarker;
                    return String.valueOf(activity.getIntent().getStringExtra("suffix"));
                }
            case 11:
                {
                    int marker = SplitPdfActivity.stableMarker;
                    // Touch slop is the device's density-scaled distance, in pixels, that a touch
                    // may move before it counts as a scroll.
                    return Integer.valueOf(ViewConfiguration.get(activity).getScaledTouchSlop());
                }
            default:
                {
                    int marker = SplitPdfActivity.stableMarker;
                    // Every index above 11 lands here. Mode 0 is Context.MODE_PRIVATE.
                    return activity.getSharedPreferences("pdfPrefs", 0);
                }
        }
    }
}
