/*
 * Holds the integer resource identifiers the SDK uses for strings, one drawable and the Lato font
 * weights. They are grouped into nested holder classes that cannot be instantiated, and neither
 * can the outer class. Some fields are initialised inline and others in static blocks. The latter
 * are not compile-time constants, so callers read them from the field at run time instead of
 * having the value inlined, and they cannot be used as switch case labels.
 */
package com.zalririx.cc.sdk;

public final class SdkResources {
    private SdkResources() {
    }

    public static final class string {

        /**
         * The string identifiers rise by one per field in declaration order, from 2131952966 here
         * to 2131952986 for the mandatory validation message. The static block fills in the values
         * skipped inline.
         */
        public static final int zalririx_ccsdk_accessibility_email_form_field_label = 2131952966;
        public static final int zalririx_ccsdk_accessibility_invalid_email_announcement = 2131952967;
        public static final int zalririx_ccsdk_accessibility_issue_form_field_label = 2131952968;
        public static final int zalririx_ccsdk_accessibility_mandatory_form_field_label;
        public static final int zalririx_ccsdk_accessibility_picker_not_selectable_item = 2131952970;
        public static final int zalririx_ccsdk_accessibility_picker_selectable_item = 2131952971;
        public static final int zalririx_ccsdk_accessibility_picker_selected_item_announcement;
        public static final int zalririx_ccsdk_accessibility_valid_email_announcement = 2131952973;
        public static final int zalririx_ccsdk_common_invalid;
        public static final int zalririx_ccsdk_description_hint;
        public static final int zalririx_ccsdk_error_options_missing_issues = 2131952976;
        public static final int zalririx_ccsdk_error_options_missing_journey = 2131952977;
        public static final int zalririx_ccsdk_navigation_title = 2131952978;
        public static final int zalririx_ccsdk_placeholder_email;
        public static final int zalririx_ccsdk_placeholder_issue;
        public static final int zalririx_ccsdk_placeholder_issue_type;
        public static final int zalririx_ccsdk_placeholder_station_selector;
        public static final int zalririx_ccsdk_station_selector_other;
        public static final int zalririx_ccsdk_submit;
        public static final int zalririx_ccsdk_toolbar_done = 2131952985;
        public static final int zalririx_ccsdk_validation_mandatory;

        static {
            zalririx_ccsdk_accessibility_mandatory_form_field_label = 2131952969;
            zalririx_ccsdk_accessibility_picker_selected_item_announcement = 2131952972;
            zalririx_ccsdk_common_invalid = 2131952974;
            zalririx_ccsdk_description_hint = 2131952975;
            zalririx_ccsdk_placeholder_email = 2131952979;
            zalririx_ccsdk_placeholder_issue = 2131952980;
            zalririx_ccsdk_placeholder_issue_type = 2131952981;
            zalririx_ccsdk_placeholder_station_selector = 2131952982;
            zalririx_ccsdk_station_selector_other = 2131952983;
            zalririx_ccsdk_submit = 2131952984;
            zalririx_ccsdk_validation_mandatory = 2131952986;
        }

        private string() {
        }

    }

    public static final class drawable {

        public static final int zalririx_ccsdk_ic_star;

        static {
            zalririx_ccsdk_ic_star = 2131165497;
        }

        private drawable() {
        }

    }

    public static final class font {

        public static final int lato_black;
        public static final int lato_bold;
        public static final int lato_medium;
        public static final int lato_regular;

        static {
            lato_black = 2131230728;
            lato_bold = 2131230729;
            lato_medium = 2131230730;
            lato_regular = 2131230731;
        }

        private font() {
        }

    }
}
