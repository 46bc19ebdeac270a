package app.mediaview;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import parcels.ParcelableCreator;

public final class TrackInfo implements Parcelable, Serializable {
    public static final Parcelable.Creator<TrackInfo> CREATOR = new ParcelableCreator(13);
    public Serializable payload;
    public String name;
    public String language;
    public boolean selected;
    public int trackType;
    public int groupIndex;
    public int trackIndex;
    public int rendererIndex;
    /** Not kept when the track travels in a Serializable extra (a track list); url still is. */
    public transient Uri uri;
    /** Address of a side-loaded subtitle. */
    public String url;

    public int describeContents() {
        return 0;
    }

    /**
     * Parcel data is read back in write order, so this sequence must match the reader behind
     * CREATOR.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupIndex);
        dest.writeInt(trackIndex);
        dest.writeInt(rendererIndex);
        dest.writeString(name);
        // Selected is stored as a single byte, 1 or 0.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(trackType);
        dest.writeString(language);
        dest.writeParcelable(uri, flags);
        dest.writeSerializable(payload);
        dest.writeString(url);
    }

    /**
     * Indexes start at -1 and trackType at 0.
     */
    public TrackInfo(String name) {
        groupIndex = -1;
        trackIndex = -1;
        rendererIndex = -1;
        this.name = name;
    }

    /**
     * Sets trackType to 3 and keeps the payload for parceling.
     */
    public TrackInfo(String name, Serializable payload) {
        groupIndex = -1;
        trackIndex = -1;
        rendererIndex = -1;
        this.name = name;
        trackType = 3;
        this.payload = payload;
    }

    public TrackInfo(int trackType, String name) {
        rendererIndex = -1;
        groupIndex = -1;
        trackIndex = -1;
        this.name = name;
        this.trackType = trackType;
    }

    /**
     * The "OFF" entry, with indexes -1 and trackType 3.
     */
    public TrackInfo() {
        groupIndex = -1;
        trackIndex = -1;
        rendererIndex = -1;
        this.name = "OFF";
        trackType = 3;
    }

    public TrackInfo(int trackType, int groupIndex, int trackIndex, int rendererIndex, String name, boolean selected) {
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.rendererIndex = rendererIndex;
        this.name = name;
        this.trackType = trackType;
        // The last argument is stored in selected as given.
        this.selected = selected;
    }

    // leaves every field at its default value
    public TrackInfo(int value) {
    }

    /**
     * Null or empty names both display as "N/A", so such tracks compare equal by display name.
     */
    public String getDisplayName() {
        return null != name && !name.isEmpty() ? name : "N/A";
    }

    /** The name as given (null or blank when the track has none). */
    public String getLabel() {
        return name;
    }
}
