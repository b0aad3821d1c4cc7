package collections;

import kotlin.collections.CollectionsKt;

/**
 * The app's name for kotlin.collections.CollectionsKt.collectionSizeOrDefault (default 10, as the
 * Kotlin compiler passes it); hands on to the Kotlin library.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
