// Stand-in for com.shockwave.pdfium.PdfDocument (com.github.barteksc:pdfium-android). It is a
// stand-in because that artifact is not served on Maven Central.
package com.shockwave.pdfium;

/** An opened document; the stand-in keeps only its page count. */
public final class PdfDocument {
    final int pageCount;

    PdfDocument(int pageCount) {
        this.pageCount = pageCount;
    }
}
