package dalterio;

/**
 * The fragment component's injector of DalteRioPinVerificationFragment, which its Hilt base casts the component to.
 */
public interface DalteRioPinVerificationInjector {
    void inject(com.zalririx.login.ui.dalterio.DalteRioPinVerificationFragment instance);
}
