package app.pdf.ui;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import collections.ListUtils;
import coroutines.Continuation;
import core.Unit;
import coroutines.ContinuationImpl;
import functions.Function2;
import jobs.CoroutineScope;

/** Coroutine body that publishes the two dynamic shortcuts. */
public final class ShortcutPublisher extends ContinuationImpl implements Function2 {
    public final ShortcutManager shortcutManager;
    public final ShortcutInfo firstShortcut;
    public final ShortcutInfo secondShortcut;

    public ShortcutPublisher(ShortcutManager shortcutManager, ShortcutInfo firstShortcut, ShortcutInfo secondShortcut, Continuation continuation) {
        super(continuation);
        this.shortcutManager = shortcutManager;
        this.firstShortcut = firstShortcut;
        this.secondShortcut = secondShortcut;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ShortcutPublisher(this.shortcutManager, this.firstShortcut, this.secondShortcut, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShortcutPublisher) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.e_2.k0(obj);
        ShortcutManager shortcutManager = this.shortcutManager;
        if (shortcutManager != null) {
            ShortcutHelper.setDynamicShortcuts(shortcutManager, ListUtils.listOf(new ShortcutInfo[]{this.firstShortcut, this.secondShortcut}));
        }
        return Unit.INSTANCE;
    }
}
