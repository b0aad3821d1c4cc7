// Stand-in for com.github.barteksc.pdfviewer.PDFView (com.github.barteksc:android-pdf-viewer).
// It is a stand-in because that artifact is not served on Maven Central. Members are named as the
// app calls them. It really opens the document and reports its page count; it draws nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/** A view that shows one PDF document, page by page. */
public class PDFView extends RelativeLayout {
    private float currentXOffset;
    private float currentYOffset;
    private int pageCount;
    private int currentPage;
    private boolean pageSnap;
    private boolean pageFling;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts configuring a document read from file. */
    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    /** Starts configuring a document read from stream. */
    public Configurator fromStream(InputStream stream) {
        return new Configurator(null, stream);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows page (clamped to the pages there are). */
    public void jumpTo(int page, boolean animate) {
        // The animate flag is ignored in this stub, and nothing scrolls. The library animates the
        // move to the page when animate is true.
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
    }

    public float getCurrentXOffset() {
        return currentXOffset;
    }

    public float getCurrentYOffset() {
        return currentYOffset;
    }

    /** Moves the view of the document to the offsets x, y. */
    public void moveTo(float x, float y, boolean animate) {
        // animate is ignored in this stub: the offsets are only stored and nothing is drawn. The
        // library can animate the move.
        currentXOffset = x;
        currentYOffset = y;
    }

    /** Loads the pages at the current offsets; nothing is drawn, so it only asks for a redraw. */
    public void loadPages() {
        invalidate();
    }

    public void setPageSnap(boolean pageSnap) {
        this.pageSnap = pageSnap;
    }

    public void setPageFling(boolean pageFling) {
        this.pageFling = pageFling;
    }

    /** The settings of one document to open; load() opens it. */
    public final class Configurator {
        private final File file;
        private final InputStream stream;
        /** Page numbers to show, in order; null shows every page. */
        public int[] b;
        public OnLoadCompleteListener c;
        public OnErrorListener d;
        /** The page shown first. */
        public int f;
        public boolean g;
        /** Password of the document. */
        public String h;
        /** Scroll handle; kept only. */
        public Object i;
        /** Spacing between pages. */
        public int k;
        /** Fit each page. */
        public boolean m;
        /** Page fling. */
        public boolean n;
        /** Page snap. */
        public boolean o;
        /** Night mode. */
        public boolean p;

        private Configurator(File file, InputStream stream) {
            this.file = file;
            this.stream = stream;
        }

        /**
         * Opens the document on the main thread's next turn, after the caller has returned, as the
         * library does. On success the view shows page f of the pages and c is told the page count;
         * a missing, unreadable or non-PDF document goes to d.
         */
        public void load() {
            new Handler(Looper.getMainLooper()).post(this::open);
        }

        private void open() {
            int filePages;
            try {
                // The library decodes the document in a background task. This stub reads and
                // counts it here, on the main thread. It also never applies the password h, the
                // spacing k, fit m, night mode p or handle i.
                filePages = PdfiumCore.countPages(read());
            } catch (IOException e) {
                pageCount = 0;
                currentPage = 0;
                if (d != null) {
                    d.onError(e);
                } else {
                    Log.e("PDFView", "Cannot open the document", e);
                }
                return;
            }
            pageCount = b != null ? b.length : filePages;
            jumpTo(f, false);
            pageFling = n;
            pageSnap = o;
            if (c != null) {
                c.loadComplete(pageCount);
            }
        }

        private byte[] read() throws IOException {
            if (file != null) {
                if (!file.isFile()) {
                    throw new FileNotFoundException(file.getPath());
                }
                return Files.readAllBytes(file.toPath());
            }
            try (InputStream in = stream) {
                return in.readAllBytes();
            }
        }
    }
}
