package communityinjection;

/**
 * The activity component's injector of JalteToActivity, which its Hilt base (JalteToBaseActivity) casts the component to.
 */
public interface CheckInRequested {
    void onJalteToActivity(com.zalririx.jalteto.ui.JalteToActivity instance);
}
