// Stand-in for com.github.barteksc.pdfviewer.listener.OnErrorListener
// (com.github.barteksc:android-pdf-viewer). It is a stand-in because that artifact is not served
// on Maven Central.
package com.github.barteksc.pdfviewer.listener;

/** Told when a document cannot be opened. */
public interface OnErrorListener {
    void onError(Throwable t);
}
