/*
 * Video entry built from a MediaStore row through its Builder, carrying title, duration, date
 * taken, MIME type and dimensions on top of the base fields. It parcels the base fields followed
 * by its own, and formats the stored millisecond duration as minutes and seconds for display.
 */
package com.smart.system.commonlib.media;

import android.os.Parcel;

import java.util.Locale;

public class VideoMedia extends BaseMedia {
    private String title;

    private String duration;
    private String dateTaken;
    private String mimeType;
    private int width;
    private int height;

    private VideoMedia() {

    }

    /**
     * Reads title, duration, dateTaken and mimeType in the same order writeToParcel writes them,
     * after the base fields read by super.
     */
    protected VideoMedia(Parcel in) {
        super(in);
        title = in.readString();
        duration = in.readString();
        dateTaken = in.readString();
        mimeType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Zero or negative input gives 00:00. Hours are folded into minutes instead of shown
     * separately: 3,725,000 ms is 3725 s, which splits into 1 h, 2 min and 5 s and prints as
     * 62:05.
     */
    public String formatDuration(long mMillisecond) {
        if (mMillisecond <= 0) {
            return String.format(Locale.US, "%02d:%02d", 0, 0);
        }
        long totalSeconds = mMillisecond / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d", hours * 60 + minutes, seconds);
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * duration is the raw string from the cursor. Null or non-numeric text makes parseLong throw
     * NumberFormatException, which is caught so that display never fails.
     */
    public String getDurationText() {
        try {
            return formatDuration(Long.parseLong(this.duration));
        } catch (NumberFormatException e) {
            return "0:00";
        }
    }


    public String getTitle() {
        return title;
    }

    @Override
    public TYPE getType() {
        return TYPE.VIDEO;
    }

    @Override
    public String toString() {
        return "VideoMedia{" +
                "mTitle='" + title + '\'' +
                ", mWidth='" + width + '\'' +
                ", mHeight='" + height + '\'' +
                ", mDuration='" + duration + '\'' +
                ", mDateTaken='" + dateTaken + '\'' +
                ", mMimeType='" + mimeType + '\'' +
                ", mPath='" + path + '\'' +
                ", mId='" + id + '\'' +
                ", mSize='" + size + '\'' +
                '}';
    }

    /**
     * The order here must match the Parcel constructor: base fields first, then title, duration,
     * dateTaken and mimeType.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(duration);
        dest.writeString(dateTaken);
        dest.writeString(mimeType);
    }

    /**
     * Required by Parcelable so that VideoMedia objects can be rebuilt from a Parcel.
     */
    public static final Creator<VideoMedia> CREATOR = new Creator<VideoMedia>() {
        @Override
        public VideoMedia createFromParcel(Parcel in) {
            return new VideoMedia(in);
        }

        @Override
        public VideoMedia[] newArray(int size) {
            return new VideoMedia[size];
        }
    };


    /**
     * Only id and path are required; unset text fields stay null and an unset width or height
     * stays 0.
     */
    public static class Builder {
        private String title;
        private int width;
        private int height;
        private String duration;
        private String dateTaken;
        private String mimeType;
        private String path;
        private String id;
        private String size;

        public Builder(String id, String path) {
            this.id = id;
            this.path = path;
        }

        public VideoMedia build() {
            return new VideoMedia(this);
        }

        public Builder setDateTaken(String dateTaken) {
            this.dateTaken = dateTaken;
            return this;
        }

        public Builder setDuration(String duration) {
            this.duration = duration;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setSize(String size) {
            this.size = size;
            return this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }
    }

    /**
     * Copies every builder value. size belongs to the base class, so it is assigned here instead
     * of being passed to super.
     */
    public VideoMedia(Builder builder) {
        super(builder.id, builder.path);
        this.title = builder.title;
        this.width = builder.width;
        this.height = builder.height;
        this.duration = builder.duration;
        this.size = builder.size;
        this.dateTaken = builder.dateTaken;
        this.mimeType = builder.mimeType;
    }
}
