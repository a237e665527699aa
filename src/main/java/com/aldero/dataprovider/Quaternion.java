/*
 * Holds four floats that cross process boundaries as a Parcelable, written and read as a single
 * float array. An all-zero value is treated as no device data.
 */
package com.aldero.dataprovider;

import android.os.Parcel;
import android.os.Parcelable;

public class Quaternion implements Parcelable {

    /**
     * Starts as four zeros, which isDeviceUsed reports as unused.
     */
    private float[] mValue = {0,0,0,0};

    public boolean isDeviceUsed(){
        // Only an exact zero in all four slots counts as unused; for example {0, 0, 0.001f, 0}
        // reports true.
        if (0 == mValue[0] && 0 == mValue[1] && 0 == mValue[2] && 0 == mValue[3]){
                return false;
        }else {
            return true;
        }
    }
    public Quaternion(Parcel source) {
        // Fills the existing four-element array in place, so the parcel must hold a float array of
        // length four.
        source.readFloatArray(mValue);
    }

    public Quaternion() {
    }

    public static final Creator<Quaternion> CREATOR = new Creator<Quaternion>() {
        @Override
        public Quaternion createFromParcel(Parcel source) {
            return new Quaternion(source);
        }

        @Override
        public Quaternion[] newArray(int size) {
            return new Quaternion[size];
        }
    };

    public void setValue(float[] value){
        // Copies element by element into the fixed four-slot array. An input shorter than four
        // leaves the trailing slots unchanged, and one longer than four throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < value.length; i++) {
            mValue[i] = value[i];
        }
    }

    public float[] getValue(){
        // Returns the backing array itself, so writes by the caller change this object.
        return mValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloatArray(mValue);
    }
}
