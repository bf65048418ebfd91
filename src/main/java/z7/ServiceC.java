// Generated Hilt service component base (stands in for the annotation processor's output).
package z7;

import dagger.hilt.android.components.ServiceComponent;

/**
 * The service component: the services' injectors.
 */
public abstract class ServiceC implements dagger.hilt.internal.GeneratedComponent, ServiceComponent,
    app.notification.FirebaseMessagingInjector, payment.AdyenDropInServiceInjector,
    app.motiondata3.MotionDataServiceInjectable {

  /**
   * Target of the injectService overload for the motion-data service below.
   */
  public abstract void injectMotionDataCollectionService(com.zalririx.motiondata.service.MotionDataCollectionService service);

  public abstract void injectAdyenDropInService(com.zalririx.payment.adyen.AdyenDropInService service);

  public abstract void injectFirebaseMessagingServiceImpl(com.zalririx.common.push.FirebaseMessagingServiceImpl impl);

  /**
   * Forwards the messaging service to its abstract injector; final, so a subclass cannot reroute
   * it.
   */
  @Override
  public final void inject(com.zalririx.common.push.FirebaseMessagingServiceImpl target) {
    injectFirebaseMessagingServiceImpl(target);
  }

  /**
   * The two injectService overloads, Adyen drop-in and motion-data, differ only by parameter type,
   * chosen at compile time from the argument's static type.
   */
  @Override
  public final void injectService(com.zalririx.payment.adyen.AdyenDropInService service) {
    injectAdyenDropInService(service);
  }

  /**
   * Like the Adyen overload, it only forwards; the subclass's abstract method does the injection.
   */
  @Override
  public final void injectService(com.zalririx.motiondata.service.MotionDataCollectionService service) {
    injectMotionDataCollectionService(service);
  }
}
