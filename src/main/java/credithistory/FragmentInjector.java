/*
 * Declares the injection entry point that fills dependencies into a credit history fragment.
 */
package credithistory;

public interface FragmentInjector {

    void injectFragment(CreditHistoryFragment fragment);
}
