// Stand-in for com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
// (com.github.barteksc:android-pdf-viewer). It is a stand-in because that artifact is not served
// on Maven Central.
package com.github.barteksc.pdfviewer.listener;

/** Told the number of pages once a document is open. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
