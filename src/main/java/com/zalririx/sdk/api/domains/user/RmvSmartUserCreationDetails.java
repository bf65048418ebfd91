package com.zalririx.sdk.api.domains.user;

import com.zalririx.sdk.api.domains.Language;
import com.zalririx.sdk.api.services.authentication.RmvSmartToken;
import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class RmvSmartUserCreationDetails {

  /**
   * Convenience method to facilitate new user creation.<br>
   * In case the given user is logging in for the first time with a {@link RmvSmartToken}.<br>
   * Can be used at the very beginning, the only required dependencies being the user's token and their preferred language.
   * @param token the token of the user
   * @param language the language to be used.
   */
  public static RmvSmartUserCreationDetails create(RmvSmartToken token, Language language) {
    // The language is stored as its tag string, so a null language throws here. The token is not
    // checked. The customer id, the external id and the user id all start null.
    return new AutoValue_RmvSmartUserCreationDetails(token,
                                                     language.getLanguageTag(),
                                                     null,
                                                     null,
                                                     null);
  }

  /**
   * This is the Gson hook that returns the generated adapter for this type.
   */
  public static TypeAdapter<RmvSmartUserCreationDetails> typeAdapter(Gson gson) {
    return new AutoValue_RmvSmartUserCreationDetails.GsonTypeAdapter(gson);
  }

  /**
   * The key stays "rmvSmartToken" even though the accessor is rmvSmartToken2.
   */
  @SerializedName("rmvSmartToken")
  public abstract RmvSmartToken rmvSmartToken2();

  @SuppressWarnings("DeprecatedIsStillUsed")
  @Deprecated
  public String rmvSmartToken() {
    RmvSmartToken token = rmvSmartToken2();
    if (token == null) {
      return null;
    }
    return token.value();
  }

  @SerializedName("language")
  public abstract String language();

  @SerializedName("rmvSmartCustomerId")
  public abstract String rmvSmartCustomerId();

  @SerializedName("userExtId")
  public abstract String userExtId();

  @SerializedName("userId")
  public abstract String userId();
}
