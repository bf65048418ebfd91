/*
 * Writes diagnostic messages to the Android log only when a debug flag, read once from a JVM
 * system property at class load, is true. Both log overloads map levels 0 to 3 onto Log.d, Log.i,
 * Log.w and Log.e, tag each entry with the caller class's simple name and prefix a fixed marker.
 * The Throwable overload also passes the throwable so its stack trace is logged.
 */
package util.log;

import android.util.Log;

public abstract class DebugLogger {
    /**
     * Boolean.valueOf is true only for "true" in any letter case, so an absent property or any
     * other text leaves logging off; later changes to the property have no effect.
     */
    private static boolean debugMode = Boolean.valueOf(System.getProperty("magnes.debug.mode", Boolean.FALSE.toString())).booleanValue();

    // Levels: 0 debug, 1 info, 2 warning, 3 error; nothing is logged unless debug mode is on.
    public static void log(Class<?> cls, int debugLevel, String debugMessage) {
        // Example: with debug mode on, log(Foo.class, 2, "x") writes a warning tagged Foo whose
        // text is the marker followed by x; a level such as 4 or -1 matches no branch and logs
        // nothing.
        boolean enabled = debugMode;
        if (enabled) {
            if (debugLevel != 0) {
                if (debugLevel != 1) {
                    if (debugLevel != 2) {
                        if (debugLevel == 3 && enabled) {
                            Log.e(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + debugMessage);
                            return;
                        }
                        return;
                    } else if (enabled) {
                        Log.w(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + debugMessage);
                        return;
                    } else {
                        return;
                    }
                } else if (enabled) {
                    Log.i(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + debugMessage);
                    return;
                } else {
                    return;
                }
            } else if (enabled) {
                Log.d(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + debugMessage);
                return;
            } else {
                return;
            }
        }
    }

    /**
     * Same level dispatch as the String overload, but the text is throwable.getMessage(), which
     * appears as "null" when the throwable has no message; a null throwable or class throws
     * NullPointerException once a valid level is reached with debug mode on.
     */
    public static void log(Class<?> cls, int debugLevel, Throwable throwable) {
        boolean enabled = debugMode;
        if (enabled) {
            if (debugLevel != 0) {
                if (debugLevel != 1) {
                    if (debugLevel != 2) {
                        if (debugLevel == 3 && enabled) {
                            Log.e(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + throwable.getMessage(), throwable);
                            return;
                        }
                        return;
                    } else if (enabled) {
                        Log.w(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + throwable.getMessage(), throwable);
                        return;
                    } else {
                        return;
                    }
                } else if (enabled) {
                    Log.i(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + throwable.getMessage(), throwable);
                    return;
                } else {
                    return;
                }
            } else if (enabled) {
                Log.d(cls.getSimpleName(), "****MAGNES DEBUGGING MESSAGE**** : " + throwable.getMessage(), throwable);
                return;
            } else {
                return;
            }
        }
    }
}
