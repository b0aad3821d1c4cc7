package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The app's name for kotlin.collections.CollectionsKt.listOf; hands on to the Kotlin library. */
public final class ListUtils {
    private ListUtils() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }
}
