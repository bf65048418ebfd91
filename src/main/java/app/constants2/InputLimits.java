/*
 * Holds two integer bounds, 0 and 25, as static constants.
 */
package app.constants2;

public abstract class InputLimits {

    public static final int MAX_LENGTH = 25;
    public static final int MIN_LENGTH = 0;

}
