/*
 * Base for parcelable media items that hold an id, a file path and a size string, with each
 * subclass reporting its media type.
 */
package com.smart.system.commonlib.media;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseMedia implements Parcelable {
    protected String id;
    protected String path;
    protected String size;

    protected enum TYPE {
        IMAGE,
        VIDEO,
    }

    public BaseMedia() {

    }

    public BaseMedia(String id, String path) {
        this.id = id;
        this.path = path;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: path, id, size. Subclasses append
     * their own fields after these.
     */
    protected BaseMedia(Parcel in) {
        path = in.readString();
        id = in.readString();
        size = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(id);
        dest.writeString(size);
    }

    public String getPath() {
        return path;
    }

    public abstract TYPE getType();

}
