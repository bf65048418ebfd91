/*
 * Declares one callback that receives a PartnersFragment instance.
 */
package app.about2;

import com.zalririx.about.ui.partners.PartnersFragment;

public interface PartnersListener {
    void onPartnersShown(PartnersFragment fragment);
}
