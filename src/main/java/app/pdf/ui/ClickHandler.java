/*
 * Routes clicks from several views through one listener class. The index picked at construction
 * selects the action and fixes the type the target must have; the cast in each branch fails if the
 * two don't match. Index 0 starts or defers a download in SplitPdfActivity, 2 clears a text field
 * and 3 toggles a dropdown. The default branch, reached by 4 and above or by any negative index,
 * toggles password masking on a TextInputLayout. The handler keeps no state besides its two final
 * fields.
 */
package app.pdf.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.first.puc.SplitPdfActivity;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick and never changes after construction.
     */
    public final int index;
    /**
     * Its runtime type must match the branch chosen by index.
     */
    public final Object target;

    public ClickHandler(int index, Object obj) {
        this.index = index;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                SplitPdfActivity splitPdfActivity = (SplitPdfActivity) this.target;
                // With a connection the download starts at once. Otherwise a coroutine is launched
                // in the activity's lifecycle scope, so it is cancelled if the activity is
                // destroyed first.
                if (splitPdfActivity.isInternetAvailable()) {
                    splitPdfActivity.download(splitPdfActivity.downloadTarget);
                    break;
                } else {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(splitPdfActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplitPdfDelayToastLambda(splitPdfActivity));
                    break;
                }
            case 1:
                MaterialDatePicker picker = (MaterialDatePicker) this.target;
                picker.getSelection();
                throw null;
            case 2:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                EditText editText = textInputLayout.getEditText();
                // A layout with no edit text is left untouched, including its end icon.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Refreshing after the clear lets the end icon reflect the now empty field.
                    textInputLayout.refreshEndIconDrawableState();
                }
                break;
            case 3:
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) this.target;
                // One click opens the list and the next one closes it.
                if (autoCompleteTextView.isPopupShowing()) {
                    autoCompleteTextView.dismissDropDown();
                } else {
                    autoCompleteTextView.showDropDown();
                }
                break;
            default:
                TextInputLayout passwordLayout = (TextInputLayout) this.target;
                TextView textView = passwordLayout.getEditText();
                if (textView != null) {
                    // The cursor offset is read before the transformation changes so it can be put
                    // back afterwards. getSelectionEnd gives -1 when there is no cursor, and the
                    // check below skips that case.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordLayout.getEditText();
                    // A masked field is shown as plain text. Any other state, including no
                    // transformation at all, becomes masked.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordLayout.getEditText().setTransformationMethod(null);
                    } else {
                        passwordLayout.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordLayout.getEditText().setSelection(selectionEnd);
                    }
                    // Refreshing makes the end icon match the new masked or unmasked state.
                    passwordLayout.refreshEndIconDrawableState();
                    break;
                }
                break;
        }
    }
}
