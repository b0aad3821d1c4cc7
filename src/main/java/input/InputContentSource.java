/*
 * Describes committed content: its content and link URIs, its description, the underlying platform
 * object, and a permission request.
 */
package input;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentSource {
    ClipDescription getDescription();

    Object getInputContentInfo();

    Uri getContentUri();

    void requestPermission();

    Uri getLinkUri();
}
