/*
 * Replaces the app's dynamic shortcuts with exactly the two given ShortcutInfo objects, run as a
 * coroutine body. create copies the manager and both shortcuts into a new instance for the
 * supplied continuation. invoke then runs that instance immediately with a Unit result.
 */
package app.pdf.ui;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

/** Coroutine body that publishes the two dynamic shortcuts. */
public final class ShortcutPublisher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShortcutManager shortcutManager;
    public final ShortcutInfo firstShortcut;
    public final ShortcutInfo secondShortcut;

    public ShortcutPublisher(ShortcutManager shortcutManager, ShortcutInfo firstShortcut, ShortcutInfo secondShortcut, Continuation continuation) {
        super(2, continuation);
        this.shortcutManager = shortcutManager;
        this.firstShortcut = firstShortcut;
        this.secondShortcut = secondShortcut;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShortcutPublisher(this.shortcutManager, this.firstShortcut, this.secondShortcut, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShortcutPublisher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before the shortcuts are touched.
        ResultKt.throwOnFailure(obj);
        ShortcutManager shortcutManager = this.shortcutManager;
        // With no ShortcutManager the step is skipped and nothing is published.
        if (shortcutManager != null) {
            // setDynamicShortcuts replaces any dynamic shortcuts already set rather than adding to
            // them.
            shortcutManager.setDynamicShortcuts(CollectionsKt.listOf(new ShortcutInfo[]{this.firstShortcut, this.secondShortcut}));
        }
        return Unit.INSTANCE;
    }
}
