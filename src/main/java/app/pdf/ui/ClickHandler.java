package app.pdf.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.first.puc.SplitPdfActivity;

import jobs.CoroutineHelper;
import textfield.ClearTextDelegate;
import textfield.DropdownDelegate;
import textfield.PasswordToggleDelegate;

public final class ClickHandler implements View.OnClickListener {
    public final int index;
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
                if (splitPdfActivity.isInternetAvailable()) {
                    splitPdfActivity.download(splitPdfActivity.downloadTarget);
                    break;
                } else {
                    CoroutineHelper.launch(androidx.lifecycle.L_2.b(splitPdfActivity), null, new SplitPdfDelayToastLambda(splitPdfActivity, null), 3);
                    break;
                }
            case 1:
                com.google.android.material.datepicker.m_2 picker = (com.google.android.material.datepicker.m_2) this.target;
                picker.J();
                throw null;
            case 2:
                ClearTextDelegate clearDelegate = (ClearTextDelegate) this.target;
                EditText editText = clearDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.refreshIconState();
                }
                break;
            case 3:
                DropdownDelegate dialogFragment = (DropdownDelegate) this.target;
                dialogFragment.toggleDropdown();
                break;
            default:
                PasswordToggleDelegate passwordDialogFragment = (PasswordToggleDelegate) this.target;
                TextView textView = passwordDialogFragment.editText;
                if (textView != null) {
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordDialogFragment.editText;
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDialogFragment.editText.setTransformationMethod(null);
                    } else {
                        passwordDialogFragment.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordDialogFragment.editText.setSelection(selectionEnd);
                    }
                    passwordDialogFragment.refreshIconState();
                    break;
                }
                break;
        }
    }
}
