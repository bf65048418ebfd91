/*
 * Contract with one no-argument inject method and no other members.
 */
package app.injection;

public interface FragmentInjector {
    void inject();
}
