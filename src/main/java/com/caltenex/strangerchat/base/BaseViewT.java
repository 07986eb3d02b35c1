/*
 * Extends BaseView with list callbacks for new data, loading-state changes and completion.
 */
package com.caltenex.strangerchat.base;

import java.util.List;

public interface BaseViewT<T> extends BaseView {

    void notifyDataSetChangedList(List<T> entityCollectDataList);

    void changeLoadingStatus();

    void allComplete();

}
