/*
 * Generic source of one value; the flag suppliers implement it raw, so their get() returns Object.
 */
package app.measurement.work;

public interface Supplier<V> {
    V get();
}
