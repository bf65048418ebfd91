/*
 * Injection target that BaseHiltFragment gets by casting its generated component.
 */
package app.hilt;

public interface FragmentInjector {
    public void injectFragment2(WebViewFragment fragment);
}
