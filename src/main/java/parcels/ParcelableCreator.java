/*
 * Rebuilds a TrackInfo from a Parcel by reading its fields in one fixed sequence, passing the
 * first six to the constructor and setting the other four afterwards.
 */
package parcels;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.mediaview.TrackInfo;

import java.io.Serializable;

/**
 * Parcelable creator; the only kind constructed is 13, TrackInfo, read back in the order
 * TrackInfo.writeToParcel writes.
 */
public final class ParcelableCreator implements Parcelable.Creator<TrackInfo> {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public TrackInfo createFromParcel(Parcel source) {
        int groupIndex = source.readInt();
        int trackIndex = source.readInt();
        int rendererIndex = source.readInt();
        String name = source.readString();
        // The flag travels as one byte, and any nonzero byte reads as true.
        boolean selected = source.readByte() != 0;
        int type = source.readInt();
        // The constructor takes type first although type was read sixth, so reordering these reads
        // to match the argument order would misread the parcel.
        TrackInfo track = new TrackInfo(type, groupIndex, trackIndex, rendererIndex, name, selected);
        track.language = source.readString();
        // Uri's class loader is passed so the Uri can be rebuilt from the parcel.
        track.uri = source.readParcelable(Uri.class.getClassLoader());
        track.payload = (Serializable) source.readSerializable();
        track.url = source.readString();
        return track;
    }

    @Override
    public TrackInfo[] newArray(int size) {
        return new TrackInfo[size];
    }
}
