/*
 * Declares callbacks to update the shown city and reveal the list view.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

public interface HomePageView extends BaseView {

    void changeCity(String city);

    void showListDataView();
}
