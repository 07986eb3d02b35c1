/*
 * Builds and pages the list of one-to-one chat conversations from the Tencent IM SDK, and fetches
 * the profile and VIP data that decorate each entry. A refresh or init rebuilds
 * timConversationList from AlltimConversationList. It skips non-C2C conversations, empty peers,
 * the getGjaccount peer, the uid from UserLoginUtils and a fixed set of peer ids. It then turns
 * each kept conversation into a MessageEntity in allMessageEntityList, sums unread counts into
 * RuntimeVariableUtils and sorts. Pages of Rows entries are copied into indexEntityList for the
 * callback. Profile and VIP lookups finish asynchronously and post an EventBus "reflashMsg" event,
 * while the getGjaccount conversation is kept as a separate entry with its own preview text.
 */
package com.caltenex.strangerchat.model;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.entity.CustomMessageEntity;
import com.caltenex.strangerchat.entity.MessageEntity;
import com.caltenex.strangerchat.entity.TextMessageEntity;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class MessageConvastionModel {
    /**
     * Separate entry for the conversation with the getGjaccount peer; it is filled by initGuanjia,
     * updated by getLastMessageData and never placed in the paged lists.
     */
    private MessageEntity guanJiaMessageEntity;

    /**
     * 1-based number of the next page getReflashData hands out; it is reset to 1 on every rebuild
     * and incremented after each non-empty page.
     */
    private int currentPage = 1;
    /**
     * Page size: with 2500 entries the pages cover indexes 0–999, 1000–1999 and 2000–2499.
     */
    private int Rows = 1000;

    private Context context;
    /**
     * Every visible conversation as a MessageEntity, rebuilt on each refresh and sorted with
     * Collections.sort, so MessageEntity's own ordering decides the display order.
     */
    private List<MessageEntity> allMessageEntityList = new ArrayList<>();
    /**
     * Entries handed out so far; load-more appends each page, so after pages 1 and 2 it holds the
     * first 2 * Rows entries of allMessageEntityList.
     */
    private List<MessageEntity> indexEntityList = new ArrayList<>();

    /**
     * Filtered C2C conversations that become list entries; with an empty target, getUserInfo and
     * getUserAuthInfo also take their peer ids from here.
     */
    List<TIMConversation> timConversationList = new ArrayList<>();
    /**
     * Every conversation known to this model, excluded ones included; when it is non-empty,
     * checkIsHaveUser and getConvastionData reuse it instead of asking the SDK for the list again.
     */
    List<TIMConversation> AlltimConversationList = new ArrayList<>();
    /**
     * Runs getUserInfo's profile requests off the calling thread; getUserInfo recreates it if it
     * is null.
     */
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    public void setContext(Context context) {
        this.context = context;
    }

    public MessageEntity getGuanJiaMessageEntity() {
        return guanJiaMessageEntity;
    }

    public void setGuanJiaMessageEntity(MessageEntity guanJiaMessageEntity) {
        this.guanJiaMessageEntity = guanJiaMessageEntity;
    }

    public MessageConvastionModel() {
        this.context = context;
    }
    //加载、刷新
    public void reflahOrLoadMore(int type, BaseCallBack<List<MessageEntity>> callBack) {
        if (type == Constant.REFLASH) {
            currentPage = 1;
            timConversationList.clear();
            indexEntityList.clear();
            getConvastionData("", callBack);
        } else {
            getLoadMoreData(currentPage, type, callBack);
        }

    }
    /**
     * Removes the conversation whose peer equals conversationPeer from AlltimConversationList
     * only; the visible lists keep the entry until the next rebuild.
     */
    public void removeConversation(String conversationPeer){
        if(conversationPeer != null){
            int index = -1;
            // index is overwritten on every match, so with duplicate peers only the last match is
            // removed, and with no match it stays -1 and nothing changes.
            for(int k = 0;k<AlltimConversationList.size();k++){
                if (conversationPeer.equals(AlltimConversationList.get(k).getPeer())) {
                    index = k;
                }
            }
            if(index != -1){
                AlltimConversationList.remove(index);
            }
        }
    }

    /**
     * Rebuilds the list without paging: the callback receives all of allMessageEntityList rather
     * than a page, and indexEntityList stays empty.
     */
    public void initConvastionMsg(BaseCallBack<List<MessageEntity>> callBack) {
        timConversationList.clear();
        indexEntityList.clear();
        // The global unread counter is reset before summing, so repeated calls do not add the same
        // conversations twice.
        RuntimeVariableUtils.getInstace().unreadCount = 0;
        AlltimConversationList = TIMManager.getInstance().getConversationList();
        for (TIMConversation item : AlltimConversationList) {
            if (item.getType() == TIMConversationType.C2C) {
                // Conversations with a null or empty peer are skipped because no user entry or
                // profile lookup can be built from them.
                if (item.getPeer() == null || item.getPeer().equals("")) {
                    af.e(new Object[]{"移除一条无效对话："});
                    continue;
                }
                // A conversation is kept only if its peer matches none of the seven excluded ids,
                // so the getGjaccount peer never shows in this list.
                if (!item.getPeer().equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())
                        && !item.getPeer().equals("Zaomeng2017")
                        && !item.getPeer().equals("Zaomeng2019")
                        && !item.getPeer().equals("ZaomengView")
                        && !item.getPeer().equals("Zaomeng2020")
                        && !item.getPeer().equals("Zaomeng2021")
                        &&!item.getPeer().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                    timConversationList.add(item);
                }
            }
        }
        // Both lookups read timConversationList when given an empty target, so they have to follow
        // the filtering loop; their results arrive later through the EventBus event.
        getUserInfo("");
        getUserAuthInfo("");

        // Cleared before the rebuild so that entries for conversations that are gone do not
        // survive.
        allMessageEntityList.clear();
        af.e(new Object[]{"当前会话列表长度：" + timConversationList.size()});
        if(timConversationList != null && timConversationList.size() >0){
            for (TIMConversation item : timConversationList) {
                RuntimeVariableUtils.getInstace().unreadCount = RuntimeVariableUtils.getInstace().unreadCount + item.getUnreadMessageNum();

                MessageEntity messageEntity = new MessageEntity();
                messageEntity.setUserId(item.getPeer());
                // Default name built from the peer id, for example peer 123 gives 用户m_123.
                messageEntity.setUserName("用户m_" + item.getPeer());
                messageEntity.setTimConversation(item);
                TIMMessage lastMsg = item.getLastMsg();
                // A conversation with no last message gets the current time in seconds as its last
                // time.
                if (lastMsg != null) {
                    messageEntity.setLastMessage(lastMsg);
                    messageEntity.setLastTime(lastMsg.timestamp());
                } else {
                    messageEntity.setLastTime(System.currentTimeMillis() / 1000);
                }

                // contains relies on MessageEntity.equals, so an entity equal to one already added
                // is skipped.
                if(!allMessageEntityList.contains(messageEntity)){
                    af.e(new Object[]{"当前元素不存在于列表中------------执行添加"});
                    allMessageEntityList.add(messageEntity);
                }
            }
            Collections.sort(allMessageEntityList);
            callBack.onSuccess(allMessageEntityList);
        }  else {
            callBack.onSuccess(allMessageEntityList);
        }
    }

    /**
     * Makes sure the conversation with targetId is in the list, adding it if needed. An empty
     * AlltimConversationList falls back to a full initConvastionMsg, and a null or empty targetId
     * returns the current list unchanged.
     */
    public void checkIsHaveUser(String targetId,BaseCallBack<List<MessageEntity>> callBack) {
        try {
            // unreadCount is reset here and only re-summed on the paths below.
            RuntimeVariableUtils.getInstace().unreadCount = 0;
            if(AlltimConversationList!= null && AlltimConversationList.size()>0){
                if(targetId != null && !targetId.equals("")){
                    MessageEntity messageEntity = new MessageEntity();
                    messageEntity.setUserId(targetId);
                    // Probe entity carrying only targetId; whether it counts as present depends on
                    // MessageEntity.equals.
                    boolean isHaveData = allMessageEntityList.contains(messageEntity);
                    af.e(new Object[]{"当前列表存不存在这个id："+targetId +"----------"+ isHaveData});
                    if(!isHaveData){
                        // Gets the conversation object for targetId from the SDK and records it in
                        // AlltimConversationList before the exclusion check, so an excluded peer
                        // is still remembered there.
                        TIMConversation timConversation = TIMManager.getInstance().getConversation(
                                TIMConversationType.C2C,    //会话类型：单聊
                                targetId);  //会话对方用户帐号
                        //将这个用户添加到列表里面
                        AlltimConversationList.add(timConversation);
                        // For an excluded peer the method returns here and the callback is not
                        // called.
                        if (timConversation.getPeer().equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())
                                || timConversation.getPeer().equals("Zaomeng2017")
                                || timConversation.getPeer().equals("Zaomeng2019")
                                || timConversation.getPeer().equals("ZaomengView")
                                || timConversation.getPeer().equals("Zaomeng2020")
                                || timConversation.getPeer().equals("Zaomeng2021")
                                || timConversation.getPeer().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                            return;
                        }else {
                            timConversationList.add(timConversation);
                        }
                        // Profiles are requested only for targetId, while the VIP lookup is given
                        // an empty target and so queries every peer in timConversationList.
                        if(!isHaveData){
                            //用户资料异步获取，获取完成后会发通知再刷新一次列表
                            getUserInfo(targetId);
                            getUserAuthInfo("");
                        }
                        //获取当前用户有多少个未读的消息
                        RuntimeVariableUtils.getInstace().unreadCount = RuntimeVariableUtils.getInstace().unreadCount + timConversation.getUnreadMessageNum();

                        // The new entry is built the same way as in initConvastionMsg; on this
                        // path unreadCount holds only this conversation's unread number.
                        MessageEntity messageEntity1 = new MessageEntity();
                        messageEntity1.setUserId(timConversation.getPeer());
                        messageEntity1.setUserName("用户m_" + timConversation.getPeer());
                        messageEntity1.setTimConversation(timConversation);
                        TIMMessage lastMsg = timConversation.getLastMsg();
                        if (lastMsg != null) {
                            messageEntity1.setLastMessage(lastMsg);
                            messageEntity1.setLastTime(lastMsg.timestamp());
                        } else {
                            messageEntity1.setLastTime(System.currentTimeMillis() / 1000);
                        }

                        if(!allMessageEntityList.contains(messageEntity1)){
                            af.e(new Object[]{"当前元素不存在于列表中------------执行添加"});
                            allMessageEntityList.add(messageEntity1);
                        }

                        // The whole sorted list goes to the callback, not a page.
                        Collections.sort(allMessageEntityList);
                        //通知页面进行刷新
                        callBack.onSuccess(allMessageEntityList);
                    }else{
                        // The target is already listed, so the list is rebuilt from the existing
                        // timConversationList with fresh last messages and unread counts, without
                        // filtering AlltimConversationList again.
                        af.e(new Object[]{"当前元素存在于列表中"});
                        allMessageEntityList.clear();
                        af.e(new Object[]{"当前会话列表长度：" + timConversationList.size()});
                        if(timConversationList != null && timConversationList.size() >0){
                            for (TIMConversation item : timConversationList) {
                                RuntimeVariableUtils.getInstace().unreadCount = RuntimeVariableUtils.getInstace().unreadCount + item.getUnreadMessageNum();

                                MessageEntity messageEntity1 = new MessageEntity();
                                messageEntity1.setUserId(item.getPeer());
                                messageEntity1.setUserName("用户m_" + item.getPeer());
                                messageEntity1.setTimConversation(item);
                                TIMMessage lastMsg = item.getLastMsg();
                                if (lastMsg != null) {
                                    messageEntity1.setLastMessage(lastMsg);
                                    messageEntity1.setLastTime(lastMsg.timestamp());
                                } else {
                                    messageEntity1.setLastTime(System.currentTimeMillis() / 1000);
                                }
                                if(!allMessageEntityList.contains(messageEntity1)){
                                    af.e(new Object[]{"当前元素不存在于列表中------------执行添加"});
                                    allMessageEntityList.add(messageEntity1);
                                }

                            }
                            Collections.sort(allMessageEntityList);
                            //通知页面进行刷新
                            callBack.onSuccess(allMessageEntityList);
                        }  else {
                            //通知页面进行刷新
                            callBack.onSuccess(allMessageEntityList);
                        }
                    }

                }else{
                    // An empty or null target leaves the list and lookups untouched.
                    callBack.onSuccess(allMessageEntityList);
                }
            }else{
                // Nothing loaded yet, so a full build runs instead.
                initConvastionMsg(callBack);
            }

        }catch (Exception e){

        }

    }
    /**
     * Keeps the first entry for each userId in list order and replaces allMessageEntityList with
     * the result, for example ids A, B, A, C give A, B, C. The result is collected into a new list
     * before the clear, so passing allMessageEntityList itself works.
     */
    public void removeDuplicate(List<MessageEntity> list) {
        af.e(new Object[]{"过滤前的数据："+GsonUtils.toJson(list)});
        List<String> userList = new ArrayList<>();
        List<MessageEntity> entityList = Stream.of(list)
                .filter(u -> {
                    // userList records each id on first sight, so later entries with the same id
                    // fail the filter; the contains call is linear, making the whole pass
                    // quadratic in list size.
                    boolean isHaveData = !userList.contains(u.getUserId());
                    if(isHaveData){
                        userList.add(u.getUserId());
                    }
                    return isHaveData;
                }).collect(Collectors.toList());

        allMessageEntityList.clear();
        allMessageEntityList.addAll(entityList);

        af.e(new Object[]{"过滤后的数据："+GsonUtils.toJson(entityList)});
    }

    /**
     * Refresh path: rebuilds allMessageEntityList and returns only the first page through
     * getReflashData. A null targetId makes targetId.equals throw, and the catch block ends the
     * call without any callback.
     */
    public void getConvastionData(String targetId,BaseCallBack<List<MessageEntity>> callBack) {
        try {
            currentPage = 1;
            timConversationList.clear();
            indexEntityList.clear();
            RuntimeVariableUtils.getInstace().unreadCount = 0;
            List<TIMConversation> conversationList = new ArrayList<>();
            if(AlltimConversationList!= null && AlltimConversationList.size()>0){
                // A non-empty target reuses AlltimConversationList, adding a conversation for the
                // target first when it is not found.
                if(!targetId.equals("")){
                    boolean isHaveData = false;
                    for (MessageEntity item : allMessageEntityList) {
                        if (item.equals(targetId)) {
                            isHaveData = true;
                            break;
                        }
                    }
                    if(!isHaveData){
                        TIMConversation timConversation = TIMManager.getInstance().getConversation(
                                TIMConversationType.C2C,    //会话类型：单聊
                                targetId);  //会话对方用户帐号
                        //将这个用户添加到列表里面
                        AlltimConversationList.add(timConversation);
                        // conversationList refers to the same list as AlltimConversationList, so
                        // the loop below sees the added conversation.
                        conversationList = AlltimConversationList;
                    }else{
                        af.e(new Object[]{"当前元素存在于列表中"});
                        conversationList = AlltimConversationList;
                    }
                }else{
                    // An empty target reloads the SDK's list, dropping conversations added earlier
                    // by checkIsHaveUser.
                    conversationList = TIMManager.getInstance().getConversationList();
                    AlltimConversationList = conversationList;
                }
            }else{
                conversationList = TIMManager.getInstance().getConversationList();
                AlltimConversationList = conversationList;
            }
            af.e(new Object[]{"当前的消息长度："+allMessageEntityList.size()});
            // Same filtering rules as initConvastionMsg: only C2C conversations with a non-empty
            // peer that matches none of the excluded ids.
            for (TIMConversation item : conversationList) {
                if (item.getType() == TIMConversationType.C2C) {
                    if (item.getPeer() == null || item.getPeer().equals("")) {
                        af.e(new Object[]{"移除一条无效对话："});
                        continue;
                    }
                    if (!item.getPeer().equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())
                            && !item.getPeer().equals("Zaomeng2017")
                            && !item.getPeer().equals("Zaomeng2019")
                            && !item.getPeer().equals("ZaomengView")
                            && !item.getPeer().equals("Zaomeng2020")
                            && !item.getPeer().equals("Zaomeng2021")
                            &&!item.getPeer().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                        timConversationList.add(item);
                    }
                }
            }
            // Both asynchronous lookups cover all kept peers; each posts a refresh event when its
            // data arrives.
            getUserInfo("");
            getUserAuthInfo("");

            allMessageEntityList.clear();
            af.e(new Object[]{"当前会话列表长度：" + timConversationList.size()});
            if(timConversationList != null && timConversationList.size() >0){
                for (TIMConversation item : timConversationList) {
                    RuntimeVariableUtils.getInstace().unreadCount = RuntimeVariableUtils.getInstace().unreadCount + item.getUnreadMessageNum();

                    MessageEntity messageEntity = new MessageEntity();
                    messageEntity.setUserId(item.getPeer());
                    messageEntity.setUserName("用户m_" + item.getPeer());
                    messageEntity.setTimConversation(item);
                    TIMMessage lastMsg = item.getLastMsg();
                    if (lastMsg != null) {
                        messageEntity.setLastMessage(lastMsg);
                        messageEntity.setLastTime(lastMsg.timestamp());
                    } else {
                        messageEntity.setLastTime(System.currentTimeMillis() / 1000);
                    }

                    if(!allMessageEntityList.contains(messageEntity)){
                        af.e(new Object[]{"当前元素不存在于列表中------------执行添加"});
                        allMessageEntityList.add(messageEntity);
                    }

                }
                // Sorting happens before paging, so page 1 holds the first Rows entries in
                // MessageEntity's sort order.
                Collections.sort(allMessageEntityList);
                getReflashData(callBack);
            }  else {
                // indexEntityList was cleared at the start, so an empty list is delivered when no
                // conversation survives the filter.
                callBack.onSuccess(indexEntityList);
            }

        }catch (Exception e){

        }

    }

    /**
     * Requests SDK profiles for targetId, or for every peer in timConversationList when targetId
     * is null or empty. The task reads timConversationList on the pool thread, so it sees whatever
     * the list holds when the task runs.
     */
    public void getUserInfo(String targetId){
        if(cachedThreadPool == null){
            cachedThreadPool = Executors.newCachedThreadPool();
        }
        cachedThreadPool.execute(() -> {
            List<String> users = new ArrayList<>();
            if(targetId != null && !targetId.equals("")){
                users.add(targetId);
            }else{
                for (TIMConversation item : timConversationList) {
                    users.add(item.getPeer());
                }
            }

            // No request is made when there are no peers, so no refresh event is posted either.
            if(users.size() > 0){
                TIMFriendshipManager.getInstance().getUsersProfile(users, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {
                        // On failure nothing is stored and no event is posted.
                        af.e(new Object[]{"getUsersProfile failed: " + code + " desc"});
                    }

                    @Override
                    public void onSuccess(List<TIMUserProfile> TIMUserProfiles) {
                        af.e(new Object[]{"getUsersProfile succ"});
                        for (TIMUserProfile item : TIMUserProfiles) {
                            // Profiles are stored by identifier, so a later lookup for the same
                            // user overwrites the earlier one.
                            RuntimeVariableUtils.getInstace().chatUserInfoMap.put(item.getIdentifier(), item);
                        }
                        // Listeners re-read chatUserInfoMap when this event arrives; the list
                        // itself is not rebuilt here.
                        EventBus.getDefault().post(new MyMessageEvent("com.caltenex.strangerchat.ReflashMessageINfo", "reflashMsg"));
                    }
                });
            }
        });
    }

    /**
     * Sends the uid and a JSON array of peer ids to queryIsVipWithSex; for example peers a and b
     * are sent as ["a","b"]. The peer list is built on the calling thread, and only the HTTP reply
     * is handled in the callback.
     */
    public void getUserAuthInfo(String targetId){
        List<String> users = new ArrayList<>();
        if(targetId != null && !targetId.equals("")){
            users.add(targetId);
        }else{
            for (TIMConversation item : timConversationList) {
                users.add(item.getPeer());
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("json", GsonUtils.toJson(users));
        Map<String, String> finalParams = params;
        ClientHttpUtils.httpPost(Constant.queryIsVipWithSex, finalParams, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"聊天页获取用户VIP属性："+response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // The reply counts only when msg is "OK" and status is 200; missing fields
                    // throw and are handled by the catch below.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        JsonObject dataresultJsonObject = jsonObject.get("data").getAsJsonObject();

                        JsonObject vipJsonObject = dataresultJsonObject.get("vip").getAsJsonObject();
                        // data.vip is read as a map from peer id to integer and merged into
                        // userAuthInfoMap, so entries for other users are kept.
                        Map<String, Integer> map = GsonUtils.gson.fromJson(vipJsonObject, new TypeToken<HashMap<String, Integer>>() {}.getType());
                        if(map != null ){
                            RuntimeVariableUtils.getInstace().userAuthInfoMap.putAll(map);
                            EventBus.getDefault().post(new MyMessageEvent("com.caltenex.strangerchat.ReflashMessageINfo", "reflashMsg"));
                        }
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                }

            }

            @Override
            public void onError(Response<String> response) {
                af.e(new Object[]{"查询用户VIP" + response.body()});

            }
        });

    }

    /**
     * Serves page currentPage as the index range from (currentPage - 1) * Rows to
     * getCurrentIndex(currentPage), for example 1500 entries on page 2 give indexes 1000–1499.
     * This replaces indexEntityList, so a refresh shows only that page.
     */
    public void getReflashData(BaseCallBack<List<MessageEntity>> callBack) {
        int MaxIndex = getCurrentIndex(currentPage);
        int startIndex = (currentPage - 1) * Rows;

        // A start past the end means no page; a start equal to the end, as with exactly 1000
        // entries on page 2, gives an empty range and ends in onComplete below.
        if (startIndex > MaxIndex) {
            af.e(new Object[]{"当前取不到index"});
            callBack.onComplete();
            return;
        }

        // subList is a view backed by allMessageEntityList, so its entries are copied into
        // indexEntityList before the next rebuild clears the backing list.
        List<MessageEntity> timeline = allMessageEntityList.subList(startIndex, MaxIndex);
        if (timeline != null) {
            if (timeline.size() != 0) {
                indexEntityList.clear();
                af.e(new Object[]{"当前长度---------" + indexEntityList.size()});
                timeline.remove(indexEntityList);
                indexEntityList.addAll(timeline);
                callBack.onSuccess(indexEntityList);
                // The page counter moves on only after a non-empty page, so an empty or
                // past-the-end request can be retried with the same number.
                currentPage++;
                return;
            } else {
                af.e(new Object[]{"当前长度current---------" + timeline.size()});
                callBack.onComplete();
                return;
            }
        }else {
            callBack.onFailure("获取会话失败");
        }
    }

    /**
     * Same paging as getReflashData, but the page number comes from the parameter, and
     * indexEntityList is cleared only for REFLASH. Load-more therefore appends: after pages 1 and
     * 2 the callback receives 2 * Rows entries.
     */
    public void getLoadMoreData(int currentPage, int type, BaseCallBack<List<MessageEntity>> callBack) {
        int MaxIndex = getCurrentIndex(currentPage);
        int startIndex = (currentPage - 1) * Rows;

        if (startIndex > MaxIndex) {
            af.e(new Object[]{"当前取不到index"});
            callBack.onComplete();
            return;
        }

        List<MessageEntity> timeline = allMessageEntityList.subList(startIndex, MaxIndex);
        if (timeline != null) {
            if (timeline.size() != 0) {
                if (type == Constant.REFLASH) {
                    indexEntityList.clear();
                    af.e(new Object[]{"当前长度---------" + indexEntityList.size()});
                }
                timeline.remove(indexEntityList);
                indexEntityList.addAll(timeline);
                callBack.onSuccess(indexEntityList);
                // The parameter shadows the field, so this.currentPage is needed to advance the
                // stored page.
                this.currentPage++;
                return;
            } else {
                af.e(new Object[]{"当前长度current---------" + timeline.size()});
                callBack.onComplete();
                return;
            }
        }  else {
            callBack.onFailure("获取会话失败");
        }
    }


    /**
     * Exclusive end index of a page, capped at the list size; with Rows 1000 and 2500 entries,
     * page 3 gives min(3000, 2500) = 2500.
     */
    private int getCurrentIndex(int currentPage) {
        return (currentPage * Rows) > allMessageEntityList.size() ? allMessageEntityList.size() : (currentPage * Rows);
    }

    /**
     * Returns the full sorted allMessageEntityList, not only the pages handed out so far.
     */
    public List<MessageEntity> getIndexEntityList() {
        return allMessageEntityList;
    }


    /**
     * Builds guanJiaMessageEntity from the SDK conversation with the getGjaccount peer, reports
     * success with an empty string, then fetches that peer's profile. An exception from the SDK or
     * user info is caught and no callback is made.
     */
    public void initGuanjia(BaseCallBack<String> callBack) {
        try {
            TIMConversation item = TIMManager.getInstance().getConversation(
                    TIMConversationType.C2C,    //会话类型：单聊
                    UserLoginUtils.getInstance().userInfoEntity.getGjaccount());  //会话对方用户帐号
            MessageEntity messageEntity = new MessageEntity();
            messageEntity.setUserId(item.getPeer());
            messageEntity.setUserName("用户m_" + item.getPeer());
            messageEntity.setTimConversation(item);
            TIMMessage lastMsg = item.getLastMsg();
            if (lastMsg != null) {
                messageEntity.setLastMessage(lastMsg);
                messageEntity.setLastTime(lastMsg.timestamp());
            } else {
                messageEntity.setLastTime(System.currentTimeMillis() / 1000);
            }
            setGuanJiaMessageEntity(messageEntity);
            if(guanJiaMessageEntity != null){
                callBack.onSuccess("");
                // The profile fetch starts after the success callback, so callers see the entry
                // first and its profile arrives later through ReflashGuanJiaINfo.
                getGuanJiaInfo();
            }else{
                callBack.onError("");
            }
        } catch (Exception e) {
            af.e(new Object[]{"初始化管家："+e.toString()});
        }
    }

    /**
     * Fetches the profile of the getGjaccount peer into chatUserInfoMap and posts a separate
     * ReflashGuanJiaINfo event, so listeners can refresh this entry apart from the main list.
     */
    private void getGuanJiaInfo(){
        List<String> users = new ArrayList<>();
        users.add(UserLoginUtils.getInstance().userInfoEntity.getGjaccount());

        if(users.size() > 0){
            TIMFriendshipManager.getInstance().getUsersProfile(users, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                    af.e(new Object[]{"getUsersProfile failed: " + code + " desc"});
                }

                @Override
                public void onSuccess(List<TIMUserProfile> TIMUserProfiles) {
                    af.e(new Object[]{"getUsersProfile succ"});
                    for (TIMUserProfile item : TIMUserProfiles) {
                        af.e(new Object[]{"identifier: " + item.getIdentifier() + " nickName: " + item.getNickName()
                                + " head: " + item.getFaceUrl()});
                        RuntimeVariableUtils.getInstace().chatUserInfoMap.put(item.getIdentifier(), item);
                    }
                    EventBus.getDefault().post(new MyMessageEvent("com.caltenex.strangerchat.ReflashGuanJiaINfo", "reflashMsg"));
                }
            });
        }
    }
    /**
     * Refreshes guanJiaMessageEntity's conversation and last message, stores its unread count in
     * unreadGuanjiaCount and passes a one-line preview to the callback. initGuanjia must have run
     * first, or the callback gets onError("无消息").
     */
    public void getLastMessageData(BaseCallBack<String> callBack) {
        //更新管家会话的最近消息
        if(guanJiaMessageEntity != null){
            TIMConversation item = TIMManager.getInstance().getConversation(
                    TIMConversationType.C2C,    //会话类型：单聊
                    UserLoginUtils.getInstance().userInfoEntity.getGjaccount());  //会话对方用户帐号
            guanJiaMessageEntity.setTimConversation(item);
            TIMMessage lastMsg = item.getLastMsg();
            if (lastMsg != null) {
                guanJiaMessageEntity.setLastMessage(lastMsg);
                guanJiaMessageEntity.setLastTime(lastMsg.timestamp());
            } else {
                guanJiaMessageEntity.setLastTime(System.currentTimeMillis() / 1000);
            }

            RuntimeVariableUtils.getInstace().unreadGuanjiaCount = guanJiaMessageEntity.getTimConversation().getUnreadMessageNum();

            TIMMessage timMessage = guanJiaMessageEntity.getLastMessage();

            String strMsg = "";
            if(timMessage != null){
                // Each element overwrites strMsg, so with several elements the preview reflects
                // the last one.
                for (int i = 0; i < timMessage.getElementCount(); ++i) {
                    TIMElem elem = timMessage.getElement(i);
                    TIMElemType elemType = elem.getType();
                    //文本消息
                    if (elemType == TIMElemType.Text) {
                        try {
                            TIMTextElem text = (TIMTextElem) timMessage.getElement(i);
                            // Text is first parsed as a JSON TextMessageEntity: faceType 2 gives
                            // "[表情]", and any other faceType passes pureText through
                            // PublicFunction.getEmoji. Text that is not valid JSON throws and
                            // falls back to the raw text.
                            JsonObject object1 = new JsonParser().parse(text.getText()).getAsJsonObject();
                            TextMessageEntity textMessageEntity = GsonUtils.returnEntity(object1, TextMessageEntity.class);
                            if (textMessageEntity.getFaceType() == 2) {
                                strMsg = "[表情]";
                            } else {
                                strMsg = PublicFunction.getEmoji(textMessageEntity.getPureText());
                            }


                        } catch (Exception e) {
                            TIMTextElem text = (TIMTextElem) timMessage.getElement(i);
                            strMsg = text.getText();
                        }

                    } else if (elemType == TIMElemType.Image) {
                        // Image and sound elements are shown only as fixed labels.
                        strMsg = "[图片]";
                    } else if (elemType == TIMElemType.Sound) {
                        strMsg = "[语音]";
                    } else if (elemType == TIMElemType.Custom) {
                        //解析自定义消息，识别推荐用户的消息
                        strMsg = "[自定义消息]";
                        // Custom data is decoded with the platform default charset and parsed as
                        // CustomMessageEntity. RecommendCard gives the recommendation text, while
                        // any other type or a parse failure keeps "[自定义消息]".
                        try {
                            TIMCustomElem text1 = (TIMCustomElem) timMessage.getElement(i);
                            String str = new String(text1.getData());
                            af.e(new Object[]{"收到了自定义的消息：" + str});
                            JsonObject object1 = new JsonParser().parse(str).getAsJsonObject();
                            CustomMessageEntity customMessageEntity = GsonUtils.returnEntity(object1, CustomMessageEntity.class);
                            if (customMessageEntity.getMsgType() == CustomMessageType.RecommendCard) {
                                strMsg = "向您推荐了一个用户";
                            } else {
                                strMsg = "[自定义消息]";
                            }

                        } catch (Exception e) {
                        }

                    } else {
                        // Any other element type falls back to the custom-message label.
                        strMsg = "[自定义消息]";
                    }
                }
            }else {
                // Fixed text shown when the conversation has no messages.
                strMsg = "暂无最近消息";
            }

            callBack.onSuccess(strMsg);
        }else {
            callBack.onError("无消息");
        }
    }
    /**
     * 查询当前是否可查看目标用户资料
     *
     */
    public void checkUserIsHaveCatInfoPermission(String targetuid, BaseCallBack<String> baseCallBack) {

        // Posts uid and targetuid to Constant.check. A reply with msg "OK", status 200 and
        // data.sex stores that sex string in userSexInfoMap under targetuid and passes it on. Any
        // other reply or a parse error goes to onFailure, and a transport error to onError, all
        // with the same message.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        params.put("targetuid", targetuid);
        Map<String, String> finalParams = params;
        ClientHttpUtils.httpPost(Constant.check, finalParams, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"返回的结果："+response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        JsonObject dataresultJsonObject = jsonObject.get("data").getAsJsonObject();
                        String sex = dataresultJsonObject.get("sex").getAsString();
                        RuntimeVariableUtils.getInstace().userSexInfoMap.put(targetuid,sex);

                        baseCallBack.onSuccess(sex);
                    } else {
                        baseCallBack.onFailure("当前不可查看用户资料");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onFailure("当前不可查看用户资料");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e(new Object[]{"查询用户VIP" + response.body()});
                baseCallBack.onError("当前不可查看用户资料");
            }
        });
    }

    ///获取活动未读数
    public void getActivityUnReadCount(BaseCallBack<Integer> baseCallBack) {
        // Posts uid to noReadCount and checks only status, not msg. data is read as an int, stored
        // in unReadActivityCount and passed to onSuccess, while a non-200 status or parse error
        // gives onFailure with an empty message.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        Map<String, String> finalParams = params;
        ClientHttpUtils.httpPost(Constant.noReadCount, finalParams, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.e(new Object[]{"活动未读数："+response.body()});
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("status").getAsInt() == 200) {
                        int count = jsonObject.get("data").getAsInt();
                        RuntimeVariableUtils.getInstace().unReadActivityCount = count;

                        baseCallBack.onSuccess(count);
                    } else {
                        baseCallBack.onFailure("");
                    }
                } catch (Exception e) {
                    af.e(new Object[]{e.toString()});
                    baseCallBack.onFailure("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                af.e(new Object[]{"活动未读数" + response.body()});
                baseCallBack.onError("");
            }
        });
    }

}
