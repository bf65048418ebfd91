package com.zalririx.sdk.api.domains.journey;

import android.os.Parcelable;

import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/** A community to which a journey belongs. */
@AutoValue
public abstract class JourneyCommunity implements Parcelable {

  /**
   * Builds the value through JourneyCommunityValue. Neither argument is checked here.
   */
  public static JourneyCommunity create(CommunityId id, String name) {
    return new JourneyCommunityValue(id, name);
  }

  /**
   * The adapter is taken from $AutoValue_JourneyCommunity, while create() builds
   * JourneyCommunityValue.
   */
  public static TypeAdapter<JourneyCommunity> typeAdapter(Gson gson) {
    return new $AutoValue_JourneyCommunity.GsonTypeAdapter(gson);
  }

  /**
   * The community identifier.
   *
   * @return the id
   */
  @SerializedName("id")
  public abstract CommunityId id();

  /**
   * The community name.
   *
   * @return the name of the community
   */
  @SerializedName("name")
  public abstract String name();
}
