/*
 * Static setters that assign a date picker fragment's data mapper and presenter fields from
 * outside the fragment, one field per call.
 */
package app.di.fragment;

import app.dispatch.SourceProvider;

public abstract class FragmentFieldInjector {

    public static void injectDatePickerDataMapper(DatePickerFragment fragment, DatePickerDataMapper datePickerDataMapper) {
        fragment.datePickerDataMapper = datePickerDataMapper;
    }

    public static void injectPresenter(DatePickerFragment fragment, SourceProvider presenter) {
        fragment.presenter = presenter;
    }
}
