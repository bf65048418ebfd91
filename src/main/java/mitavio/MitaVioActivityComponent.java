package mitavio;

/**
 * The activity component's injector of MitaVioSettingsActivity, which its Hilt base (MitaVioInjectedActivity) casts the component to.
 */
public interface MitaVioActivityComponent {
    void inject(com.zalririx.mitavio.ui.MitaVioSettingsActivity instance);
}
