/*
 * Holds three int bounds, 0, 14 and 25, with the middle between the ends.
 */
package app.constants;

/**
 * Level Constants
 */
public abstract class LevelConstants {

    public static final int MIN_LEVEL = 0;

    public static final int MID_LEVEL = 14;

    public static final int MAX_LEVEL = 25;
}
