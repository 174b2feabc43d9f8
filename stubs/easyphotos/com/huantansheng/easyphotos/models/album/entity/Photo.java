/* Stand-in for EasyPhotos' Photo (outside library, not served here): one picked picture as the app reads it
   from the picker's result list, Parcelable. */
package com.huantansheng.easyphotos.models.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This stub parcels only name, path, size, type and selectedOriginal, while the library's Photo
 * holds more fields, such as width and height.
 */
public class Photo implements Parcelable {
    public String name;
    public String path;
    public long size;
    public String type;
    public boolean selectedOriginal;

    protected Photo(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        type = in.readString();
        selectedOriginal = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeString(type);
        dest.writeByte((byte) (selectedOriginal ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
