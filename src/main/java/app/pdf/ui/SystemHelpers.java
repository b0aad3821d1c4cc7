/*
 * Static wrappers for platform calls: make a CloseGuard, open it with a fixed close hint, and set
 * a window's system bar behavior.
 */
package app.pdf.ui;

import android.util.CloseGuard;
import android.view.WindowInsetsController;

public abstract class SystemHelpers {
    public static CloseGuard createCloseGuard() {
        return new CloseGuard();
    }

    public static void openCloseGuard(CloseGuard closeGuard) {
        closeGuard.open("response.body().close()");
    }

    public static void setImmersiveBehavior(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(2);
    }
}
