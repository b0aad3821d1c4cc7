package collections;

import java.util.Set;

import kotlin.collections.CollectionsKt;

/** The app's name for kotlin.collections.CollectionsKt.toSet; hands on to the Kotlin library. */
public final class IterableUtils {
    private IterableUtils() {
    }

    public static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
