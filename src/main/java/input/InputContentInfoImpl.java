/*
 * Adapts the platform InputContentInfo to InputContentSource, forwarding every call to one wrapped
 * instance. That instance is either passed in or built from a content URI, a description and a
 * link URI.
 */
package input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoImpl implements InputContentSource {
    public final InputContentInfo info;

    public InputContentInfoImpl(Object inputContentInfo) {
        // Any argument that is not an InputContentInfo throws ClassCastException here.
        this.info = (InputContentInfo) inputContentInfo;
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override
    public final Object getInputContentInfo() {
        return this.info;
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final void requestPermission() {
        // Asks the platform for temporary access to the content URI.
        this.info.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    public InputContentInfoImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
