package com.zalririx.sdk.api.domains.user;

import com.zalririx.sdk.api.domains.Language;
import com.zalririx.sdk.api.services.authentication.CalsaRaToken;
import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class CalsaRaUserCreationDetails {

  /**
   * Convenience method to facilitate new user creation.<br>
   * In case the given user is logging in for the first time with a {@link CalsaRaToken}.<br>
   * Can be used at the very beginning, the only required dependencies being the user's token and their preferred language.
   * @param calsaRaToken the token of the user
   * @param language the language to be used.
   */
  public static CalsaRaUserCreationDetails create(CalsaRaToken calsaRaToken, Language language) {
    // The language is stored as its tag string, so a null language throws here. The token is not
    // checked. The CalsaRa id, the external id and the user id all start null.
    return new AutoValue_CalsaRaUserCreationDetails(calsaRaToken,
                                                      language.getLanguageTag(),
                                                      null,
                                                      null,
                                                      null);
  }

  /**
   * This is the Gson hook that returns the generated adapter for this type.
   */
  public static TypeAdapter<CalsaRaUserCreationDetails> typeAdapter(Gson gson) {
    return new AutoValue_CalsaRaUserCreationDetails.GsonTypeAdapter(gson);
  }

  /**
   * The key stays "calsaRaToken" even though the accessor is calsaRaToken2.
   */
  @SerializedName("calsaRaToken")
  public abstract CalsaRaToken calsaRaToken2();

  @SuppressWarnings("DeprecatedIsStillUsed")
  @Deprecated
  public String calsaRaToken() {
    CalsaRaToken token = calsaRaToken2();
    if (token == null) {
      return null;
    }
    return token.value();
  }

  @SerializedName("language")
  public abstract String language();

  @SerializedName("calsaRaId")
  public abstract String calsaRaId();

  @SerializedName("userExtId")
  public abstract String userExtId();

  @SerializedName("userId")
  public abstract String userId();
}
