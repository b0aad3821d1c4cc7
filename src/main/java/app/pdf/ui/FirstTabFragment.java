/*
 * Shows a fixed list of subjects in a RecyclerView and, when one is tapped, starts another screen
 * with that subject's code, title and picture as intent extras. onCreateView asks subjects() for
 * the list and target() for the screen class, and a subclass can override both to reuse the same
 * layout, adapter and open logic. The adapter's callback casts each item back to ImageItem and
 * hands it to open.
 */
package app.pdf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.first.puc.NotesActivity;
import com.first.puc.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * The first tab: every subject NotesActivity has notes for (du codes open its medium sub-list;
 * "sta" reaches its default list, Statistics). Each code also names the subject's second document
 * in the assets.
 * Picking one opens its notes list.
 */
public class FirstTabFragment extends Fragment {
    /**
     * Every entry uses the same placeholder picture. The third argument is the code sent as both
     * the prefix and suffix extras, and the list from listOf is read-only.
     */
    public static final List subjects = CollectionsKt.listOf(
            new ImageItem(R.drawable.subject_placeholder, "English", "eng"),
            new ImageItem(R.drawable.subject_placeholder, "Kannada", "kan"),
            new ImageItem(R.drawable.subject_placeholder, "Sanskrit", "san"),
            new ImageItem(R.drawable.subject_placeholder, "Hindi", "hin"),
            new ImageItem(R.drawable.subject_placeholder, "Economics", "ecodu"),
            new ImageItem(R.drawable.subject_placeholder, "Business Studies", "busdu"),
            new ImageItem(R.drawable.subject_placeholder, "Accountancy", "acc"),
            new ImageItem(R.drawable.subject_placeholder, "Mathematics", "mat"),
            new ImageItem(R.drawable.subject_placeholder, "Physics", "phy"),
            new ImageItem(R.drawable.subject_placeholder, "Chemistry", "che"),
            new ImageItem(R.drawable.subject_placeholder, "Biology", "bio"),
            new ImageItem(R.drawable.subject_placeholder, "Computer Science", "cs"),
            new ImageItem(R.drawable.subject_placeholder, "Electronics", "ece"),
            new ImageItem(R.drawable.subject_placeholder, "History", "his"),
            new ImageItem(R.drawable.subject_placeholder, "Geography", "geo"),
            new ImageItem(R.drawable.subject_placeholder, "Sociology", "soc"),
            new ImageItem(R.drawable.subject_placeholder, "Psychology", "psy"),
            new ImageItem(R.drawable.subject_placeholder, "Home Science", "hsc"),
            new ImageItem(R.drawable.subject_placeholder, "Information Technology", "ite"),
            new ImageItem(R.drawable.subject_placeholder, "Automobile", "aut"),
            new ImageItem(R.drawable.subject_placeholder, "Beauty & Wellness", "bws"),
            new ImageItem(R.drawable.subject_placeholder, "Retail", "ret"),
            new ImageItem(R.drawable.subject_placeholder, "Healthcare", "hea"),
            new ImageItem(R.drawable.subject_placeholder, "Statistics", "sta"));

    /** The subjects this tab lists. */
    public List subjects() {
        return subjects;
    }

    /** The screen a picked subject opens. */
    public Class target() {
        return NotesActivity.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView, since the inflated root is cast straight to
        // it. attachToRoot false leaves adding it to the container to the fragment system.
        RecyclerView recyclerView = (RecyclerView) DataBindingUtil.inflate(inflater, R.layout.fragment_study_material, container, false).getRoot();
        // The lambda returns Unit.INSTANCE because it implements a Kotlin function type from Java.
        recyclerView.setAdapter(new ItemAdapter(subjects(), item -> {
            open((ImageItem) item);
            return Unit.INSTANCE;
        }, 1));
        return recyclerView;
    }

    /** Starts the tab's screen with the extras NotesActivity (and TextBookActivity) read. */
    public final void open(ImageItem item) {
        // requireContext throws if the fragment is not attached, so open may only run while the
        // fragment is shown.
        Intent intent = new Intent(requireContext(), target());
        // The code goes out under two keys and the title under two, so a receiver reading either
        // name gets the same value.
        intent.putExtra("prefix", item.code);
        intent.putExtra("desc", item.title);
        intent.putExtra("name", item.title);
        intent.putExtra("suffix", item.code);
        intent.putExtra("img", item.imageRes);
        startActivity(intent);
    }
}
