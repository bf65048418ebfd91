package app.about2;

import androidx.lifecycle.ViewModel;

import accessibility2.PartnerCatalog;

public final class PartnersViewModel extends ViewModel {
    /**
     * Built once per view model from PartnerCatalog.INSTANCE's partners and kept for its lifetime.
     */
    private final FunctionDescriptor repository = new  FunctionDescriptor(PartnerCatalog.INSTANCE.getPartners());

    public final FunctionDescriptor getRepository() {
        return repository;
    }
}
