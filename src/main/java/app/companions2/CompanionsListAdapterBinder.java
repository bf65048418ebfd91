/*
 * Writes the given DividerItemDecoration into the fragment's public dividerItemDecoration field,
 * despite the parameter name.
 */
package app.companions2;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.zalririx.companions.ui.list.CompanionsListFragment;

public abstract class CompanionsListAdapterBinder {

    public static void setAdapter(CompanionsListFragment fragment,  DividerItemDecoration adapter) {
        fragment.dividerItemDecoration = adapter;
    }

}
