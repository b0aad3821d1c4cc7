/*
 * Holds the resumption state of one suspended call for InstallerHolder. invokeSuspend stores the
 * resumed result in this object and re-enters handleState with it, and handleState reads label and
 * result to carry on from where it stopped.
 */
package app.pdf.ui;

import kotlin.coroutines.Continuation;
import app.pdf.install.InstallerHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public Object result;
    public int label;
    public final InstallerHolder owner;

    public ContinuationState(InstallerHolder installerHolder, Continuation<Object> completion) {
        super(completion);
        this.owner = installerHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleState(null, this);
    }
}
