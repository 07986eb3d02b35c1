/*
 * Shows the user's friends in a paged list with pull-to-refresh and load-more, and starts a voice
 * call to the friend whose item is tapped. MyFriendsListPresenter owns the data list: the activity
 * asks it for pages and reacts to its callbacks. An item tap stores the chosen friend in
 * chattedEntity and calls findMyCoins. coinsGetSuccess then calls checkMyCoins, and
 * checkCoinsSuccess fills shared runtime state and opens SendVoiceCallActivity. When the presenter
 * reports no more pages, a butVipEntity row is appended to the end of the list.
 */
package com.caltenex.strangerchat.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.MyFriendsListAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.entity.FriendsEntity;
import com.caltenex.strangerchat.entity.LiaoRenEntity;
import com.caltenex.strangerchat.presenter.MyFriendsListPresenter;
import com.caltenex.strangerchat.utils.ChatTopicCallUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.MyFriendsListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.g.d;

import java.util.List;

public class MyFriendsListActivity extends MvpBaseFragmentActivity implements MyFriendsListView{

    @BindView(a = R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(a = R.id.my_friend_container)
    RecyclerView my_friend_container;
    @BindView(a = R.id.friend_apply_container)
    LinearLayout friend_apply_container;
    MyFriendsListAdapter myFriendsListAdapter;
    MyFriendsListPresenter myFriendsListPresenter;
    LinearLayoutManager linearLayoutManager;
    DividerItemDecoration dividerItemDecoration;
    /**
     * A placeholder row with a fixed uid. notifyDataSetChangedList adds it at the end or removes
     * it, depending on whether more pages can be loaded.
     */
    FriendsEntity butVipEntity;

    /**
     * Null until the first item tap. The tap sets it before the coin check starts, so
     * checkCoinsSuccess reads the friend chosen last.
     */
    FriendsEntity chattedEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friends_list);
        ButterKnife.a(this);

        // Also set again in onResume, so it points at this activity whenever it returns to the
        // foreground.
        MyActivityUtils.topStackActivity = this;

        initView();
    }

    private void initView(){
        butVipEntity = new FriendsEntity();
        butVipEntity.setUid("购买VIP");
        // attachView must run before the adapter is built, because the adapter is given the
        // presenter's getDataList.
        myFriendsListPresenter = new MyFriendsListPresenter();
        myFriendsListPresenter.attachView(this,this);

        myFriendsListAdapter = new MyFriendsListAdapter(MyFriendsListActivity.this,myFriendsListPresenter.getDataList());


        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.recycleview_diver_height_5);
        dividerItemDecoration.setDrawable(drawable);


        my_friend_container.setLayoutManager(linearLayoutManager);
        my_friend_container.addItemDecoration(dividerItemDecoration);
        my_friend_container.setAdapter(myFriendsListAdapter);

        // Any exception in the tap handler is swallowed, including an out-of-range position from
        // get. Because the event is recorded first, it can be logged even when no coin check
        // follows.
        myFriendsListAdapter.setOnItemClick(position -> {
            try {
                PublicFunction.getIstance().eventAdd("好友列表语音按钮点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());

                chattedEntity = myFriendsListPresenter.getDataList().get(position);
                myFriendsListPresenter.findMyCoins();
            }catch (Exception e){

            }

        });
        smart_refresh_layout.f(false);
        // The casts pick which overload of a receives each lambda. The first requests a
        // Constant.REFLASH page, the second a Constant.LOADMORE page.
        smart_refresh_layout.a((d) refreshLayout -> {
            smart_refresh_layout.b(true);
            myFriendsListPresenter.getFriendData(Constant.REFLASH);
        });
        smart_refresh_layout.a((com.scwang.smartrefresh.layout.g.b) refreshLayout -> {
            myFriendsListPresenter.getFriendData(Constant.LOADMORE);
        });
        smart_refresh_layout.k();
    }

    @OnClick(a = {R.id.friend_apply_container})
    public void OnClick(View v){
        // Only friend_apply_container is handled. It opens FragmentContainerActivity with
        // "FriendsApplyFragment" as its extra.
        switch (v.getId()){
            case R.id.friend_apply_container:
                PublicFunction.getIstance().eventAdd("点击好友申请", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                MyActivityUtils.startActivity(MyFriendsListActivity.this, FragmentContainerActivity.class, "FriendsApplyFragment");
                break;
        }
    }

    @Override
    public void allComplete() {
        smart_refresh_layout.b(false);
    }

    @Override
    public void notifyDataSetChangedList(List<FriendsEntity> list) {
        // Mutates the caller's list in place. Example: with three friends and getLoadMore false,
        // the nickname becomes getNotVipTips and the entry is appended, giving four rows. A repeat
        // call sees contains true and does not add it twice. Once getLoadMore turns true, the
        // entry is removed again.
        if(myFriendsListPresenter.getLoadMore()){
            butVipEntity.setNickname("");
            // contains and remove rely on FriendsEntity.equals, which runs after the nickname has
            // just been changed.
            if(list.contains(butVipEntity)) {
                list.remove(butVipEntity);
            }
            smart_refresh_layout.b(true);
        }else{
            butVipEntity.setNickname(myFriendsListPresenter.getNotVipTips());
            if(!list.contains(butVipEntity)) {
                list.add(butVipEntity);
            }
            smart_refresh_layout.b(false);
        }
        // Guarded because this callback may arrive before initView has created the adapter.
        if(myFriendsListAdapter != null) {
            myFriendsListAdapter.refreshData(list);
        }
    }

    @Override
    public void changeLoadingStatus() {
        smart_refresh_layout.g();
        smart_refresh_layout.h();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into a destroyed activity.
        if(myFriendsListPresenter != null) {
            myFriendsListPresenter.detachView();
        }
    }

    @Override
    public void coinsGetFaile() {

    }

    @Override
    public void coinsGetSuccess() {
        // A successful coin fetch goes straight into the coin check, whose result arrives in
        // checkCoinsSuccess.
        myFriendsListPresenter.checkMyCoins();
    }

    @Override
    public void checkCoinsSuccess(Boolean result) {
        // Builds a LiaoRenEntity from the chosen friend with score "0" and empty city and talk. It
        // also sets the call target with VoiceType. Both shared slots in RuntimeVariableUtils are
        // filled before SendVoiceCallActivity starts, so they must stay ahead of startActivity.
        if (chattedEntity != null) {
            LiaoRenEntity liaoRenEntity = new LiaoRenEntity();
            liaoRenEntity.setScore("0");
            liaoRenEntity.setHeadImg(chattedEntity.getHeadImg());
            liaoRenEntity.setNickname(chattedEntity.getNickname());
            liaoRenEntity.setUid(chattedEntity.getUid());
            liaoRenEntity.setCity("");
            liaoRenEntity.setTalk("");
            ChatTopicCallUtils.getInstance().setTargetUserInfo(chattedEntity.getUid(), chattedEntity.getSex(), CustomMessageType.VoiceType);


            RuntimeVariableUtils.getInstace().currentCallRecommendUserEntity = liaoRenEntity;
            RuntimeVariableUtils.getInstace().currentVoiceId = chattedEntity.getUid();
            MyActivityUtils.startActivity(MyFriendsListActivity.this, SendVoiceCallActivity.class,"SEND_REQUEST_CALL");
        }else {
            // Reached when no item has been tapped yet, since chattedEntity starts as null.
            showMessageTips("数据异常");
        }
    }

    @Override
    public void deleteFaile() {

    }

    @Override
    public void deleteSuccess(int position) {
        // Redraws from the presenter's whole list; the position argument is not used here.
        if(myFriendsListAdapter != null){
            myFriendsListAdapter.refreshData(myFriendsListPresenter.getDataList());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }
}
