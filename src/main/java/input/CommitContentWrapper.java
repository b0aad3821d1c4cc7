package input;

import content.CommitContentListener;
import app.pdf.install.InstallerHolder;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * Offers committed content to the callback first and hands it to the wrapped connection only when
 * the callback declines.
 */
public final class CommitContentWrapper extends InputConnectionWrapper {
    public final CommitContentListener callback;

    public CommitContentWrapper(InputConnection inputConnection, CommitContentListener callback) {
        this.callback = callback;
        // Passing false makes the wrapper non-mutable, so the target connection stays fixed.
        super(inputConnection, false);
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        InstallerHolder installerHolder = null;
        // InputContentInfo exists only from API 25, so on older devices or with null info the
        // callback receives null.
        if (!(inputContentInfo == null || Build.VERSION.SDK_INT < 25)) {
            installerHolder = new InstallerHolder(8, new InputContentInfoImpl(inputContentInfo));
        }
        if (this.callback.onCommitContent(installerHolder, flags, bundle)) {
            return true;
        }
        // Reached only when the callback returns false.
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
