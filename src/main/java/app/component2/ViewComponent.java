/*
 * Abstract type with no members of its own that combines three injector interfaces with Eh.d_2 and
 * Lh.a_2.
 */
package app.component2;

import app.notification.FirebaseMessagingInjector;
import app.motiondata3.MotionDataServiceInjectable;
import payment.AdyenDropInServiceInjector;

public abstract class ViewComponent implements FirebaseMessagingInjector, MotionDataServiceInjectable, AdyenDropInServiceInjector, Eh.d_2, Lh.a_2 {
}
