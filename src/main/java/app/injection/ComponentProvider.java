/*
 * Contract whose one method receives the fragment; BaseHiltFragment.injectIfNeeded calls it on the
 * generated component.
 */
package app.injection;

public interface ComponentProvider {
    void setComponentBuilder(PhysicalActivityPermissionFragment componentBuilder);
}
