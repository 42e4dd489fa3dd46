/*
 * Holds one track as five immutable strings and moves it between processes. writeToParcel writes
 * artist, track, album, path and cover in that order, and CREATOR builds a new object by reading
 * them back in the same order into the constructor.
 */
package com.norvavel.pom.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One track as the player service reports it. It crosses the binder as its five strings, written
 * by writeToParcel and read back by CREATOR in the same order.
 */
public class Audio implements Parcelable
{
    private final String artistName;
    private final String trackName;
    private final String albumName;
    private final String path;
    private final String albumCover;

    public Audio(String artistName, String trackName, String albumName, String path, String albumCover)
    {
        this.artistName = artistName;
        this.trackName = trackName;
        this.albumName = albumName;
        this.path = path;
        this.albumCover = albumCover;
    }

    public String getArtistName()
    {
        return artistName;
    }

    public String getTrackName()
    {
        return trackName;
    }

    public String getAlbumName()
    {
        return albumName;
    }

    public String getPath()
    {
        return path;
    }

    public String getAlbumCover()
    {
        return albumCover;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Any field added or reordered here must be changed the same way in createFromParcel, because
     * a Parcel carries no field names and reads are positional. Null strings survive, since
     * writeString and readString both accept null.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(artistName);
        dest.writeString(trackName);
        dest.writeString(albumName);
        dest.writeString(path);
        dest.writeString(albumCover);
    }

    public static final Parcelable.Creator<Audio> CREATOR = new Parcelable.Creator<Audio>()
    {
        public Audio createFromParcel(Parcel in)
        {
            // Java evaluates the five readString calls left to right, so they line up with the
            // constructor's artist, track, album, path, cover order.
            return new Audio(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        public Audio[] newArray(int size)
        {
            return new Audio[size];
        }
    };
}
