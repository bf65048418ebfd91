package dalterio;

/**
 * The fragment component's injector of DalteRioVerificationFragment, which its Hilt base casts the component to.
 */
public interface DalteRioVerificationInjector {
    void inject(com.zalririx.login.ui.dalterio.DalteRioVerificationFragment instance);
}
