package app.pdf.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.first.puc.SplitPdfActivity;

import runtime.FloatHolder;
import runtime.IntHolder;
import support.AppCallbacks;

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
                measured.value = startContainerHeight.getHeight();
                float paddingTop = startContainerHeight.getPaddingTop();
                float paddingBottom = startContainerHeight.getPaddingBottom();
                container.value = measured.value - paddingTop - paddingBottom;
                break;
            default:
                // Load the emoji font metadata on the given executor.
                androidx.emoji2.text.m_2 config = (androidx.emoji2.text.m_2) this.target;
                AppCallbacks view = (AppCallbacks) this.view;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.executor;
                try {
                    androidx.emoji2.text.g provider = com.bumptech.glide.e_2.q(config.g);
                    if (provider != null) {
                        androidx.emoji2.text.s_2 loader = (androidx.emoji2.text.s_2) ((androidx.emoji2.text.j_2) provider.b);
                        synchronized (loader.i) {
                            loader.k = executor;
                        }
                        ((androidx.emoji2.text.j_2) provider.b).a(new androidx.emoji2.text.l_2(view, executor));
                    } else {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable error) {
                    view.onFailed(error);
                    executor.shutdown();
                }
                break;
        }
    }
}
