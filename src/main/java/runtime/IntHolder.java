/*
 * Lambdas cannot reassign captured locals; they change value instead, initially 0.
 */
package runtime;

/** A mutable int shared between a method and the listeners it creates (Kotlin's Ref.IntRef). */
public final class IntHolder {
    public int value;
}
