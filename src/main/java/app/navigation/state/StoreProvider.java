/*
 * Declares one lookup returning a g0_2 for a given string store id.
 */
package app.navigation.state;

import androidx.lifecycle.g0_2;

public interface StoreProvider {
    g0_2 getStore(String storeId);
}
