/*
 * Binds a dialog layout with a LinearLayout root, a TextInputEditText and a TextView, copying the
 * String given to setText into the edit field. setText stores the value and raises bit 1. b0 takes
 * and clears the bits under the lock and, if bit 1 or 2 was set, writes the text only when it
 * differs from the field's contents. The constructor's bit 2 makes the first b0 do this even
 * without setText.
 */
package databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import binding.SearchFieldBinding;

public final class DialogZoomToBindingImpl extends SearchFieldBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only index 2 has a map entry, yet the array below has three slots; indexes 0 and 1 are
        // read without one.
        sparseIntArray.put(2131296680, 2);
    }

    public DialogZoomToBindingImpl(View view) {
        this(view, ViewDataBinding.e0(view, 3, sViewsWithIds));
    }

    private DialogZoomToBindingImpl(View view, Object[] bindings) {
        super(view, (TextInputEditText) bindings[1], (TextView) bindings[2]);
        this.editText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        g0(view);
        synchronized (this) {
            // Bit 2 set here means the first b0 pushes text even if setText was never called: 2 &
            // 3 is non-zero.
            this.mDirtyFlags = 2;
        }
        f0();
    }

    @Override
    public final void b0() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared together under the lock, so a setText racing this pass leaves its
            // bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read outside the lock, so it may already hold a newer setText value; that call's bit
        // survives the clear, and the next pass finds the field equal.
        String str = this.text;
        // Mask 3 covers bit 1 from setText and bit 2 from construction.
        if ((dirtyFlags & 3) != 0) {
            TextInputEditText textInputEditText = this.editText;
            // Compared with the field's live contents, so text typed by the user also counts as a
            // difference.
            CharSequence text = textInputEditText.getText();
            // A null text and an empty field count as equal, so nothing is written.
            if (str != text && (str != null || text.length() != 0)) {
                if ((Object) str instanceof Spanned) {
                    if (str.equals(text)) {
                        return;
                    }
                } else if ((str == null) == (text == null)) {
                    if (str == null) {
                        return;
                    }
                    int length = str.length();
                    // Unequal lengths go straight to the write: "150" against "15" writes, while
                    // "15" against "15" returns after two matching characters.
                    if (length == text.length()) {
                        // Leave the field untouched when the text is unchanged
                        int i = 0;
                        while (true) {
                            if (i >= length) {
                                return;
                            }
                            if (str.charAt(i) != text.charAt(i)) {
                                break;
                            }
                            i++;
                        }
                    }
                }
                // Reached only when the field's contents differ from text.
                textInputEditText.setText(str);
            }
        }
    }

    @Override
    public final boolean c0() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void setText(String str) {
        // Stored before the flag is raised, so any b0 that sees the bit also sees this value.
        this.text = str;
        synchronized (this) {
            // OR keeps a pending bit 2, so a first pass still sees both causes.
            this.mDirtyFlags |= 1;
        }
        synchronized (this) {
        }
        f0();
    }
}
