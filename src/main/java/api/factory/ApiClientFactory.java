/*
 * Builds a UserDeactivationService by passing the base URL, HTTP client and converter factory to
 * the module singleton's createUserDeactivationService; Dagger's checkProvided throws a
 * NullPointerException if the module returns null.
 */
package api.factory;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import converter.BodyConverter;

import network.HttpClient;

import user.api.UserDeactivationService;

public abstract class ApiClientFactory implements Factory {
    public static UserDeactivationService create(String personalApiUrl, HttpClient httpClient, BodyConverter.Factory converterFactory) {
        return (UserDeactivationService) Preconditions.checkProvided(
                UserApiModule.INSTANCE.createUserDeactivationService(personalApiUrl, httpClient, converterFactory));
    }
}
