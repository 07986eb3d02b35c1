package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.AppointmentEntity;

import java.util.List;

/**
 * Adds a list screen contract to BaseView whose items are AppointmentEntity.AppointmentPost. It
 * has the same loading, refresh and completion trio as the other list views here. Its per-item
 * methods identify the affected row by an int position, so the implementation's list and the
 * caller's indices have to stay in step.
 */
public interface GuanJiaRecommendListView extends BaseView {
    void changeLoadingStatus();

    void notifyDataSetChangedList(List<AppointmentEntity.AppointmentPost> beckoningRankingEntityArrayList);

    void allComplete();

    /**
     * The int is used as an index into the displayed list, and nothing in the signature bounds it.
     */
    void notifyPositionView(int opsition);

    /**
     * The post and its index travel together, so the position passed later to
     * commentSuccessHideInputView should be the same index.
     */
    void showCommentInputView(AppointmentEntity.AppointmentPost appointmentPost, int position);

    void commentSuccessHideInputView(int position);

    /**
     * This passes the same post-plus-index pair as showCommentInputView.
     */
    void goSelectPhoto(AppointmentEntity.AppointmentPost data, int position);
}
