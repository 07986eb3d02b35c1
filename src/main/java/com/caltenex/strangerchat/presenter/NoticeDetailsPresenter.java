/*
 * Fetches pages of notices through the model and hands each page to the view. The model keeps the
 * list that getGongGaoEntityList exposes. Every callback outcome first calls changeLoadingStatus,
 * so the loading state is reset on success, completion, failure and error alike.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.GongGaoEntity;
import com.caltenex.strangerchat.model.NoticeDetailsModel;
import com.caltenex.strangerchat.view.aviewinterface.NoticeDetailsView;

import java.util.List;

public class NoticeDetailsPresenter extends BaseContextPresenter<NoticeDetailsView> {
    NoticeDetailsModel noticeDetailsModel = new NoticeDetailsModel();

    public List<GongGaoEntity> getGongGaoEntityList(){
        return noticeDetailsModel.getGongGaoEntityList();
    }


    public void pullTheNoticeList(int page){
        // The page number goes unchanged to the model's getRankingData. Results arriving after the
        // view detaches are dropped by the isViewAttached checks.
        noticeDetailsModel.getRankingData(page, new BaseCallBack<List<GongGaoEntity>>() {
            @Override
            public void onSuccess(List<GongGaoEntity> gongGaoEntities) {
                if (isViewAttached()){
                    getView().changeLoadingStatus();
                    getView().notifyDataSetChangedList(gongGaoEntities);
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()){
                    getView().changeLoadingStatus();
                    getView().allComplete();
                }
            }

            // Failure only resets the loading state and shows nothing. onError also calls
            // netWorkError.
            @Override
            public void onFailure(String message) {
                if (isViewAttached()){
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()){
                    getView().changeLoadingStatus();
                    getView().netWorkError();
                }
            }
        });
    }
}
