package api.factory;

import inject.ProvisionChecks;
import inject.ProviderFactory;

import converter.BodyConverter;

import network.HttpClient;

import user.api.UserService;

public abstract class ApiConfigFactory implements ProviderFactory {
    /**
     * Despite the class name, this creates a UserService from the same three arguments.
     */
    public static UserService create(String personalApiUrl, HttpClient httpClient, BodyConverter.Factory converterFactory) {
        return (UserService) ProvisionChecks.checkProvided(
                UserApiModule.INSTANCE.createUserService(personalApiUrl, httpClient, converterFactory));
    }
}
