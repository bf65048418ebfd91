/*
 * Rebuilds a LatLng from a parcel written as tagged fields: createFromParcel reads the header to
 * learn where the record ends, scans field headers up to that offset, keeps the two coordinates,
 * skips the rest, then builds the LatLng.
 */
package maps.parcel;

import parcelreader.ParcelFieldReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class LatLngCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelFieldReader.validateHeader(parcel);
        // A coordinate whose field is absent stays 0.0; if a field appears twice, the later value
        // wins.
        double latitude = 0.0d;
        double longitude = 0.0d;
        // Field 2 holds the latitude, field 3 the longitude; anything else is skipped.
        while (parcel.dataPosition() < end) {
            int header = ParcelFieldReader.readFieldHeader(parcel);
            int fieldId = ParcelFieldReader.fieldIdOf(header);
            if (fieldId == 2) {
                latitude = ParcelFieldReader.readDoubleField(parcel, header);
            } else if (fieldId != 3) {
                ParcelFieldReader.skipField(parcel, header);
            } else {
                longitude = ParcelFieldReader.readDoubleField(parcel, header);
            }
        }
        ParcelFieldReader.checkEnd(parcel, end);
        // LatLng clamps latitude to -90..90 and wraps longitude, so a stored longitude of 190.0
        // comes back as -170.0.
        return new LatLng(latitude, longitude);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LatLng[i];
    }
}
