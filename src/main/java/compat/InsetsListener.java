/*
 * Pads the view it is set on by the system-bar insets and passes the insets on unchanged.
 */
package compat;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The insets listener that NotesActivity and TextBookActivity set on their root (kind 3, the only
 * kind in use): with edge-to-edge on, the root is padded by the system bars so that the toolbar
 * and the list stay clear of them.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Replaces any padding from the layout instead of adding to it. Returning the insets
        // unconsumed lets children still see them.
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }
}
