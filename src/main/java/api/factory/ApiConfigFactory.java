/*
 * Supplies a UserService by handing the base URL, HTTP client and converter factory to the module
 * singleton's createUserService; checkProvided throws a NullPointerException on a null result.
 */
package api.factory;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import converter.BodyConverter;

import network.HttpClient;

import user.api.UserService;

public abstract class ApiConfigFactory implements Factory {
    public static UserService create(String personalApiUrl, HttpClient httpClient, BodyConverter.Factory converterFactory) {
        return (UserService) Preconditions.checkProvided(
                UserApiModule.INSTANCE.createUserService(personalApiUrl, httpClient, converterFactory));
    }
}
