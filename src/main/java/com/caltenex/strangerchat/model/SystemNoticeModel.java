package com.caltenex.strangerchat.model;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.entity.MessageNoticeEntity;
import com.caltenex.strangerchat.entity.SystemNoticeEntity;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

public class SystemNoticeModel {
    TIMConversation timConversation;
    private Context context;
    private long allUnreadMsgCount = 0;
    private TIMConversation catMeConversation;

    /**
     * 设置广播接收者的上下文
     *
     * @param context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 获取系统未读消息个数
     */
    public long getAllUnreadMsgCount() {
        return RuntimeVariableUtils.getInstace().unreadSystemNoticeCount;
    }

    /**
     * 初始化系统管家
     */
    public void initSystemNotice(BaseCallBack<String> callBack) {
        try {
            TIMConversation amozonMsgUser = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "Zaomeng2017");
            RuntimeVariableUtils.getInstace().unreadSystemNoticeCount = amozonMsgUser.getUnreadMessageNum();
            af.e("刷新系统通知个数：" + amozonMsgUser.getUnreadMessageNum());
            callBack.onSuccess("");
        } catch (Exception e) {
            af.e("初始化管家：" + e.toString());
        }
    }

    /**
     * 初始化查看我的资料信息
     */
    public void initCatMeInfoNotice(BaseCallBack<Long> callBack) {
        try {
            catMeConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "ZaomengView");
            RuntimeVariableUtils.getInstace().unreadCatMeNoticeCount = catMeConversation.getUnreadMessageNum();

            af.e("刷新查看我的资料的系统通知个数：" + catMeConversation.getUnreadMessageNum());
            callBack.onSuccess(catMeConversation.getUnreadMessageNum());
        } catch (Exception e) {
            af.e("初始化查看资料：" + e.toString());
        }
    }

    /**
     * 更新通知个数
     */
    public void reflashUnredCount() {
        TIMConversation amozonMsgUser = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "Zaomeng2017");
        RuntimeVariableUtils.getInstace().unreadSystemNoticeCount = amozonMsgUser.getUnreadMessageNum();
    }

    /**
     * 反馈当前的最后一条消息的内容
     *
     * @return
     */
    public String getCurrentLastMessageContent(TIMMessage timMessage) {
        String lastMsgContent = "暂无最近消息";
        if (timMessage != null) {
            lastMsgContent = "暂无最近消息";
            for (int i = 0; i < timMessage.getElementCount(); ++i) {
                TIMElem elem = timMessage.getElement(i);
                //获取当前元素的类型
                TIMElemType elemType = elem.getType();
                if (elemType == TIMElemType.Text) {
                    String currentText = ((TIMTextElem) (timMessage.getElement(i))).getText();
                    try {
                        af.e("当前系统消息：" + currentText);
                        JsonParser parser = new JsonParser();  //创建JSON解析器
                        JsonObject object;
                        SystemNoticeEntity systemNoticeEntity;

                        object = parser.parse(((TIMTextElem) (timMessage.getElement(i))).getText()).getAsJsonObject();  //创建JsonObject对象
                        systemNoticeEntity = GsonUtils.returnEntity(object, SystemNoticeEntity.class);

                        switch (systemNoticeEntity.getAction()) {
                            case "Close": // 封号
                                lastMsgContent = systemNoticeEntity.getMessage();
                                break;
                            default:
                                reportIsRead(timMessage);
                                break;
                        }
                    } catch (Exception e) {
                        reportIsRead(timMessage);
                        lastMsgContent = currentText;
                    }
                } else {
                    lastMsgContent = "[自定义]";
                    reportIsRead(timMessage);
                }
            }
        }
        return lastMsgContent;
    }

    /**
     * 获取当前最新的系统通知
     */
    public void getLastMessageData(BaseCallBack<MessageNoticeEntity> callBack) {
        af.e("收到系统通知发来的消息----------");
        TIMConversation amozonMsgUser = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "Zaomeng2017");

        TIMMessage lastMsg = amozonMsgUser.getLastMsg();
        if (lastMsg != null) {
            RuntimeVariableUtils.getInstace().unreadSystemNoticeCount = amozonMsgUser.getUnreadMessageNum();
            af.e(lastMsg, "收到系统通知发来的消息----------" + RuntimeVariableUtils.getInstace().unreadSystemNoticeCount);
            for (int i = 0; i < lastMsg.getElementCount(); ++i) {
                TIMElem elem = lastMsg.getElement(i);
                //获取当前元素的类型
                TIMElemType elemType = elem.getType();
                if (elemType == TIMElemType.Text) {
                    String currentMsgConent = ((TIMTextElem) (lastMsg.getElement(i))).getText();

                    SystemNoticeEntity systemNoticeEntity;

                    try {
                        af.e("当前系统消息：" + currentMsgConent);
                        JsonParser parser = new JsonParser();  //创建JSON解析器
                        JsonObject object;

                        object = parser.parse(((TIMTextElem) (lastMsg.getElement(i))).getText()).getAsJsonObject();  //创建JsonObject对象
                        systemNoticeEntity = GsonUtils.returnEntity(object, SystemNoticeEntity.class);
                        af.b("当前系统消息：", GsonUtils.toJson(systemNoticeEntity));
                        af.e("获取当前信息：通知操作类型：" + (systemNoticeEntity.getAction() != null ? systemNoticeEntity.getAction() : "操作类型为空"));
                        if (systemNoticeEntity.getAction() != null) {
                            switch (systemNoticeEntity.getAction()) {
                                case "Close":// 封号
                                    // 如果当前时间距离发送时间过去两分钟以上，就不提醒
                                    long currentTimeMillis = lastMsg.timestamp() * 1000;
                                    if (PublicFunction.getIstance().checkTimeSeconds(currentTimeMillis) <= 2 * 60) {
                                        PublicFunction.getIstance().sendBordCast(context, "com.caltenex.strangerchat.CLOSE_USER_ACCOUNT", getCurrentLastMessageContent(lastMsg));
                                    }
                                    break;
                                case "Refresh":// 刷新
                                    PublicFunction.getIstance().sendBordCast(context, "com.caltenex.strangerchat.ReflashPersonInfo");
                                    break;
                                default:
                                    // do nothing
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        af.e("获取当前通知信息：异常" + e.toString());
                        reportIsRead(lastMsg);
                    }
                } else {
                    reportIsRead(lastMsg);
                }
            }
            callBack.onSuccess(null);
        } else {
            callBack.onError("无消息");
        }
    }

    /**
     * 上传消息已读
     */
    public void reportIsRead(TIMMessage timMessage) {
        if (timConversation != null) {
            timConversation.setReadMessage(timMessage, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    af.e("消息已读上报----------------------onError" + s);
                }

                @Override
                public void onSuccess() {
                    af.e("消息已读上报----------------------onSuccess");
                }
            });
        }
    }

    /**
     * 上传消息已读(查看我的资料的消息)
     */
    public void reportCatMeMsgIsRead() {
        if (catMeConversation != null) {
            catMeConversation.setReadMessage(null, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    af.e("查看我的资料消息已读上报----------------------onError" + s);
                }

                @Override
                public void onSuccess() {
                    af.e("查看我的资料消息已读上报----------------------onSuccess");
                }
            });
        }
    }

    /**
     * 更新谁看过我的信息个数
     */
    public void reflashUnreadWhoCatMeCOunt(BaseCallBack<Integer> baseCallBack) {
    }
}
