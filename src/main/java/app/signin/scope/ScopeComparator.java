/*
 * Orders Google Sign-In Scope objects by the String compareTo of their scope URIs, through one
 * shared instance with no state.
 */
package app.signin.scope;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public static final ScopeComparator INSTANCE = new ScopeComparator();

    private ScopeComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // Raw Comparator: arguments that are not Scope throw ClassCastException, and a null
        // argument or URI throws NullPointerException.
        Scope firstScope = (Scope)first;
        Scope secondScope = (Scope)second;
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return firstScope.getScopeUri().compareTo(secondScope.getScopeUri());
    }
}
