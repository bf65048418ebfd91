package app.retry;

import java.io.IOException;

public abstract class Iterations {
    // Applies func repeatedly; the combiner picks the next input and a null stops early. Returns the last result of func.
    public static <T> T iterate(int numberOfIterations, T inputValue, ThrowingFunction<T, T> func, Combiner<T> combiner) throws IOException {
        // Counts below 1 still call func once and skip the combiner.
        if (numberOfIterations < 1) {
            return func.apply(inputValue);
        }
        T value = inputValue;
        T newValue;
        do {
            newValue = func.apply(value);
            value = combiner.combine(value, newValue);
        } while (value != null && --numberOfIterations >= 1);
        return newValue;
    }
}
