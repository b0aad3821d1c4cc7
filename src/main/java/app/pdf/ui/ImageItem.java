/*
 * An immutable value holding a drawable resource id, a display title and the code passed on when
 * the row is opened.
 */
package app.pdf.ui;

/** A subject row: its picture and title, and the subject code it opens. */
public final class ImageItem {
    public final int imageRes;
    public final String title;
    public final String code;

    public ImageItem(int imageRes, String title, String code) {
        this.imageRes = imageRes;
        this.title = title;
        this.code = code;
    }
}
