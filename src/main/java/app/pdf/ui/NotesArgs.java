/*
 * Supplies the values that NotesActivity reads lazily, one index per value. Most come from the
 * launching intent, one from saved preferences, and one joins another lazy value with a string
 * resource. Missing string extras go through String.valueOf, so they arrive as the text "null" and
 * never as a null reference.
 */
package app.pdf.ui;

import android.content.SharedPreferences;

import com.first.puc.NotesActivity;

import kotlin.jvm.functions.Function0;

import java.util.List;

/** Lazy initializers for the values used by {@link NotesActivity}, selected by index. */
public final class NotesArgs implements Function0 {
    /**
     * Picks the value in invoke. Every index above 6 falls to the "img" branch.
     */
    public final int index;
    public final NotesActivity activity;

    public NotesArgs(NotesActivity notesActivity, int index) {
        this.index = index;
        this.activity = notesActivity;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        NotesActivity notesActivity = this.activity;
        switch (index) {
            case 0:
                {
                    List list = NotesActivity.sectionHeaders;
                    return String.valueOf(notesActivity.getIntent().getStringExtra("prefix"));
                }
            case 1:
                {
                    List list = NotesActivity.sectionHeaders;
                    return String.valueOf(notesActivity.getIntent().getStringExtra("desc"));
                }
            case 2:
                {
                    List list = NotesActivity.sectionHeaders;
                    return String.valueOf(notesActivity.getIntent().getStringExtra("suffix"));
                }
            case 3:
                {
                    List list = NotesActivity.sectionHeaders;
                    // Reading description here forces that lazy value first. The result is that
                    // value, a space and the resource text.
                    return ((String) notesActivity.description.getValue()) + " " + notesActivity.getString(2131820834);
                }
            case 4:
                {
                    List list = NotesActivity.sectionHeaders;
                    return String.valueOf(notesActivity.getIntent().getStringExtra("name"));
                }
            case 5:
                {
                    List list = NotesActivity.sectionHeaders;
                    // True only when the launching intent set "shortcut"; if the extra is absent
                    // the value is false.
                    return Boolean.valueOf(notesActivity.getIntent().getBooleanExtra("shortcut", false));
                }
            case 6:
                {
                    List list = NotesActivity.sectionHeaders;
                    SharedPreferences sharedPreferences = notesActivity.getBasePreferences();
                    return Boolean.valueOf(sharedPreferences.getBoolean("dark_mode", false));
                }
            default:
                {
                    List list = NotesActivity.sectionHeaders;
                    // Without an "img" extra the value is -1.
                    return Integer.valueOf(notesActivity.getIntent().getIntExtra("img", -1));
                }
        }
    }
}
