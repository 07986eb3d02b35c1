package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.entity.UMulti;
import com.caltenex.strangerchat.entity.UserInfoEntity;

import java.util.List;

/**
 * Adds profile-detail members to BaseView: a like flag, a UserInfoEntity for the main view and for
 * photo presence, a UMulti photo list and an AppointmentEntity.AppointmentPost list. Several
 * methods also take an int position into that list. Each post-and-position pair has to refer to
 * the same item in the list last passed to setAppointMentList.
 */
public interface ManDetailsView extends BaseView {
    void setLike(boolean like);

    void initmView(UserInfoEntity userInfoEntity);

    void changeCommentList();

    /**
     * The position is an index into the appointment list, and the interface does not check its
     * range.
     */
    void likeTheparty(int position);

    void baomingParty(int position);

    void setPhotoGrid(List<UMulti> umultiArrayList);

    /**
     * This takes the full UserInfoEntity rather than a flag, so the implementation decides from it
     * whether photos exist.
     */
    void hasPhoto(UserInfoEntity userInfoEntity);

    void setAppointMentList(List<AppointmentEntity.AppointmentPost> appointmentPosts);

    /**
     * The post and its index are passed together so the implementation can update that row without
     * searching for it.
     */
    void showCommentInputView(AppointmentEntity.AppointmentPost appointmentPost, int posit);

    void selectBaomingImg(AppointmentEntity.AppointmentPost appointmentPost, int posit);
}
