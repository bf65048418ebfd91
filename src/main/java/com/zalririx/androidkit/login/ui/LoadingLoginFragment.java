/*
 * Empty Fragment subclass adding no state, methods or overrides.
 */
package com.zalririx.androidkit.login.ui;

import androidx.fragment.app.Fragment;

public class LoadingLoginFragment extends Fragment {
}
