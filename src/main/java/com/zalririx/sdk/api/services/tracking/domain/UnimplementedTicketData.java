/*
 * A TicketData value whose type() returns Type.UNKNOWN; typeAdapter supplies the nested
 * GsonTypeAdapter of $AutoValue_UnimplementedTicketData for Gson.
 */
package com.zalririx.sdk.api.services.tracking.domain;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UnimplementedTicketData implements TicketData {
    public static TypeAdapter<UnimplementedTicketData> typeAdapter(Gson gson) {
        return new $AutoValue_UnimplementedTicketData.GsonTypeAdapter(gson);
    }

    @Override
    public Type type() {
        return Type.UNKNOWN;
    }

}
