/*
 * Represents a card-number pass as an immutable value with the card number, a list of domino names
 * and a user image id on top of the common Pass fields. create takes only the number and defers to
 * ofInternal, which takes every field, and accept routes the pass to the visitor's VvvCardPass
 * overload.
 */
package com.zalririx.sdk.api.domains.pass.vvv;

import com.zalririx.sdk.api.domains.ImageId;
import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.domains.pass.Pass;
import com.zalririx.sdk.api.domains.pass.PassType;
import com.zalririx.sdk.api.domains.user.ClassLevel;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class VvvCardPass implements Pass {

    /**
     * Passed to the value constructor in the same slot that the other pass types fill with
     * tariffId.value(), so every card pass built here carries this constant.
     */
    public static final String T_AT_VVV = "T-AT-vvv";

    public abstract String number();

    public abstract List<String> dominoNames();

    public abstract ImageId userImageId();

    public static VvvCardPass create(final String number) {
        // Class level defaults to SECOND, while the id, validity dates, check time, domino names
        // and image id are all null.
        return ofInternal(null, number, ClassLevel.SECOND, null, null, null,null, null);
    }

    public static VvvCardPass ofInternal(
            final String passId,
            final String number,
            final ClassLevel classLevel,
            final Instant validFrom,
            final Instant validTo,
            final Instant checkedAt,
            final List<String> dominoNames,
            final ImageId userImageId
    ) {
        // Unlike the other pass types there is no TariffId to unwrap, so no argument is
        // dereferenced in this method; the type is always VVV_CARD.
        return new VvvCardPassValue(passId, T_AT_VVV, PassType.VVV_CARD, classLevel, validFrom, validTo, checkedAt, number, dominoNames, userImageId);
    }

    @Override
    public <R> R accept(final Visitor<R> visitor) {
        return visitor.visit(this);
    }

    public static TypeAdapter<VvvCardPass> typeAdapter(Gson gson) {
        return new $AutoValue_VvvCardPass.GsonTypeAdapter(gson);
    }
}
