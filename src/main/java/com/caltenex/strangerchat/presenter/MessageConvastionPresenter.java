package com.caltenex.strangerchat.presenter;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.activity.WomenDetailsActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.entity.MessageEntity;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.model.MessageConvastionModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.MessageConvastionView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：聊天
 */

public class MessageConvastionPresenter extends BaseContextPresenter<MessageConvastionView> {
    MessageConvastionModel messageConvastionModel;

    public MessageConvastionPresenter() {
        messageConvastionModel=new MessageConvastionModel();
    }

    /**
     * 描述：获取会话列表
     */
    public List<MessageEntity> getMessageList(){
        messageConvastionModel.setContext(getContext());
        return messageConvastionModel.getIndexEntityList();
    }

    /**
     * 描述：获取会话数据
     */
    public void getConvastionData(int count){
        messageConvastionModel.reflahOrLoadMore(count, new BaseCallBack<List<MessageEntity>>() {
            @Override
            public void onSuccess(List<MessageEntity> list) {
                if(isViewAttached()){
                    getView().changeLoadingStatus();
                    getView().notifyDataSetChangedList(list);
                    //会话列表更新，发送消息到首页更新未读数
                    EventBus.getDefault().post(new MyMessageEvent("com.caltenex.strangerchat.ReflashMessageUnreadCount", "ReflashMessageUnreadCount"));
                }
            }

            @Override
            public void onFailure(String failStr) {
                if(isViewAttached()){
                    getView().changeLoadingStatus();
                    getView().showMessageTips(failStr);
                }
            }

            @Override
            public void onComplete() {
                if(isViewAttached()){
                    getView().changeLoadingStatus();
                    getView().allComplete();
                    getView().showMessageTips("所有会话已加载完毕");
                }
            }

            @Override
            public void onError(String error) {
                if(isViewAttached()){
                    getView().changeLoadingStatus();
                    getView().showMessageTips(error);
                }
            }
        });
    }


    /**
     * 描述：初始化会话信息
     */
    public void initConvastionMsg() {
        messageConvastionModel.initConvastionMsg(new BaseCallBack<List<MessageEntity>>() {
            @Override
            public void onSuccess(List<MessageEntity> list) {
                if(isViewAttached()){
                    getView().changeLoadingStatus();
                    getView().notifyDataSetChangedList(list);
                    //会话列表更新，发送消息到首页更新未读数
                    EventBus.getDefault().post(new MyMessageEvent("com.caltenex.strangerchat.ReflashMessageUnreadCount", "ReflashMessageUnreadCount"));
                }
            }

            @Override
            public void onFailure(String failStr) {
                if(isViewAttached()){
                    getView().changeLoadingStatus();
                    getView().showMessageTips(failStr);
                }
            }

            @Override
            public void onComplete() {
                if(isViewAttached()){
                    getView().changeLoadingStatus();
                    getView().allComplete();
                    getView().showMessageTips("所有会话已加载完毕");
                }
            }

            @Override
            public void onError(String error) {
                if(isViewAttached()){
                    getView().changeLoadingStatus();
                    getView().showMessageTips(error);
                }
            }
        });
    }

    /**
     * 描述：获取所有的未读数
     */
    public long getUnreadMessageCount() {
        int unReadCount = 0;
        List<MessageEntity> list = messageConvastionModel.getIndexEntityList();
        for (MessageEntity msg : list){
            unReadCount += msg.getTimConversation().getUnreadMessageNum();
        }
        long savedCount = RuntimeVariableUtils.getInstace().unreadCount=unReadCount;
        af.e("当前的未读数消息："+unReadCount);
        //会话列表更新，发送消息到首页更新未读数
        EventBus.getDefault().post(new MyMessageEvent("com.caltenex.strangerchat.ReflashMessageUnreadCount", "ReflashMessageUnreadCount"));
        return savedCount;
    }

    /**
     * 描述：是否刷新某项
     */
    public void isCheckHave(String userId) {
        messageConvastionModel.checkIsHaveUser(userId, new BaseCallBack<List<MessageEntity>>() {
            @Override
            public void onSuccess(List<MessageEntity> list) {
                if(isViewAttached()){
                    getView().changeLoadingStatus();
                    getView().notifyDataSetChangedList(list);
                    //会话列表更新，发送消息到首页更新未读数
                    EventBus.getDefault().post(new MyMessageEvent("com.caltenex.strangerchat.ReflashMessageUnreadCount", "ReflashMessageUnreadCount"));
                }
            }

            @Override
            public void onFailure(String failStr) {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 描述：获取管家会话实体
     */
    public MessageEntity getGuanJiaMessageEntity() {
        return messageConvastionModel.getGuanJiaMessageEntity();
    }

    /**
     * 描述：管家会话相关配置
     */
    public void initGuanJiaView() {
        messageConvastionModel.initGuanjia(new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                messageConvastionModel.getLastMessageData(guanJiaBaseCallBack);
            }

            @Override
            public void onFailure(String failStr) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String error) {
                //出错时同样获取管家最后一条消息
                messageConvastionModel.getLastMessageData(guanJiaBaseCallBack);
            }
        });
    }

    //管家会话
    BaseCallBack<String> guanJiaBaseCallBack=new BaseCallBack<String>() {
        @Override
        public void onSuccess(String s) {
            if(isViewAttached()){
                getView().guanjiaMessageSuccess(s);
            }
        }

        @Override
        public void onFailure(String failStr) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(String error) {
            if(isViewAttached()){
                getView().guanjiaMessageFail();
            }
        }
    };


    /**
     * 描述：刷新管家消息
     */
    public void reflashGuanJiaMessage() {
        messageConvastionModel.getLastMessageData(guanJiaBaseCallBack);
    }

    /**
     * 描述：删除用户会话
     */
    public void deleteConvastion(final int position) {
        //删除用户会话
        if (position != -1) {
            try {
                DialogUtils.getInstance().showActionBaseNoticeDialog(getContext(), "删除会话", "确定删除这条会话吗？", new CustomDialogCallBack<String>() {
                    @Override
                    public void callBack(String option) {
                        TIMManagerExt.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, getMessageList().get(position).getUserId());
                        messageConvastionModel.removeConversation(getMessageList().get(position).getUserId());
                        getMessageList().remove(position);
                        getView().notifyDataSetChangedList(getMessageList());
                    }

                    @Override
                    public void cancel() {

                    }
                });
                DialogUtils.getInstance().setActionBaseNoticeDialogMenuThem("取消",
                        "确定",
                        Constant.DIALOG_MENU_COLOR.DEFAULT,
                        Constant.DIALOG_MENU_COLOR.RED);
            } catch (Exception e) {
                af.e("删除回话异常：" + e.toString());
            }
        }
    }

    /**
     * 描述：查看用户详细信息
     *
     * @param userId 用户id
     */
    public void checkUserIsHaveCatInfoPermission(final String userId) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        messageConvastionModel.checkUserIsHaveCatInfoPermission(userId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    if (s.equals(UserLoginUtils.getInstance().userInfoEntity.getSex())) {
                        getView().showMessageTips("不可查看同性别用户的资料");
                    } else {
                        MyActivityUtils.startActivity(getContext(), WomenDetailsActivity.class, userId);
                    }
                }
            }

            @Override
            public void onFailure(String failStr) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(failStr);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }
        });
    }

    /**
     * 描述：查询本地私聊记录，判断当天是否可以私聊
     *
     * @param userId 用户id
     */
    public void checkLocalTime(final String userId, final String tipsText) {
        try {
            String historyValue = SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.LOCAL_COUNT_AND_ID, "");
            final String currentLocalTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (historyValue.equals("")) {//本地不存在本地聊天数据 显示弹窗
                DialogUtils.getInstance().showFreeChatOneTimeTipsDialog(getContext(), new CustomDialogCallBack<String>() {
                    @Override
                    public void callBack(String option) {
                        MyActivityUtils.startActivity(getContext(), VipPrivilegeActivity.class);
                    }

                    @Override
                    public void cancel() {
                        //存储本地时间和用户id信息
                        SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LOCAL_COUNT_AND_ID, currentLocalTime + "A" + userId);
                        getView().userCanChat();
                    }
                });
            } else {
                af.e("当前存储的数据：" + historyValue);
                String localTime = historyValue.split("A")[0];
                String localUserId = historyValue.split("A")[1];
                if (localTime.equals(currentLocalTime)) {//在同一天
                    if (localUserId.equals(userId)) {//在同一天并且id相同可以私聊
                        af.e("当前是同一天并且id相同可以私聊-------------------------------" + currentLocalTime + "本地时间：" + localTime);
                        getView().userCanChat();
                    } else {//在同一天但是id不相同 显示提示
                        getView().showMessageTips(tipsText);
                        //跳转
                        RuntimeVariableUtils.getInstace().isTalkJump=true;
                        MyActivityUtils.startActivity(getContext(), WomenDetailsActivity.class, userId);
                        //上报消息
                        sendReadMsg(userId);
                    }
                } else {
                    af.e("当前不是同一天清楚本地私聊-------------------------------" + currentLocalTime + "本地时间：" + localTime);
                    //不在同一天。清楚之前的聊天，并显示弹窗
                    SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LOCAL_COUNT_AND_ID, "");
                    DialogUtils.getInstance().showFreeChatOneTimeTipsDialog(getContext(), new CustomDialogCallBack<String>() {
                        @Override
                        public void callBack(String option) {
                            MyActivityUtils.startActivity(getContext(), VipPrivilegeActivity.class);
                        }

                        @Override
                        public void cancel() {
                            //存储本地时间和用户id信息
                            SharedPrefencesUtils.getInstance().saveData(SharedPrefencesConstant.LOCAL_COUNT_AND_ID, currentLocalTime + "A" + userId);
                            getView().userCanChat();
                        }
                    });
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 描述：上报已读消息
     */
    public void sendReadMsg(String userId){
        //上报已读
        try {
            TIMConversation c2CConvastion = TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId);
            c2CConvastion.setReadMessage(null, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    af.e("不能聊天的消息已读上报失败----------------------onError" + i,s);
                }

                @Override
                public void onSuccess() {
                    //会话列表更新，发送消息到首页更新未读数
                    EventBus.getDefault().post(new MyMessageEvent("com.caltenex.strangerchat.ReflashMessageUnreadCount", "ReflashMessageUnreadCount"));
                    EventBus.getDefault().post(new MyMessageEvent("com.caltenex.strangerchat.ReflashMessageINfo", "ReflashMessageINfo"));
                    af.e("不能聊天的消息已读上报----------------------onSuccess");
                }
            });
        }catch (Exception e){
            af.e("上报消息异常："+e.toString());
        }
    }

    /**
     * 描述：获取所有活动未读数
     */
    public void getActivityUnReadCount(){
        messageConvastionModel.getActivityUnReadCount(new BaseCallBack<Integer>() {
            @Override
            public void onSuccess(Integer unReadCount) {
                if(isViewAttached()){
                    getView().unReadActivityCountSuccess(unReadCount);
                }
            }

            @Override
            public void onFailure(String failStr) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

}
