package app.pdf.ui;

import app.pdf.install.InstallerHolder;

/**
 * Carries result and label for InstallerHolder.handleState between calls.
 */
public final class LoadContinuation extends J1.b_2 {

    public Object result;
    public int label;
    public final InstallerHolder holder;

    public LoadContinuation(InstallerHolder installerHolder, J1.b_2 continuation) {
        super(continuation);
        this.holder = installerHolder;
    }

    @Override
    public final Object f(Object obj) {
        this.result = obj;
        // the high bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Passes this same object back, so handleState sees the stored result and the flagged
        // label.
        return this.holder.handleState(null, this);
    }
}
