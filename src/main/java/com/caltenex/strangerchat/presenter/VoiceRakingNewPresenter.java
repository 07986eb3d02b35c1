/*
 * Manages the voice ranking screen. It exposes the model's cached lists and current page, keeps
 * the model's context in step with the attached view, and drives location lookup and upload. The
 * model gets the context in attachView, so calls that rely on it should come after attachView.
 */
package com.caltenex.strangerchat.presenter;

import android.content.Context;

import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.VoiceRankingEntity;
import com.caltenex.strangerchat.model.VoiceRakingNewModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.view.aviewinterface.VoiceRakingNewView;

import java.util.List;

public class VoiceRakingNewPresenter extends BaseContextPresenter<VoiceRakingNewView> {
    VoiceRakingNewModel voiceRakingNewModel = new VoiceRakingNewModel();


   /**
    * Returns the model's recommended-user list, unchanged, as the screen's initial data.
    */
   public List<VoiceRankingEntity> getInitData(){
       return voiceRakingNewModel.getRecommendUserEntityList();
   }

    public int getCurrentPage(){
        return voiceRakingNewModel.getCurrentPage();
    }

   /**
    * Returns the model's separate three-entity list.
    */
   public List<VoiceRankingEntity> getThreeEntityList(){
       return voiceRakingNewModel.getThreeEntityList();
   }

    @Override
    public void attachView(Context context, VoiceRakingNewView view) {
        // super.attachView runs first so that getContext returns the newly attached context when
        // it is passed to the model.
        super.attachView(context, view);
        voiceRakingNewModel.setContext(getContext());
    }

    /**
     * Only re-sends the current context to the model.
     */
    public void getRankingData(int page,String location){
        voiceRakingNewModel.setContext(getContext());
    }


    public void startLocation(){
        // Rebuilds the model if the field is null, so location calls always have a model to use.
        if (voiceRakingNewModel==null){
            voiceRakingNewModel = new VoiceRakingNewModel();
        }
        try {
            // A found location goes straight to the view without an attach check. On error, a
            // dialog is shown whose button closes it only once location services are enabled, and
            // otherwise shows a toast asking the user to enable them.
            voiceRakingNewModel.startLocation(getContext(), toLocation -> {
                getView().locationSuccess(toLocation);
            }, errorEntity -> {
                DialogUtils.getInstance().showNoLocationTipsDialog(getContext(), v -> {
                    if (PublicFunction.getIstance().isLocationEnabled(getContext())) {
                        DialogUtils.getInstance().hideNoLocationTipsDialog();
                    } else {
                        MyToast.showShortMsg("请先打开位置信息或定位服务后再重试");
                    }
                });
            });

        } catch (Exception e) {
        }
    }


    public void updateUserLocation(){
        if (voiceRakingNewModel==null){
            voiceRakingNewModel = new VoiceRakingNewModel();
        }
        // Delegates the upload to the model, which supplies the location data itself, since none
        // is passed from here.
        voiceRakingNewModel.uploadUserLocation();
    }


}
