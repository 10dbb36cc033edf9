/*
 * Reads and writes nullable dates and enums in a Parcel; each read must be paired with its write
 * in the same order.
 */
package app.util;

import android.os.Parcel;

import java.util.Date;

public abstract class ParcelUtils {

    // -1 marks a null date
    public static Date readDate(Parcel parcel) {
        long time = parcel.readLong();
        return time != -1L ? new Date(time) : null;
    }

    public static void writeDate(Parcel parcel, Date date) {
        parcel.writeLong(date != null ? date.getTime() : -1L);
    }

    public static  <T extends Enum<T>> T readEnum(Parcel parcel, Class<T> cls) {
        String name = parcel.readString();
        // An unknown name makes Enum.valueOf throw IllegalArgumentException; a null string reads
        // back as null.
        return name != null ? Enum.valueOf(cls, name) : null;
    }

    public static  <T extends Enum<T>> void writeEnum(Parcel parcel, T value) {
        parcel.writeString(value != null ? value.name() : null);
    }
}
