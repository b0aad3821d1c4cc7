/*
 * Static factories that start ShortcutInfo builders with fixed ids. Callers still set a label and
 * an intent before build, since the platform requires both.
 */
package app.pdf.ui;

import android.content.Context;
import android.content.pm.ShortcutInfo;

/** Builders of the two dynamic shortcuts, one id each (the original ids did not survive). */
public final class ShortcutBuilders {
    private ShortcutBuilders() {
    }

    public static ShortcutInfo.Builder builder(Context context) {
        return new ShortcutInfo.Builder(context, "full_book");
    }

    public static ShortcutInfo.Builder builderFor(Context context) {
        return new ShortcutInfo.Builder(context, "pdf");
    }
}
