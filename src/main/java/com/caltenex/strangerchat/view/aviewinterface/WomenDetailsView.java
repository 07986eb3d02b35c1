package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.customview.MyOtherDialog;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.entity.UMulti;
import com.caltenex.strangerchat.entity.UserInfoEntity;

import java.util.List;

/**
 * Adds the widest contract in this package to BaseView. It covers profile setup from
 * UserInfoEntity, photos as UMulti, an AppointmentEntity.AppointmentPost list with per-index
 * actions, QuanQuanDynamicEntity data, a MikeEntity result, purchase outcomes and QQ or WeiXin
 * contact controls. It is the only interface here with methods that return values, isview and
 * getCheckCount, so a caller can read state back from the implementation as well as push it in.
 */
public interface WomenDetailsView extends BaseView {

    void setLike(boolean like);

    void showCommentInputView(AppointmentEntity.AppointmentPost appointmentPost, int posit);

    void changeComment();

    /**
     * The flag is a primitive boolean and cannot be null.
     */
    void setLayoutMask(boolean visible);

    void initmView(UserInfoEntity userInfoEntity);

    /**
     * setMike, setRz, hasPhoto and burstIsPublick all take the same UserInfoEntity type, so one
     * fetched entity can feed each of them.
     */
    void setMike(UserInfoEntity userInfoEntity);

    void setRz(UserInfoEntity data);

    void setPhotoGrid(List<UMulti> urlList);

    void coinBuyGoodSucess();

    void silverBuyGoodSuccess();

    void hasPhoto(UserInfoEntity data);

    /**
     * The position is an index into the list last passed to setAppointMentList, and it is not
     * range-checked here.
     */
    void likeTheparty(int position);

    void baomingParty(int position);

    void setAppointMentList(List<AppointmentEntity.AppointmentPost> appointmentPostList);

    /**
     * This returns a boolean to the caller, unlike almost every other member in these views.
     */
    boolean isview();

    void setView();

    void finishiActivity();

    void showPageMask();

    void allComplete();

    /**
     * The post and index pair should match the same row, as in showCommentInputView.
     */
    void selectBaomingImg(AppointmentEntity.AppointmentPost data, int position);

    void burstIsPublick(UserInfoEntity data);

    /**
     * The int selects a contact type whose values this interface does not define, and enabled is a
     * primitive boolean.
     */
    void setQQorWeiXin(int type, boolean enabled);

    /**
     * Pairs with getCheckCount: whatever String is set here is what the implementation can hand
     * back there.
     */
    void setCheckCount(String type);

    void setQuanquanData(List<QuanQuanDynamicEntity>  quanquanData);

    void clickTalk();

    /**
     * The type is a boxed Integer, so null can arrive and must be checked before unboxing.
     */
    void setType(Integer type);

    void clickCheckWx();

    /**
     * This returns a String, and the signature does not rule out null or an empty value.
     */
    String getCheckCount();

    void clickCheckQQ();

    /**
     * The int and boolean arrive together, so the implementation gets the count and the checked
     * state in one call.
     */
    void hasQQorWeiXin(int opensWeixinReadNum, boolean checked);

    void findMikeSuccess(MikeEntity mikeEntity);

    /**
     * The dialog is a MyOtherDialog from the customview package.
     */
    void setDialog(MyOtherDialog Dialog);

    void setClock(boolean opensWeixinReadNum);

    /**
     * The coin count is a boxed Integer and may be null, as in
     * StartMatchingUserView.findMyCoinsSuccess.
     */
    void findMyCoinsSuccess(Integer coins);
}
