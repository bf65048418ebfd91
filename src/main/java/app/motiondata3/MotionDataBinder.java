/*
 * An empty Binder subclass with no members of its own.
 */
package app.motiondata3;

import android.os.Binder;

public final class MotionDataBinder extends Binder {
}
