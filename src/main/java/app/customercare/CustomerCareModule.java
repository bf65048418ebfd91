/*
 * Supplies customer care dependency info from the provider, throwing NullPointerException if the
 * provider returns null.
 */
package app.customercare;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import com.zalririx.common.domain.model.DependencyInfo;

public abstract class CustomerCareModule implements Factory {

    public static DependencyInfo.CustomerCare provideCustomerCare(CustomerCareProvider2 provider) {
        return Preconditions.checkNotNull(provider.createCustomerCare());
    }
}
