/*
 * Parcelable wrapper around a cloud messaging Intent that reads message fields from the intent's
 * extras and writes the intent into a parcel as field 1.
 */
package messenger;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class CloudMessage extends Se.a_2 {
    public static final Parcelable.Creator<CloudMessage> CREATOR = new CloudMessageCreator();
    final Intent intent;

    public CloudMessage(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getMessageId() {
        String messageId = intent.getStringExtra("google.message_id");
        // Falls back to the unprefixed key only when the prefixed one is absent.
        return messageId == null ? intent.getStringExtra("message_id") : messageId;
    }

    /** Gets the product ID specified for the message, or null if it is not set. */
    final Integer getProductId() {
        // Checked first because getIntExtra returns the default 0 for a missing key, which could
        // not be told apart from a stored 0.
        if (intent.hasExtra("google.product_id")) {
            return intent.getIntExtra("google.product_id", 0);
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int parcelSize = Se.c_2.a(out);
        Se.c_2.m(out, 1, intent, flags, false);
        Se.c_2.b(out, parcelSize);
    }
}
