package mitavio;

/**
 * The fragment component's injector of MitaVioSettingsFragment, which its Hilt base (MitaVioInjectedFragment) casts the component to.
 */
public interface CompanionAdapter {
    void inject(com.zalririx.mitavio.ui.MitaVioSettingsFragment instance);
}
