/*
 * Suspend state for InstallerHolder.handleState. On resume it stores the delivered result, marks
 * label and calls handleState again with itself, so that call can continue from the saved label.
 */
package app.pdf.ui;

import app.pdf.install.InstallerHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final InstallerHolder holder;

    public LoadContinuation(InstallerHolder installerHolder, Continuation<Object> continuation) {
        super(continuation);
        this.holder = installerHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the high bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.holder.handleState(null, this);
    }
}
