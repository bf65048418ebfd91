package countdown;

/**
 * The fragment component's injector of MitaVioCountdownFragment, which its Hilt base casts the component to.
 */
public interface SmartStopCountdownFragmentComponent {
    void inject(com.zalririx.mitavio.ui.countdown.MitaVioCountdownFragment instance);
}
