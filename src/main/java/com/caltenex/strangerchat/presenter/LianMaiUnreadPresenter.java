/*
 * Loads pages of LianMaiDianTaiEntity records through LianMaiUnreadModel and hands them to the
 * LianMaiUnreadView, which reads the model's list through getGongGaoEntityList.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.LianMaiDianTaiEntity;
import com.caltenex.strangerchat.model.LianMaiUnreadModel;
import com.caltenex.strangerchat.view.aviewinterface.LianMaiUnreadView;

import java.util.List;

public class LianMaiUnreadPresenter extends BaseContextPresenter<LianMaiUnreadView>
{
    LianMaiUnreadModel lianMaiUnreadModel;

    public LianMaiUnreadPresenter()
    {
        lianMaiUnreadModel = new LianMaiUnreadModel();
    }

    public List<LianMaiDianTaiEntity> getGongGaoEntityList()
    {
        return lianMaiUnreadModel.getGongGaoEntityList();
    }

    /**
     * Every outcome calls changeLoadingStatus first, so the view's loading state is reset whether
     * the page succeeds, fails, ends or errors; onComplete also reports allComplete and onError
     * reports netWorkError, while onFailure only resets.
     */
    public void pullTheNoticeList(int page)
    {
        lianMaiUnreadModel.getRankingData(page, new BaseCallBack<List<LianMaiDianTaiEntity>>()
        {
            @Override
            public void onSuccess(List<LianMaiDianTaiEntity> lianMaiDianTaiEntities)
            {
                // Skips view calls when the response arrives after the view has detached.
                if (isViewAttached())
                {
                    getView().changeLoadingStatus();
                    getView().notifyDataSetChangedList(lianMaiDianTaiEntities);
                }
            }

            @Override
            public void onFailure(String error)
            {
                if (isViewAttached())
                {
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onComplete()
            {
                if (isViewAttached())
                {
                    getView().changeLoadingStatus();
                    getView().allComplete();
                }
            }

            @Override
            public void onError(String error)
            {
                if (isViewAttached())
                {
                    getView().changeLoadingStatus();
                    getView().netWorkError();
                }
            }
        });
    }
}
