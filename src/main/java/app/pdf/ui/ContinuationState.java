package app.pdf.ui;

import coroutines.ContinuationFrame;
import app.pdf.install.InstallerHolder;

public final class ContinuationState extends ContinuationFrame {
    public Object result;
    public int label;
    public final InstallerHolder owner;

    public ContinuationState(InstallerHolder installerHolder, ContinuationFrame completion) {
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
