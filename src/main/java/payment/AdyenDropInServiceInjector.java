package payment;

import com.zalririx.payment.adyen.AdyenDropInService;

/**
 * The service component's injector of the Adyen drop-in service (its Hilt base calls it).
 */
public interface AdyenDropInServiceInjector {

    void injectService(AdyenDropInService service);
}
