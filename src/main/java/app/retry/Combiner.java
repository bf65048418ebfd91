/*
 * Merges the previous and new value into one value of type T.
 */
package app.retry;

public interface Combiner<T> {
    T combine(T oldValue, T newValue);
}
