/*
 * Handles two NotesActivity events in one class, chosen by index. Index 0 reacts to a tapped list
 * item, and any other index acts as the back-press handler. A tapped item either opens a nested
 * NotesActivity that carries the description, suffix, image, name and the item's path forward,
 * hands an https link to ACTION_VIEW, or opens the note viewer. Back after a pinned-shortcut
 * launch goes to MainActivity instead of simply leaving.
 */
package app.pdf.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.first.puc.MainActivity;
import com.first.puc.NotesActivity;

import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.List;

public final class NotesBackCallback implements Function1 {
    public final int index;
    public final NotesActivity activity;

    public NotesBackCallback(NotesActivity notesActivity, int index) {
        this.index = index;
        this.activity = notesActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        NotesActivity notesActivity = this.activity;
        switch (index) {
            case 0:
                {
                    // Item click: open a sub-list, a web link or the note itself.
                    TextItem noteItem = (TextItem) obj;
                    List list = NotesActivity.sectionHeaders;
                    Intrinsics.checkNotNullParameter(noteItem, "item");
                    // The item's extra serves as the nested screen's prefix, as a link, or as a
                    // file name under the app's files directory.
                    String path = noteItem.extra;
                    if (notesActivity.isDuSubject) {
                        Intent intent = new Intent(notesActivity, (Class<?>) NotesActivity.class);
                        // Each level appends the item's descLan to the description, so two levels
                        // down it reads description, space, first item's descLan, space, second
                        // item's descLan.
                        intent.putExtra("desc", (String) notesActivity.description.getValue() + " " + noteItem.descLan);
                        intent.putExtra("suffix", (String) notesActivity.suffix.getValue());
                        intent.putExtra("img", ((Number) notesActivity.imageRes.getValue()).intValue());
                        intent.putExtra("prefix", path);
                        intent.putExtra("name", (String) notesActivity.subjectName.getValue());
                        notesActivity.startActivity(intent);
                    } else if (StringsKt.startsWith(path, "https", false)) {
                        notesActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(path)));
                    } else {
                        // The non-short-circuit | runs all three checks every time, including the
                        // connectivity test. The note opens if the file is already saved, if
                        // isKannada is set, or if a connection exists. A missing file while
                        // offline with isKannada false shows the error instead.
                        if (!(new File(notesActivity.getFilesDir(), path).exists() | notesActivity.isKannada | notesActivity.isInternetAvailable())) {
                            notesActivity.showErrorSnackbar(noteItem);
                        } else {
                            notesActivity.openNoteViewer(noteItem);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    OnBackPressedCallback backPress = (OnBackPressedCallback) obj;
                    List list = NotesActivity.sectionHeaders;
                    Intrinsics.checkNotNullParameter(backPress, "$this$addCallback");
                    if (((Boolean) notesActivity.isPinShortcutLaunch.getValue()).booleanValue()) {
                        SharedPreferences prefs = notesActivity.getBasePreferences();
                        SharedPreferences.Editor editor = prefs.edit();
                        // Storing 0 under "frag" resets the saved tab value to the first tab
                        // before MainActivity starts.
                        editor.putInt("frag", 0);
                        editor.apply();
                        Intent intent = new Intent(notesActivity, (Class<?>) MainActivity.class);
                        intent.putExtra("pinShortcut", false);
                        notesActivity.startActivity(intent);
                        // Finishing here keeps this screen off the back stack behind MainActivity.
                        notesActivity.finish();
                    } else {
                        // Disable this callback and let the dispatcher handle the back press.
                        backPress.setEnabled(false);
                        notesActivity.getOnBackPressedDispatcher().onBackPressed();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
