/*
 * Builds customer care dependency info holding the version name reported by the customer care
 * SDK's companion.
 */
package app.customercare;

import com.zalririx.cc.sdk.api.CustomerCare;
import com.zalririx.common.domain.model.DependencyInfo;

public final class CustomerCareProvider2 {

    public final DependencyInfo.CustomerCare createCustomerCare() {
        return new DependencyInfo.CustomerCare(CustomerCare.Companion.getVersionName());
    }
}
