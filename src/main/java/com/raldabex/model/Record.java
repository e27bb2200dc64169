/*
 * A Parcelable value for one word row, so a Record can be written into a Parcel and rebuilt from
 * it; the four fields go through the parcel in one fixed order.
 */
package com.raldabex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One dictionary word: its row id, its Urdu and English forms, and for favourites and history
 * the language it was saved in (is_urdu: 0 Urdu, 1 English).
 */
public class Record implements Parcelable {

    public int id;
    public int isUrdu;
    public String urduWord;
    public String engWord;

    public Record(int id, String urduWord, String engWord) {
        // Words built without a language get isUrdu 0.
        this(id, 0, urduWord, engWord);
    }

    public Record(int id, int isUrdu, String urduWord, String engWord) {
        this.id = id;
        this.isUrdu = isUrdu;
        this.urduWord = urduWord;
        this.engWord = engWord;
    }

    /**
     * Reads id, isUrdu, urduWord and engWord in exactly the order writeToParcel writes them;
     * changing one order without the other mixes up the fields.
     */
    protected Record(Parcel in) {
        id = in.readInt();
        isUrdu = in.readInt();
        urduWord = in.readString();
        engWord = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(isUrdu);
        dest.writeString(urduWord);
        dest.writeString(engWord);
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    /**
     * Android rebuilds Records from a parcel through this static field, which must keep the name
     * CREATOR.
     */
    public static final Creator<Record> CREATOR = new Creator<Record>() {
        @Override
        public Record createFromParcel(Parcel in) {
            return new Record(in);
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };
}
