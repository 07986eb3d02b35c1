package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;

/**
 * Adds no methods, so an implementer only has to satisfy BaseView.
 */
public interface RedPackageSettingView extends BaseView {
}
