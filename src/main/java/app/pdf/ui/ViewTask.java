/*
 * Runnable whose index picks one of two jobs and decides how the three untyped fields are cast.
 * Index 0 measures a LinearLayout into two holders. Any other index starts EmojiCompat with a
 * font-request config on a supplied thread pool. If the arguments do not match the index, running
 * it fails with a ClassCastException.
 */
package app.pdf.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import com.first.puc.SplitPdfActivity;

import runtime.FloatHolder;
import runtime.IntHolder;

import java.util.concurrent.ThreadPoolExecutor;

public final class ViewTask implements Runnable {
    public final int index;
    public final Object target;
    public final Object view;
    public final Object executor;

    public ViewTask(Object obj, Object obj2, Object obj3, int index) {
        this.index = index;
        this.target = obj;
        this.view = obj2;
        this.executor = obj3;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                // Measure the container's usable height (height minus vertical padding).
                IntHolder measured = (IntHolder) this.target;
                LinearLayout startContainerHeight = (LinearLayout) this.view;
                FloatHolder container = (FloatHolder) this.executor;
                int marker = SplitPdfActivity.stableMarker;
                // The raw height goes to the IntHolder and the height without padding to the
                // FloatHolder. Example: a height of 1200 with padding 20 on top and 30 below gives
                // 1200 and 1150.0. Before layout, getHeight returns 0 and the result goes negative
                // by the padding.
                measured.value = startContainerHeight.getHeight();
                float paddingTop = startContainerHeight.getPaddingTop();
                float paddingBottom = startContainerHeight.getPaddingBottom();
                container.value = measured.value - paddingTop - paddingBottom;
                break;
            default:
                // Load the emoji font metadata on the given executor.
                Context context = (Context) this.target;
                EmojiCompat.MetadataRepoLoaderCallback view = (EmojiCompat.MetadataRepoLoaderCallback) this.view;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.executor;
                try {
                    // create returns null when no suitable font provider is found. That case is
                    // turned into an exception so it reaches the same failure path.
                    FontRequestEmojiCompatConfig provider = DefaultEmojiCompatConfig.create(context);
                    if (provider != null) {
                        provider.setLoadingExecutor(executor);
                        EmojiCompat.init(provider);
                    } else {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable error) {
                    // Any failure, including the RuntimeException thrown above, is reported to the
                    // callback and the executor is shut down. On success the executor is left
                    // running for EmojiCompat's loading.
                    view.onFailed(error);
                    executor.shutdown();
                }
                break;
        }
    }
}
