/*
 * Contract for filling in a date picker fragment's fields in one call.
 */
package app.di.fragment;

public interface FragmentInjector {
    void injectFragment(DatePickerFragment fragment);
}
