/*
 * Declares no members and extends the raw BaseContextPresenter without a view type.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseContextPresenter;

public class ChatSettingPresenter extends BaseContextPresenter {
}
