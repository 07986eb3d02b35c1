/*
 * Declares success and failure callbacks for loading topic tag data, delivered as a
 * ChatTopicsEntity, and for setting a tag.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.ChatTopicsEntity;

public interface ChatTopicsFragmentView extends BaseView {

    void tagDataGetSuccess(ChatTopicsEntity entity);

    void tagDataGetFaile();

    void tagSetSuccess();

    void tagSetFaile();
}
