/*
 * Declares no methods beyond BaseView and serves as a distinct view type.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

public interface MessageCenterView extends BaseView {

}
