/*
 * Adds no methods of its own, so an implementer only has to satisfy BaseView.
 */
package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;

public interface AppealView extends BaseView {
}
