/*
 * Wraps an input connection so that rich content a keyboard commits goes to a listener first. The
 * call reaches the wrapped connection only when the listener returns false. The listener is given
 * a compat wrapper, or null when there is nothing to wrap.
 */
package input;

import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class CommitContentWrapper extends InputConnectionWrapper {
    public final OnCommitContentListener callback;

    public CommitContentWrapper(InputConnection inputConnection, OnCommitContentListener callback) {
        // false makes the wrapper immutable, so setTarget cannot swap the wrapped connection
        // later.
        super(inputConnection, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        InputContentInfoCompat installerHolder = null;
        // Below API 25, or with null info, the listener receives null because the platform class
        // is unavailable or empty.
        if (!(inputContentInfo == null || Build.VERSION.SDK_INT < 25)) {
            installerHolder = InputContentInfoCompat.wrap(inputContentInfo);
        }
        // True means the listener consumed the content, and the wrapped connection never sees it.
        if (this.callback.onCommitContent(installerHolder, flags, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
