package com.ixdetec.bqmmsdk.emojikeyboard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a tab strip's saved state back in the order SavedState.writeToParcel wrote it: the
 * superclass state, then the current position.
 */
class SavedStateCreator implements Parcelable.Creator<PagerSlidingTabStrip.SavedState> {

    @Override
    public PagerSlidingTabStrip.SavedState createFromParcel(Parcel in) {
        Parcelable superState = in.readParcelable(PagerSlidingTabStrip.class.getClassLoader());
        PagerSlidingTabStrip.SavedState state = new PagerSlidingTabStrip.SavedState(superState);
        state.currentPosition = in.readInt();
        return state;
    }

    @Override
    public PagerSlidingTabStrip.SavedState[] newArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
