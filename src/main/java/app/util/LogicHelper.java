package app.util;

public final class LogicHelper {
    /**
     * The result is symmetric in p and q, so argument order does not matter.
     */
    public final boolean implies(boolean p, boolean q) {
        // false only when both flags are set
        return !q || !p;
    }
}
