/*
 * Holds one PartnersUiModel, built at construction from the partners of PartnerCatalog.INSTANCE;
 * getRepository returns that same instance on every call.
 */
package app.about2;

import androidx.lifecycle.ViewModel;

import accessibility2.PartnerCatalog;

public final class PartnersViewModel extends ViewModel {
    private final PartnersUiModel repository = new  PartnersUiModel(PartnerCatalog.INSTANCE.getPartners());

    public final PartnersUiModel getRepository() {
        return repository;
    }
}
