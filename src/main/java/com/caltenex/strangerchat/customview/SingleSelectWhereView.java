/*
 * String-typed WheelPicker used as the option wheel in SingleSelectDialog. Its constructors cover
 * creation in code and from layout attributes, and setSelectData hands a list to the inherited
 * setDataList.
 */
package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import java.util.List;

public class SingleSelectWhereView extends WheelPicker<String> {
    public SingleSelectWhereView(Context context) {
        super(context);

    }

    public SingleSelectWhereView(Context context, @Nullable AttributeSet attrs) {
        // The attribute constructor delegates with defStyleAttr 0, so no default style attribute
        // is applied.
        this(context, attrs, 0);

    }

    public SingleSelectWhereView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    /**
     * The list is passed straight through to setDataList, so whatever that method does with an
     * empty or null list applies here.
     */
    public void setSelectData(List<String> singleData) {
        this.setDataList(singleData);



    }

}
