/*
 * Lambdas cannot reassign captured locals; they change value instead, initially 0.0f.
 */
package runtime;

/** A mutable float shared between a method and the listeners it creates (Kotlin's Ref.FloatRef). */
public final class FloatHolder {
    public float value;
}
