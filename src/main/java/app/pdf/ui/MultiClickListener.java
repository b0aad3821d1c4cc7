/*
 * One click listener class serves several screens. kind picks a branch, which casts target and
 * payload to the types it expects and then acts. Kinds 0 and 2 forward a row item to an
 * ItemAdapter's listener, and kind 1 launches a snackbar coroutine. Kinds 3 to 9 open a note, PDF
 * or chapter when isInternetAvailable() is true, and otherwise show a toast or launch a coroutine
 * in the activity's lifecycleScope. Any other kind runs a wrapped listener and then dismisses its
 * snackbar.
 */
package app.pdf.ui;

import android.view.View;
import android.widget.Toast;

import com.first.puc.BaseActivity;
import com.first.puc.NotesActivity;
import com.first.puc.PdfTextActivity;
import com.first.puc.PdfViewerActivity;
import com.first.puc.R;
import com.first.puc.SplitPdfActivity;
import com.first.puc.TextBookActivity;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class MultiClickListener implements View.OnClickListener {

    /**
     * kind is not checked at construction. Any unlisted value falls into the snackbar branch.
     */
    public final int kind;
    public final Object target;
    /**
     * target and payload are cast per kind only at click time. For example, kind 4 needs a
     * PdfTextActivity and a String, and kind 5 needs a PdfTextActivity and a File; a mismatch
     * throws ClassCastException.
     */
    public final Object payload;

    public MultiClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ItemAdapter itemAdapter = (ItemAdapter) this.target;
                TextItem textItem = (TextItem) this.payload;
                // Kinds 0 and 2 differ only in the item type: TextItem rows come from ItemAdapter
                // kind 0, and ImageItem rows come from the other adapter kind.
                itemAdapter.listener.invoke(textItem);
                return;
            case 1:
                BaseActivity baseActivity = (BaseActivity) this.target;
                View anchorView = (View) this.payload;
                int baseMode = BaseActivity.PRIVATE_MODE;
                // The snackbar is anchored to the view stored as payload, not to the clicked view.
                launch(baseActivity, (scope, c) -> ShowSnackbarCoroutineKt.showSnackbar(anchorView, c));
                return;
            case 2:
                ItemAdapter itemAdapter2 = (ItemAdapter) this.target;
                ImageItem imageItem = (ImageItem) this.payload;
                itemAdapter2.listener.invoke(imageItem);
                return;
            case 3: //NotesActivity
                NotesActivity notesActivity = (NotesActivity) this.target;
                TextItem note = (TextItem) this.payload;
                List list = NotesActivity.sectionHeaders;
                if (notesActivity.isInternetAvailable()) {
                    notesActivity.openNoteViewer(note);
                } else {
                    launch(notesActivity, new NotesRefreshLambda(notesActivity, note));
                }
                return;
            case 4: //PdfText Activity
                final PdfTextActivity pdfTextActivity = (PdfTextActivity) this.target;
                String fileName = (String) this.payload;
                int pdfTextMode = PdfTextActivity.PDF_TEXT_MODE;

                if (pdfTextActivity.isInternetAvailable()) {
                    pdfTextActivity.openPdf(fileName);
                    ActionBar supportActionBar = pdfTextActivity.getSupportActionBar();
                    // The prefix test below passes false for ignoreCase, so "ans1.pdf" gets
                    // answerTitle while "Ans1.pdf" gets paperTitle.
                    if (supportActionBar != null) {
                        // answerTitle when fileName starts with "ans", paperTitle otherwise; with no
                        // action bar the title is left as it is.
                        supportActionBar.setTitle(StringsKt.startsWith(fileName, "ans", false) ? pdfTextActivity.answerTitle : pdfTextActivity.paperTitle);
                    }
                } else {
                    launch(pdfTextActivity, new ShowMessageCoroutine(pdfTextActivity, fileName));
                }
                return;
            case 5:
                final PdfTextActivity pdfTextActivity2 = (PdfTextActivity) this.target;
                File file = (File) this.payload;
                int pdfTextMode2 = PdfTextActivity.PDF_TEXT_MODE;
                if (pdfTextActivity2.isInternetAvailable()) {
                    // Only file.getName() is passed on; the directory part of the File is dropped.
                    pdfTextActivity2.openPdf(file.getName());
                } else {
                    // The duration 0 equals Toast.LENGTH_SHORT.
                    Toast.makeText(pdfTextActivity2, R.string.notFound, 0).show();
                }
                return;

            case 6: //PdfViewerActivity Activity
                PdfViewerActivity pdfViewerActivity = (PdfViewerActivity) this.target;
                String viewerFileName = (String) this.payload;
                int pdfViewerMode = PdfViewerActivity.PDF_VIEWER_MODE;
                if (pdfViewerActivity.isInternetAvailable()) {
                    pdfViewerActivity.openPdf(viewerFileName);
                    ActionBar supportActionBar2 = pdfViewerActivity.getSupportActionBar();
                    // Unlike kind 4, the title is always pdfTitle, whichever file was opened.
                    if (supportActionBar2 != null) {
                        supportActionBar2.setTitle(pdfViewerActivity.pdfTitle);
                    }
                } else {
                    launch(pdfViewerActivity, (scope, c) -> DelayedToastCoroutineKt.delayedToastCoroutine(pdfViewerActivity, c));
                }
                return;
            case 7: //SplitPdfActivity Activity
                SplitPdfActivity splitPdfActivity = (SplitPdfActivity) this.target;
                File splitFile = (File) this.payload;
                int splitPdfMode = SplitPdfActivity.SPLIT_PDF_MODE;
                if (splitPdfActivity.isInternetAvailable()) {
                    splitPdfActivity.openPdf(splitFile.getName());
                } else {
                    Toast.makeText(splitPdfActivity, R.string.notFound, 0).show();
                }
                return;

            case 8: //SplitPdfActivity Activity
                SplitPdfActivity splitPdfActivity2 = (SplitPdfActivity) this.target;
                DownloadState state = (DownloadState) this.payload;
                if (splitPdfActivity2.isInternetAvailable()) {
                    // Kind 8 needs a DownloadFailed payload; a DownloadComplete would throw
                    // ClassCastException here.
                    splitPdfActivity2.openPdf(((DownloadFailed) state).fileName);
                } else {
                    launch(splitPdfActivity2, new SplitPdfToastLambda(splitPdfActivity2));
                }
                return;

            case 9: //TextBookActivity
                TextBookActivity textBookActivity = (TextBookActivity) this.target;
                TextItem chapter = (TextItem) this.payload;
                List list2 = TextBookActivity.textItems;
                if (textBookActivity.isInternetAvailable()) {
                    textBookActivity.openItem(chapter);
                } else {
                    launch(textBookActivity, (scope, c) -> new TextBookDelayedUpdate(textBookActivity, chapter).run(c));
                }
                return;

            default:
                Snackbar host = (Snackbar) this.target;
                View.OnClickListener combinedListener = (View.OnClickListener) this.payload;
                // getClass() throws NullPointerException if the stored snackbar is null, before
                // the wrapped listener can run.
                host.getClass();
                // The wrapped listener runs before the snackbar is dismissed.
                combinedListener.onClick(view);
                host.dismiss();
                return;
        }
    }

    /** Runs a coroutine body in the owner's lifecycle scope. */
    private static void launch(LifecycleOwner owner, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        // EmptyCoroutineContext adds nothing to the scope's context, and CoroutineStart.DEFAULT
        // schedules the block at once. The job ends with the lifecycle scope when the owner is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
