/*
 * Lambdas cannot reassign captured locals; they change value instead, initially false.
 */
package runtime;

/** A mutable boolean shared between a method and the listeners it creates (Kotlin's Ref.BooleanRef). */
public final class BooleanHolder {
    public boolean value;
}
