/*
 * Shows the user's novice and daily task lists and an optional banner, and marks tasks as
 * claimable from cached sign-in flags. onCreate binds views, attaches a TaskPresenter and calls
 * setStartData, which asks the presenter for tasks and the banner; results return through the
 * TaskView callbacks setTask and setBanner. setTask runs checkTask, checkTaskAll and sortTask in
 * that order on the shared taskListEntity. Each of these changes statuses or progress text and
 * then pushes the lists to the two adapters. The kept banner entity drives the click handler,
 * which opens a page chosen by its action string.
 */
package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.TaskAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.NoScrollListView;
import com.caltenex.strangerchat.customview.SelfAdaptionImageView;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.TaskEntity;
import com.caltenex.strangerchat.entity.TaskListEntity;
import com.caltenex.strangerchat.presenter.TaskPresenter;
import com.caltenex.strangerchat.utils.GlideRoundTransform;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.TaskView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TaskActivity extends MvpBaseFragmentActivity implements TaskView {
    /**
     * Holds both lists the adapters display. checkTaskAll may swap them, so 'disposable' always
     * means whatever the top container shows.
     */
    private TaskListEntity taskListEntity; //任务列表实体
    private TaskPresenter taskPresenter;
    /**
     * disposableAdapter feeds top_task_container and dailyAdapter feeds down_task_container; both
     * are built on their first refresh.
     */
    private TaskAdapter disposableAdapter;
    private TaskAdapter dailyAdapter;
    @BindView(a = R.id.top_task_title)
    TextView top_task_title; //上面的任务标题
    @BindView(a = R.id.down_task_title)
    TextView down_task_title; //下面的任务标题
    @BindView(a = R.id.top_task_container)
    NoScrollListView top_task_container; //上方的任务列表容器
    @BindView(a = R.id.down_task_container)
    NoScrollListView down_task_container; //下方的任务列表容器
    @BindView(a = R.id.wallet_coin_status_bar)
    FrameLayout wallet_coin_status_bar; //根布局
    @BindView(a = R.id.banner_container)
    FrameLayout banner_container; //广告位根布局
    @BindView(a = R.id.banner_img)
    SelfAdaptionImageView banner_img; //广告位图片
    private OperationalLocationEntity operationalLocationEntity; //运营位实体

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        ButterKnife.a(this);
        taskPresenter = new TaskPresenter();
        // The presenter must be attached before setStartData, which immediately calls getTask and
        // getBanner on it.
        taskPresenter.attachView(this,this);
        PublicFunction.getIstance().eventAdd("进入了任务页", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
        setStartData();
    }

    private void setStartData(){
        taskPresenter.getTask();
        taskPresenter.getBanner();
        top_task_container.setDivider(null);
        down_task_container.setDivider(null);
        ((LinearLayout.LayoutParams)wallet_coin_status_bar.getLayoutParams()).topMargin = PublicFunction.getIstance().getStatusBarHeight(this);
        // Only setBanner with a non-null entity makes it visible again, so without banner data
        // banner_img cannot be tapped.
        banner_container.setVisibility(View.GONE); //有广告数据时再显示
        if(PublicFunction.getIstance().checkIsCompleteChatTask())
            PublicFunction.getIstance().performTask(RuntimeVariableUtils.TaskType.DAILY_TALK,this);
    }


    /**
     * 获取到任务列表数据
     */
    @Override
    public void setTask(TaskListEntity taskListEntity) {
        // The entity is changed in place by the three steps below. Each step refreshes the
        // adapters, and the refresh at the end of sortTask is the one that shows the sorted order.
        this.taskListEntity = taskListEntity;
        checkTask(); //检查各个任务是否可以领取
        checkTaskAll(); //检查是否看了全部的新手任务，如果全部看了，则是现在是每日任务
        sortTask();//排序
    }

    /**
     * 设置广告数据
     */
    @Override
    public void setBanner(OperationalLocationEntity operationalLocationEntity) {
        // The rounded-corner transform with argument 5 is built even for a null entity. In that
        // case nothing is loaded and any earlier entity is kept.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(new GlideRoundTransform(this,5));
        if(operationalLocationEntity!=null) {
            banner_container.setVisibility(View.VISIBLE);
            Glide.with(this).load(operationalLocationEntity.getImg()).apply(requestOptions).into(banner_img);
            this.operationalLocationEntity = operationalLocationEntity;
        }
    }

    /**
     * 对任务列表里的任务进行排序，可以领取放在最上边
     */
    private void sortTask(){
        //每日任务排序
        Collections.sort(taskListEntity.getDaily(), new Comparator<TaskEntity>() {
            @Override
            public int compare(TaskEntity o1, TaskEntity o2) {
                // Tasks with status 2 (claimable) go first: if o1 is 2 it sorts before o2, else if
                // o2 is 2 it sorts after. Otherwise o1 goes before an o2 of status 1; e.g. o1=0,
                // o2=1 gives -1, while o1=1, o2=0 gives 0.
                if(o1.getStatus()==2)
                    return -1;
                else if(o2.getStatus()==2)
                    return 1;
                else if(o2.getStatus()==1)
                    return -1;
                return 0;
            }
        });
        //新手任务排序
        Collections.sort(taskListEntity.getDisposable(), new Comparator<TaskEntity>() {
            @Override
            public int compare(TaskEntity o1, TaskEntity o2) {
                // Same ordering as the daily comparator, applied to the novice list.
                if(o1.getStatus()==2)
                    return -1;
                else if(o2.getStatus()==2)
                    return 1;
                else if(o2.getStatus()==1)
                    return -1;
                return 0;
            }
        });

        setDailyTask(); //设置每日任务数据
        setDisposeableTask(); //设置新手任务数据

    }

    /**
     * 检查是否是用户已经领取完全部新手任务
     */
    private void checkTaskAll(){
        // Status 0 and 2 both count as unfinished. Only a novice list in which every task has some
        // other status, such as 1 (claimed), reaches the swap below; an empty list reaches it too.
        for(int i = 0;i<taskListEntity.getDisposable().size();i++){ //新手任务，只要有一个没领取的，就直接返回
            if(taskListEntity.getDisposable().get(i).getStatus()==0||taskListEntity.getDisposable().get(i).getStatus()==2)
                return;
        }
        //看了一遍没退出，都是已完成的，那么现在是每日任务
        top_task_title.setText("每日任务");
        down_task_title.setText("新手任务");
        // Swaps the two lists, so the daily tasks move into the top container under the daily
        // title and the novice tasks drop to the bottom. The adapters are then refreshed with the
        // swapped lists.
        List<TaskEntity> taskEntityList = taskListEntity.getDisposable();
        taskListEntity.setDisposable(taskListEntity.getDaily());
        taskListEntity.setDaily(taskEntityList);
        setDailyTask(); //设置每日任务数据
        setDisposeableTask(); //设置新手任务数据
    }


    /**
     * 核对是否有可完成的任务
     */
    private void checkTask() {
        // The novice sign-in task (id 2) is either marked claimable or shown with checkCount out
        // of 3 as progress, e.g. checkCount 1 gives '1/3'.
        if(RuntimeVariableUtils.getInstace().userSignDataEntity.isHasDisposableCheck())
            setDisposeableTrue(2); //设置新手签到任务可领取
        else{
            for(int i = 0;i<taskListEntity.getDisposable().size();i++){//设置完成度
                if(taskListEntity.getDisposable().get(i).getTaskId() == 2){
                    taskListEntity.getDisposable().get(i).setAchieveCount(RuntimeVariableUtils.getInstace().userSignDataEntity.getCheckCount()+"/3");
                }
            }
        }
        // Each flag below marks one task id claimable: like→3, pay→4 and phone→1 in the novice
        // list, and gift→6, talk→8 and mike→5 in the daily list.
        if(RuntimeVariableUtils.getInstace().userSignDataEntity.isHasLike())
            setDisposeableTrue(3);
        if(RuntimeVariableUtils.getInstace().userSignDataEntity.isHasPay())
            setDisposeableTrue(4);
        if(RuntimeVariableUtils.getInstace().userSignDataEntity.isHasPhone())
            setDisposeableTrue(1); //更新手机号任务完成度
        if(RuntimeVariableUtils.getInstace().userSignDataEntity.isHasDailyCheck())
            setDailyTrue(7);
        else{
            // When the daily sign-in flag is not set, task id 7 shows checkCount out of 10, e.g. 4
            // gives '4/10'.
            for(int i = 0;i<taskListEntity.getDaily().size();i++){//设置完成度
                if(taskListEntity.getDaily().get(i).getTaskId() == 7){
                    taskListEntity.getDaily().get(i).setAchieveCount(RuntimeVariableUtils.getInstace().userSignDataEntity.getCheckCount()+"/10");
                }
            }
        }
        if(RuntimeVariableUtils.getInstace().userSignDataEntity.isHasSendGift())
            setDailyTrue(6);
        if(RuntimeVariableUtils.getInstace().userSignDataEntity.isHasTalk())
            setDailyTrue(8);
        if(RuntimeVariableUtils.getInstace().userSignDataEntity.isDailyMike())
            setDailyTrue(5);
        // After the flag checks, phone task id 1 with status 0 is forced to 2, so it shows as
        // claimable even when isHasPhone was false; status 1 is left as is.
        for(int i = 0;i<taskListEntity.getDisposable().size();i++) { //手机号任务未完成时显示为可领取
            if (taskListEntity.getDisposable().get(i).getTaskId() == 1&&taskListEntity.getDisposable().get(i).getStatus()==0) {
                taskListEntity.getDisposable().get(i).setStatus(2);
            }
        }
        setDailyTask();
        setDisposeableTask();
    }

    /**
     * 设置每日任务可领取
     */
    private void setDailyTrue(Integer taskId){
        af.e("设置任务"+taskId+"可领取");
        // Only the first task with a matching id changes, and one already claimed (status 1) is
        // left alone. Otherwise its status becomes 2 and its progress is set to full: ids 2 and 8
        // give '3/3', id 7 gives '10/10', and any other id gives '1/1'. E.g. setDailyTrue(7) on a
        // status-0 task gives status 2 and '10/10'. If no task matches, nothing changes.
        for(int i = 0;i<taskListEntity.getDaily().size();i++){
            if(taskListEntity.getDaily().get(i).getTaskId() == taskId){
                if(taskListEntity.getDaily().get(i).getStatus()==1)//是否已领取过
                    return;
                taskListEntity.getDaily().get(i).setStatus(2);
                if(taskListEntity.getDaily().get(i).getTaskId()==2)
                    taskListEntity.getDaily().get(i).setAchieveCount("3/3");
                else if(taskListEntity.getDaily().get(i).getTaskId()==7)
                    taskListEntity.getDaily().get(i).setAchieveCount("10/10");
                else if(taskListEntity.getDaily().get(i).getTaskId()==8)
                    taskListEntity.getDaily().get(i).setAchieveCount("3/3");
                else
                    taskListEntity.getDaily().get(i).setAchieveCount("1/1");
                return;
            }
        }
    }

    /**
     * 设置新手任务可领取
     */
    private void setDisposeableTrue(Integer taskId){
        // Same marking as setDailyTrue, but on the novice list; the list error is logged only when
        // the loop finds no task with this id.
        for(int i = 0;i<taskListEntity.getDisposable().size();i++){
            if(taskListEntity.getDisposable().get(i).getTaskId() == taskId){
                if(taskListEntity.getDisposable().get(i).getStatus()==1)//是否已领取过
                    return;
                taskListEntity.getDisposable().get(i).setStatus(2);
                if(taskListEntity.getDisposable().get(i).getTaskId()==2)
                    taskListEntity.getDisposable().get(i).setAchieveCount("3/3");
                else if(taskListEntity.getDisposable().get(i).getTaskId()==7)
                    taskListEntity.getDisposable().get(i).setAchieveCount("10/10");
                else if(taskListEntity.getDisposable().get(i).getTaskId()==8)
                    taskListEntity.getDisposable().get(i).setAchieveCount("3/3");
                else
                    taskListEntity.getDisposable().get(i).setAchieveCount("1/1");
                return;
            }
        }
        af.e("任务列表错误");
    }

    @OnClick(a = {R.id.wallet_coin_close, R.id.banner_img})
    public void simpleOnclik(View view){
        // Close finishes the activity. The banner case reads operationalLocationEntity, which
        // setBanner stores when it makes the banner visible. A null action becomes an empty
        // string, which matches no case, and so does any unknown action.
        switch (view.getId()){
            case R.id.wallet_coin_close:
                finish();
                break;
            case R.id.banner_img:
                switch (operationalLocationEntity.getAction() == null ? "" : operationalLocationEntity.getAction()){
                    case "H5":
                        // H5 passes the entity's url to WebViewActivity; the other two actions
                        // open their pages with no extra data.
                        MyActivityUtils.startActivity(this, WebViewActivity.class,operationalLocationEntity.getUrl());
                        break;
                    case "buyIcon":
                        MyActivityUtils.startActivity(this, BuyCoinActivity.class);
                        break;
                    case "vipPage":
                        MyActivityUtils.startActivity(this, VipPrivilegeActivity.class);
                        break;
                }
                break;
        }

    }

    private void setDisposeableTask(){
        // The adapter is built and attached once. Later calls pass the current list through
        // resetData, which matters after checkTaskAll has swapped which list is 'disposable'.
        if(disposableAdapter==null){
            disposableAdapter = new TaskAdapter(taskListEntity.getDisposable(),this);
            top_task_container.setAdapter(disposableAdapter);
        }else {
            disposableAdapter.resetData(taskListEntity.getDisposable());
        }
    }

    private void setDailyTask(){
        // Mirrors setDisposeableTask for the daily list and the bottom container.
        if(dailyAdapter==null){
            dailyAdapter = new TaskAdapter(taskListEntity.getDaily(),this);
            down_task_container.setAdapter(dailyAdapter);
        }else {
            dailyAdapter.resetData(taskListEntity.getDaily());
        }
    }


}
