/*
 * Shows a one-to-one chat in a ListView, one row per instant-messaging message. Each row's layout
 * depends on the element type, the sending side and, for custom and file elements, a JSON payload.
 * getView first resolves the peer avatar URL. On a fresh row it calls createViewByType and fills a
 * ViewHolder using the same branching, then binds content either inline or through one handler per
 * custom or file kind. Incoming unread messages are reported to the presenter while they are
 * bound. Voice rows are matched to the shared media player through a file-path tag, and video
 * launches pass their message through RuntimeVariableUtils fields written just before each start.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.af;
import com.bumptech.glide.Glide;
import com.valnezo.sdk.widget.DTImageView;
import com.valnezo.store.ValnezoStore;
import com.valnezo.store.visible.messaging.DTStoreMessage;
import com.valnezo.store.widget.DTStoreMessageView;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.activity.CatNormalVideoActivity;
import com.caltenex.strangerchat.activity.GirlGuideDetailsActivity;
import com.caltenex.strangerchat.activity.PhotoCatActivity;
import com.caltenex.strangerchat.activity.RedPackageVideoActivity;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.activity.WebViewActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.RoundImageView;
import com.caltenex.strangerchat.entity.ActivityEntity;
import com.caltenex.strangerchat.entity.CustomMessageEntity;
import com.caltenex.strangerchat.entity.FileMessageEntity;
import com.caltenex.strangerchat.entity.SendGiftEntity;
import com.caltenex.strangerchat.entity.TextMessageEntity;
import com.caltenex.strangerchat.interfaces.MediaPlayerListener;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.presenter.ChatSignlePresenter;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.GiftRecordUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MediaPlayerControll;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.TimeFormat;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/*
 * sing chat 的数据处理adapter
 */
public class ChatSingleAdapter extends BaseAdapter {
    /**
     * Row type codes. getItemViewType only ever returns -1 or one of SENDTEXT through RECIVEVOICE.
     * Odd values are the own-side variants and even values the peer-side variants, so each plain
     * element kind has a pair of recycle pools.
     */
    public static final int NULLTYPE=-1;
    public static final int SENDTEXT = 1;
    public static final int RECIVETEXT = 2;
    public static final int SENDIMAGE = 3;
    public static final int RECIVEIMAGE = 4;
    public static final int SENDVOICE = 5;
    public static final int RECIVEVOICE = 6;
    public static final int GIFT = 7;
    public static final int IMAGE_AND_TEXT_ACTIVITY = 8;
    public static final int SHOW_ADD_FRIEDN_ANIMAITION = 9;


    /**
     * Avatar URL of the chat peer; an empty string means it is not known yet. While it is empty,
     * peer rows show the launcher icon, and getView keeps trying to fill it from the profile cache
     * or from the sender profile.
     */
    private String currentUserHead = "";
    /**
     * Account id of the peer. It is the key into the profile cache and into the per-chat gift
     * animation records. Avatar taps compare it with the signed-in account and skip the profile
     * check when it is empty or equals that account.
     */
    String currentChatId = "";
    /**
     * Backing list, held by reference as passed in, so every position the ListView asks for
     * indexes straight into it; replace it through refreshData so the ListView is told to rebind.
     */
    List<TIMMessage> timMessageList;
    /**
     * Time of the last accepted video tap, -1 until the first one. A single field serves every
     * row, so a tap on one video also gates a tap on a different video that follows shortly.
     */
    Long lastClickTime=-1L;
    private LayoutInflater mInflater;
    ListView listView;
    Context context;
    /**
     * Own avatar URL, read from the logged-in profile when the adapter is created; a later profile
     * change is not seen by rows bound through this instance.
     */
    private String myUserHead = UserLoginUtils.getInstance().userInfoEntity.getHeadImg();
    /**
     * Own sex, filled in the constructor. The value "女" makes received gift rows show the coin
     * income.
     */
    private String mySex="";
    /**
     * Leading icons for the sex badge on recommendation cards, loaded once in the constructor
     * instead of on every bind.
     */
    Drawable manSexDrawable;
    Drawable womenSexDrawable;
    OnItemClick onItemClick;
    /**
     * Receives read reports for incoming messages and the requests for gift animations.
     */
    ChatSignlePresenter chatSignlePresenter;
    /**
     * Fixed pixel width for animated image messages; getView scales each image's height from its
     * own aspect ratio at this width.
     */
    int gifWidth = DensityUtil.dip2px(150);//表情的宽度



    /**
     * Stores the collaborators and snapshots the signed-in user's sex. It also loads the two sex
     * icons and registers a completion listener on the shared MediaPlayerControll instance. That
     * listener searches this adapter's ListView, so it must be given the same ListView that
     * displays the rows.
     */
    public ChatSingleAdapter(Context context, ChatSignlePresenter chatSignlePresenter, String currentChatId ,ListView listView, String currentUserHead, List<TIMMessage> data) {
        this.timMessageList = data;
        this.context = context;
        this.currentChatId = currentChatId;
        this.currentUserHead = currentUserHead;
        this.listView = listView;
        this.chatSignlePresenter = chatSignlePresenter;
        this.mInflater = LayoutInflater.from(context);
        this.mySex = UserLoginUtils.getInstance().userInfoEntity.getSex();
        manSexDrawable = context.getResources().getDrawable(R.mipmap.lianmai_ico_malle);
        womenSexDrawable = context.getDrawable(R.mipmap.lianmai_ico_female);
        MediaPlayerControll.getInstance().setMediaPlayerListener(new MediaPlayerListener() {
            @Override
            public void onPrepared() {

            }

            @Override
            public void onCompletion(String voice_path) {
                // Voice rows tag their animation view with the clip's local file path. The
                // finished path therefore finds its row while that row is attached. A row that has
                // scrolled away yields null and nothing is reset.
                LottieAnimationView voide_ani= listView.findViewWithTag(voice_path);
                if (voide_ani!=null){
                    voide_ani.cancelAnimation();
                    voide_ani.setProgress(0);
                }
            }
        });
    }

    /**
     * Replaces the peer avatar URL used by later binds; rows already on screen keep their current
     * image until the ListView binds them again.
     */
    public void setUserHead(String userHead) {
        this.currentUserHead = userHead;
    }

    /**
     * Swaps in a new backing list and asks the ListView to rebind. Positions taken from the old
     * list mean nothing after this call.
     */
    public void refreshData(List<TIMMessage> data) {
        this.timMessageList = data;
        notifyDataSetChanged();
    }


    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }



    /**
     * Builds a new row view for a message. Every element is examined and each inflates a layout,
     * so in a multi-element message the last element decides the row. Custom elements carry JSON
     * in their data bytes and file elements in their file name. Those payloads pick further
     * layouts; anything unrecognised or unparsable gets the placeholder layout. Inflating with a
     * null parent drops the layout root's params until the ListView attaches the row.
     */
    private View createViewByType(TIMMessage msg){
        /**
         * 根据消息的来源及类型，返回不同的view
         */
        View view=null;
        // Walks all elements with no early exit, so for a message with no elements the method
        // returns null.
        for (int j = 0; j < msg.getElementCount(); j++) {
            TIMElem elem = msg.getElement(j);
            TIMElemType elemType = elem.getType();
            af.e("elem type: " + elemType.name());
            if (elemType == TIMElemType.Text) {
                //文本元素
                if (msg.isSelf()){
                    view = mInflater.inflate(R.layout.chat_right_text_item_layout, null);
                }else {
                    view = mInflater.inflate(R.layout.chat_left_text_item_layout, null);
                }
            }else if (elemType == TIMElemType.Image) {
                //图像元素
                if (msg.isSelf()){
                    view = mInflater.inflate(R.layout.chat_right_photo_item_layout, null);
                }else {
                    view = mInflater.inflate(R.layout.chat_left_photo_item_layout, null);
                }
            }else if (elemType == TIMElemType.Sound) {
                //语音元素
                if (msg.isSelf()){
                    view = mInflater.inflate(R.layout.chat_right_voice_item_layout, null);
                }else {
                    view = mInflater.inflate(R.layout.chat_left_voice_item_layout, null);
                }
            }else if (elemType == TIMElemType.Custom) {
                //自定义元素
                try {
                    TIMCustomElem customElem= (TIMCustomElem)msg.getElement(j);
                    // The payload bytes are decoded with the platform default charset and parsed
                    // as a JSON object. A failure at any step, including a payload that is not an
                    // object, is caught below and gives the placeholder layout.
                    String data=new String(customElem.getData());
                    JsonParser parser = new JsonParser();
                    CustomMessageEntity customMessageEntity= GsonUtils.returnEntity(parser.parse(data).getAsJsonObject(),CustomMessageEntity.class);
                    // msgType chooses the layout. Most kinds have a left and a right variant; the
                    // red-packet notice and the placeholder use one layout for both sides.
                    if (customMessageEntity.getMsgType()==CustomMessageType.VoiceType){
                        //提示文字
                        if (msg.isSelf()){
                            view = mInflater.inflate(R.layout.chat_right_voice_call_text_item_layout, null);
                        }else {
                            view = mInflater.inflate(R.layout.chat_left_voice_call_text_item_layout, null);
                        }
                    }else if(customMessageEntity.getMsgType()==CustomMessageType.RecommendCard){
                        //推荐卡片
                        if (msg.isSelf()){
                            view = mInflater.inflate(R.layout.chat_right_recommend_card_item_layout, null);
                        }else {
                            view = mInflater.inflate(R.layout.chat_left_recommend_card_item_layout, null);
                        }
                    }else if(customMessageEntity.getMsgType()==CustomMessageType.NormalVideo){
                        //普通视频消息
                        if (msg.isSelf()){
                            view = mInflater.inflate(R.layout.chat_right_normal_video_item_layout, null);
                        }else {
                            view = mInflater.inflate(R.layout.chat_left_normal_video_item_layout, null);
                        }
                    }else if(customMessageEntity.getMsgType()==CustomMessageType.PayRedPackageVideoStatus){
                        //红包视频发送提示文
                        view = mInflater.inflate(R.layout.redpackage_video_tips_message_layout, null);

                    }else if(customMessageEntity.getMsgType()==CustomMessageType.GIFT){
                        //礼物消息
                        if (msg.isSelf()){
                            view = mInflater.inflate(R.layout.chat_right_gift_item_layout, null);
                        }else {
                            view = mInflater.inflate(R.layout.chat_left_gift_item_layout, null);
                        }
                    }else if(customMessageEntity.getMsgType()==CustomMessageType.MAGIC_GIFT){
                        //魔法礼物消息
                        if (msg.isSelf()){
                            view = mInflater.inflate(R.layout.chat_right_magic_gift_item_layout, null);
                        }else {
                            view = mInflater.inflate(R.layout.chat_left_magic_gift_item_layout, null);
                        }
                    }else if(customMessageEntity.getMsgType()==CustomMessageType.SHOW_ADD_FRIEND){
                        //添加好友提示消息，使用空布局
                        if (msg.isSelf()){
                            // An empty View fills the row slot for this kind, so the message takes
                            // no visible space; getView only reports it as read.
                            view =new View(context);
                        }else {
                            view = new View(context);
                        }
                    }else if(customMessageEntity.getMsgType()==CustomMessageType.IMAGE_AND_TEXT_ACTIVITY){
                        //运营活动消息布局
                        if (msg.isSelf()){
                            view = mInflater.inflate(R.layout.chat_right_img_and_text_item_layout, null);
                        }else {
                            view = mInflater.inflate(R.layout.chat_left_img_and_text_item_layout, null);
                        }
                    }else {
                        //未知消息布局
                        view = mInflater.inflate(R.layout.no_result_message_layout, null);
                    }
                }catch (Exception e){
                    view = mInflater.inflate(R.layout.no_result_message_layout, null);
                }
            }else if(elemType == TIMElemType.File) {
                //文件类型（视频）
                try {
                    TIMFileElem fileElem=(TIMFileElem) msg.getElement(j);
                    // A video's description travels as JSON in the file element's name. Only
                    // fileType 0 and 2 have layouts of their own; a null entity or another
                    // fileType falls to the placeholder.
                    FileMessageEntity fileMessageEntity=GsonUtils.returnEntity(new JsonParser().parse(fileElem.getFileName()).getAsJsonObject(), FileMessageEntity.class);
                    if (fileMessageEntity!=null){
                        // fileType 2 reuses the same normal-video layouts as the NormalVideo
                        // custom message, so both paths fill the same holder fields.
                        if (fileMessageEntity.getFileType() == 0) {
                            //红包视频
                            if (msg.isSelf()) {
                                view = mInflater.inflate(R.layout.chat_right_video_item_layout, null);
                            } else {
                                view = mInflater.inflate(R.layout.chat_left_video_item_layout, null);
                            }
                        }else if (fileMessageEntity.getFileType() == 2){
                            //普通视频
                            if (msg.isSelf()) {
                                view = mInflater.inflate(R.layout.chat_right_normal_video_item_layout, null);
                            } else {
                                view = mInflater.inflate(R.layout.chat_left_normal_video_item_layout, null);
                            }
                        }else {
                            //未知消息布局
                            view = mInflater.inflate(R.layout.no_result_message_layout, null);
                        }
                    }else {
                        //未知消息布局
                        view = mInflater.inflate(R.layout.no_result_message_layout, null);
                    }
                }catch (Exception e){
                    view = mInflater.inflate(R.layout.no_result_message_layout, null);
                }
            }else {
                //未知消息布局
                view = mInflater.inflate(R.layout.no_result_message_layout, null);
            }
        }
        return view;
    }

    @Override
    public int getCount() {
        return timMessageList.size();
    }

    @Override
    public Object getItem(int i) {
        return timMessageList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever refreshData changes the list.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Upper bound on the codes from getItemViewType. The ListView keeps one recycle pool per
        // code below this count, and the codes 1 to 6 fit inside it.
        return 12;
    }

    /**
     * Binds one row in three phases. First it resolves the peer avatar; then, when no view is
     * recycled, it creates the row and looks up its child views. Last, it fills those views
     * element by element. The lookup branches must mirror createViewByType exactly, because each
     * binding branch reads only the holder fields that its layout lookup filled. Any other field
     * stays null.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        final TIMMessage msg=timMessageList.get(i);
        //获取当前用户头像
        TIMUserProfile cachTimUserProfile= RuntimeVariableUtils.getInstace().chatUserInfoMap.get(currentChatId);
        // A cached profile for the peer takes precedence over an asynchronous lookup. The cache is
        // consulted on every bind but only fills the avatar while currentUserHead is still empty.
        if (cachTimUserProfile!=null){
            if (currentUserHead.equals("")){
                currentUserHead=cachTimUserProfile.getFaceUrl();
                af.e("获取用户头像成功："+currentUserHead+cachTimUserProfile.getNickName());
            }
        }else {
            //获取用户头像
            if (currentUserHead.equals("")&&!msg.isSelf()){
                // Requested only for incoming messages while no avatar is known. The callback just
                // stores the URL, so rows bound before it arrives keep the fallback icon and later
                // binds use the new value. An error leaves the field empty, so the lookup is
                // repeated on the next qualifying bind.
                msg.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess(TIMUserProfile timUserProfile) {
                        if (timUserProfile!=null){
                            currentUserHead=timUserProfile.getFaceUrl();
                            af.e("获取用户头像成功："+currentUserHead+timUserProfile.getNickName());

                        }
                    }
                });
            }
        }
        ViewHolder viewHolder;
        // convertView is always null for positions of type -1, because AdapterView treats -1 as
        // ITEM_VIEW_TYPE_IGNORE and never hands such views back. For types 1 to 6 it is null only
        // until a row of that type has been recycled.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = createViewByType(msg);
            // Looks up child views with the same element and payload tests as createViewByType.
            // findViewById returns null for ids the inflated layout lacks, which is why each
            // branch lists only its own layout's ids.
            for (int j = 0; j < msg.getElementCount(); j++) {
                TIMElem elem = msg.getElement(j);
                TIMElemType elemType = elem.getType();
                if (elemType == TIMElemType.Text) {
                    //文本元素
                    if (msg.isSelf()){
                        viewHolder.tv_chat_content=convertView.findViewById(R.id.tv_chat_content);
                        viewHolder.tv_chat_biaoqing=convertView.findViewById(R.id.tv_chat_biaoqing);
                        viewHolder.tv_msg_time=convertView.findViewById(R.id.tv_msg_time);
                        viewHolder.progress_bar=convertView.findViewById(R.id.progress_bar);
                        viewHolder.msg_send_faild=convertView.findViewById(R.id.msg_send_faild);
                        viewHolder.user_head_right=convertView.findViewById(R.id.user_head_right);
                        viewHolder.tv_chat_gif_msg=convertView.findViewById(R.id.tv_chat_gif_msg);
                    }else {
                        viewHolder.user_head=convertView.findViewById(R.id.user_head);
                        viewHolder.tv_msg_time=convertView.findViewById(R.id.tv_msg_time);
                        viewHolder.tv_chat_content=convertView.findViewById(R.id.tv_chat_content);
                        viewHolder.tv_chat_biaoqing=convertView.findViewById(R.id.tv_chat_biaoqing);
                        viewHolder.tv_chat_gif_msg=convertView.findViewById(R.id.tv_chat_gif_msg);
                    }
                }else if (elemType == TIMElemType.Image) {
                    //图像元素
                    if (msg.isSelf()){
                        viewHolder.iv_chat_photo=convertView.findViewById(R.id.iv_chat_photo);
                        viewHolder.tv_msg_time=convertView.findViewById(R.id.tv_msg_time);
                        viewHolder.progress_bar=convertView.findViewById(R.id.progress_bar);
                        viewHolder.msg_send_faild=convertView.findViewById(R.id.msg_send_faild);
                        viewHolder.user_head_right=convertView.findViewById(R.id.user_head_right);
                    }else {
                        viewHolder.iv_chat_photo=convertView.findViewById(R.id.iv_chat_photo);
                        viewHolder.user_head=convertView.findViewById(R.id.user_head);
                        viewHolder.tv_msg_time=convertView.findViewById(R.id.tv_msg_time);
                    }
                }else if (elemType == TIMElemType.Sound) {
                    //语音元素
                    if (msg.isSelf()){
                        viewHolder.voice_container=convertView.findViewById(R.id.voice_container);
                        viewHolder.voice_animaition=convertView.findViewById(R.id.voice_animaition);
                        viewHolder.tv_voice_time=convertView.findViewById(R.id.tv_voice_time);
                        viewHolder.tv_msg_time=convertView.findViewById(R.id.tv_msg_time);
                        viewHolder.progress_bar=convertView.findViewById(R.id.progress_bar);
                        viewHolder.msg_send_faild=convertView.findViewById(R.id.msg_send_faild);
                        viewHolder.user_head_right=convertView.findViewById(R.id.user_head_right);
                    }else {
                        viewHolder.user_head=convertView.findViewById(R.id.user_head);
                        viewHolder.tv_msg_time=convertView.findViewById(R.id.tv_msg_time);
                        viewHolder.voice_container=convertView.findViewById(R.id.voice_container);
                        viewHolder.voice_animaition=convertView.findViewById(R.id.voice_animaition);
                        viewHolder.tv_voice_time=convertView.findViewById(R.id.tv_voice_time);
                    }
                }else if (elemType == TIMElemType.Custom) {
                    //自定义元素
                    try {
                        // The custom payload is parsed a second time here. A failure is swallowed
                        // and leaves the holder empty, matching the placeholder layout that
                        // createViewByType chose for the same failure.
                        TIMCustomElem customElem= (TIMCustomElem)msg.getElement(j);
                        String data=new String(customElem.getData());
                        JsonParser parser = new JsonParser();
                        CustomMessageEntity messageEntity= GsonUtils.returnEntity(parser.parse(data).getAsJsonObject(),CustomMessageEntity.class);
                        if (messageEntity.getMsgType()==CustomMessageType.VoiceType){
                            //提示文字
                            if (msg.isSelf()){
                                // Call notices are looked up by tv_chat_contents, not
                                // tv_chat_content, and are held as an emoji text view that
                                // voiceMsgHandler writes into.
                                viewHolder.tv_voice_tips=convertView.findViewById(R.id.tv_chat_contents);
                                viewHolder.tv_msg_time=convertView.findViewById(R.id.tv_msg_time);
                                viewHolder.progress_bar=convertView.findViewById(R.id.progress_bar);
                                viewHolder.msg_send_faild=convertView.findViewById(R.id.msg_send_faild);
                                viewHolder.user_head_right=convertView.findViewById(R.id.user_head_right);
                            }else {
                                viewHolder.user_head=convertView.findViewById(R.id.user_head);
                                viewHolder.tv_msg_time=convertView.findViewById(R.id.tv_msg_time);
                                viewHolder.tv_voice_tips=convertView.findViewById(R.id.tv_chat_contents);

                            }
                        }else if (messageEntity.getMsgType()==CustomMessageType.RecommendCard){
                            //推荐卡片
                            if (msg.isSelf()){
                                viewHolder.recommend_container=convertView.findViewById(R.id.recommend_container);
                                viewHolder.recommend_user_head=convertView.findViewById(R.id.recommend_user_head);
                                viewHolder.user_nickname=convertView.findViewById(R.id.user_nickname);
                                viewHolder.user_sex=convertView.findViewById(R.id.user_sex);
                                viewHolder.user_dating_range=convertView.findViewById(R.id.user_dating_range);
                                viewHolder.recommend_content=convertView.findViewById(R.id.recommend_content);

                            }else {
                                viewHolder.user_head=convertView.findViewById(R.id.user_head);
                                viewHolder.recommend_container=convertView.findViewById(R.id.recommend_container);
                                viewHolder.recommend_user_head=convertView.findViewById(R.id.recommend_user_head);
                                viewHolder.user_nickname=convertView.findViewById(R.id.user_nickname);
                                viewHolder.user_sex=convertView.findViewById(R.id.user_sex);
                                viewHolder.user_dating_range=convertView.findViewById(R.id.user_dating_range);
                                viewHolder.recommend_content=convertView.findViewById(R.id.recommend_content);
                            }
                        }else if(messageEntity.getMsgType()==CustomMessageType.NormalVideo){
                            //普通视频消息
                            if (msg.isSelf()){
                                viewHolder.tv_video_time=convertView.findViewById(R.id.tv_video_time);
                                viewHolder.video_is_download=convertView.findViewById(R.id.video_is_download);
                                viewHolder.video_not_download=convertView.findViewById(R.id.video_not_download);
                                viewHolder.video_preview_photo=convertView.findViewById(R.id.video_preview_photo);
                                // The own-side normal video layout is looked up through user_head,
                                // the same field as the peer side; normalVideoHandler sets no
                                // avatar for own messages.
                                viewHolder.user_head=convertView.findViewById(R.id.user_head);
                                viewHolder.tv_msg_time=convertView.findViewById(R.id.tv_msg_time);
                            }else {
                                viewHolder.tv_video_time=convertView.findViewById(R.id.tv_video_time);
                                viewHolder.video_is_download=convertView.findViewById(R.id.video_is_download);
                                viewHolder.video_not_download=convertView.findViewById(R.id.video_not_download);
                                viewHolder.video_preview_photo=convertView.findViewById(R.id.video_preview_photo);
                                viewHolder.user_head=convertView.findViewById(R.id.user_head);
                                viewHolder.tv_msg_time=convertView.findViewById(R.id.tv_msg_time);
                            }
                        }else if(messageEntity.getMsgType()==CustomMessageType.PayRedPackageVideoStatus){
                            //红包视频发送提示文
                            viewHolder.tips_video_content=convertView.findViewById(R.id.tips_video_content);

                        }else if(messageEntity.getMsgType()==CustomMessageType.GIFT){
                            //礼物消息
                            if (msg.isSelf()){
                                viewHolder.tv_msg_time=convertView.findViewById(R.id.tv_msg_time);
                                viewHolder.gift_picture=convertView.findViewById(R.id.gift_picture);
                                viewHolder.gift_count=convertView.findViewById(R.id.gift_count);
                                viewHolder.user_head_right=convertView.findViewById(R.id.user_head_right);
                            }else {
                                viewHolder.user_head=convertView.findViewById(R.id.user_head);
                                viewHolder.tv_msg_time=convertView.findViewById(R.id.tv_msg_time);
                                viewHolder.gift_picture=convertView.findViewById(R.id.gift_picture);
                                viewHolder.gift_count=convertView.findViewById(R.id.gift_count);
                                // tv_income_coins exists only in the peer-side gift layouts;
                                // giftMsgHandler writes it only for incoming messages.
                                viewHolder.tv_income_coins=convertView.findViewById(R.id.tv_income_coins);
                            }
                        }else if(messageEntity.getMsgType()==CustomMessageType.MAGIC_GIFT){
                            //礼物消息
                            if (msg.isSelf()){
                                viewHolder.tv_msg_time=convertView.findViewById(R.id.tv_msg_time);
                                viewHolder.gift_picture=convertView.findViewById(R.id.gift_picture);
                                viewHolder.gift_count=convertView.findViewById(R.id.gift_count);
                                viewHolder.user_head_right=convertView.findViewById(R.id.user_head_right);
                            }else {
                                viewHolder.user_head=convertView.findViewById(R.id.user_head);
                                viewHolder.tv_msg_time=convertView.findViewById(R.id.tv_msg_time);
                                viewHolder.gift_picture=convertView.findViewById(R.id.gift_picture);
                                viewHolder.gift_count=convertView.findViewById(R.id.gift_count);
                                viewHolder.tv_income_coins=convertView.findViewById(R.id.tv_income_coins);
                            }
                        }else if(messageEntity.getMsgType()==CustomMessageType.IMAGE_AND_TEXT_ACTIVITY){
                            //运营活动消息
                            if (msg.isSelf()){
                                //右边活动消息
                                viewHolder.activity_img=convertView.findViewById(R.id.activity_img);
                                viewHolder.tv_msg_time=convertView.findViewById(R.id.tv_msg_time);
                                viewHolder.progress_bar=convertView.findViewById(R.id.progress_bar);
                                viewHolder.msg_send_faild=convertView.findViewById(R.id.msg_send_faild);
                                viewHolder.activity_tips=convertView.findViewById(R.id.activity_tips);
                                viewHolder.user_head_right=convertView.findViewById(R.id.user_head_right);
                            }else {
                                //左边活动消息
                                viewHolder.activity_img=convertView.findViewById(R.id.activity_img);
                                viewHolder.user_head=convertView.findViewById(R.id.user_head);
                                viewHolder.tv_msg_time=convertView.findViewById(R.id.tv_msg_time);
                                viewHolder.activity_tips=convertView.findViewById(R.id.activity_tips);

                            }
                        }else if(messageEntity.getMsgType()==CustomMessageType.SHOW_ADD_FRIEND){
                            // The empty row view has no children, so the holder stays empty for
                            // this kind.
                            af.e("当前是提示添加好友的消息--------------不作任何处理");
                        }
                    }catch (Exception e){

                    }
                }else if (elemType == TIMElemType.File) {
                    //文件元素(视频)
                    try {
                        TIMFileElem fileElem=(TIMFileElem) msg.getElement(j);
                        // The same file-name JSON as in createViewByType. A fileType other than 0
                        // or 2 leaves the holder empty, and fileMsgHandler then only reports it as
                        // read.
                        FileMessageEntity fileMessageEntity=GsonUtils.returnEntity(new JsonParser().parse(fileElem.getFileName()).getAsJsonObject(), FileMessageEntity.class);
                        if (fileMessageEntity!=null) {
                            if (fileMessageEntity.getFileType() == 0) {
                                //红包视频
                                if (msg.isSelf()) {
                                    viewHolder.tv_video_time = convertView.findViewById(R.id.tv_video_time);
                                    viewHolder.video_is_download = convertView.findViewById(R.id.video_is_download);
                                    viewHolder.video_not_download = convertView.findViewById(R.id.video_not_download);
                                    viewHolder.video_preview_photo = convertView.findViewById(R.id.video_preview_photo);
                                    viewHolder.tv_msg_time = convertView.findViewById(R.id.tv_msg_time);
                                    viewHolder.progress_bar = convertView.findViewById(R.id.progress_bar);
                                    viewHolder.msg_send_faild = convertView.findViewById(R.id.msg_send_faild);
                                    viewHolder.user_head_right = convertView.findViewById(R.id.user_head_right);
                                } else {
                                    viewHolder.tv_video_time = convertView.findViewById(R.id.tv_video_time);
                                    viewHolder.video_is_download = convertView.findViewById(R.id.video_is_download);
                                    viewHolder.video_not_download = convertView.findViewById(R.id.video_not_download);
                                    viewHolder.video_preview_photo = convertView.findViewById(R.id.video_preview_photo);
                                    viewHolder.user_head = convertView.findViewById(R.id.user_head);
                                    viewHolder.tv_msg_time = convertView.findViewById(R.id.tv_msg_time);

                                }
                            } else if (fileMessageEntity.getFileType() == 2) {
                                //普通视频消息
                                if (msg.isSelf()) {
                                    viewHolder.tv_video_time = convertView.findViewById(R.id.tv_video_time);
                                    viewHolder.video_is_download = convertView.findViewById(R.id.video_is_download);
                                    viewHolder.video_not_download = convertView.findViewById(R.id.video_not_download);
                                    viewHolder.video_preview_photo = convertView.findViewById(R.id.video_preview_photo);
                                    viewHolder.user_head = convertView.findViewById(R.id.user_head);
                                    viewHolder.tv_msg_time = convertView.findViewById(R.id.tv_msg_time);

                                } else {
                                    viewHolder.tv_video_time = convertView.findViewById(R.id.tv_video_time);
                                    viewHolder.video_is_download = convertView.findViewById(R.id.video_is_download);
                                    viewHolder.video_not_download = convertView.findViewById(R.id.video_not_download);
                                    viewHolder.video_preview_photo = convertView.findViewById(R.id.video_preview_photo);
                                    viewHolder.user_head = convertView.findViewById(R.id.user_head);
                                    viewHolder.tv_msg_time = convertView.findViewById(R.id.tv_msg_time);
                                }
                            }
                        }
                    }catch (Exception e){
                        af.e("视频消息布局："+e.toString());
                    }
                }
            }
            // The holder travels with the view, so a recycled view of the same type skips every
            // lookup.
            convertView.setTag(viewHolder);
        } else {
            // Recycled views arrive here only for types 1 to 6, so the cast finds the holder
            // stored when that view was created for the same element kind and side.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // timestamp() is multiplied by 1000 before formatting; for example 1000 becomes 1000000.
        // The same formatter serves every element handler for this row.
        final TimeFormat timeFormat=new TimeFormat(context,msg.timestamp()*1000);

        // Binding pass. Each branch reads the element's payload again and fills the holder fields
        // for its kind. Incoming unread messages are reported as read inside the branches; the
        // final else branches also report kinds that display nothing.
        for (int j = 0; j < msg.getElementCount(); j++) {
            TIMElem elem = msg.getElement(j);
            TIMElemType elemType = elem.getType();
            if (elemType == TIMElemType.Text) {
                //文本元素
                final TIMTextElem textElem = (TIMTextElem) msg.getElement(j);
                // Avatar, read report and text content all sit inside this try, so a failure skips
                // the rest of that work, but the time label after it is still set.
                try {
                    af.e("是否我发出的消息："+GsonUtils.toJson(msg),msg.isSelf(),textElem.getText());
                    if (msg.isSelf()){
                        // Own messages always show the snapshot avatar on the right. Peer messages
                        // show currentUserHead, or the launcher icon while no URL is known.
                        ImageLoadUtils.loadNormalPhoto(context,myUserHead,viewHolder.user_head_right);
                    }else {
                        if (currentUserHead.equals("")){
                            Glide.with(context).load(R.mipmap.ico_launcher).into(viewHolder.user_head);
                        }else {
                            ImageLoadUtils.loadNormalPhoto(context,currentUserHead,viewHolder.user_head);
                        }
                        //上传已读消息
                        if (!msg.isRead()){
                            // The report is sent on every bind for which isRead() is still false.
                            chatSignlePresenter.uploadIsRead(msg);
                        }
                        // Tapping the peer avatar starts the profile check for the chat peer. The
                        // check is skipped for an empty chat id or the signed-in account, and any
                        // exception is swallowed.
                        viewHolder.user_head.setOnClickListener(view->{
                            try {
                                if (currentChatId.equals("")||currentChatId.equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())){
                                }else {
                                    checkPermission(currentChatId);
                                }

                            }catch (Exception e){
                            }
                        });
                    }
                    try {
                        // Structured text messages are JSON objects that describe a sticker, an
                        // animated image or emoji text. Any other parse result goes to the
                        // plain-text branch below, and a parse exception goes to the catch, which
                        // shows the raw text.
                        JsonParser jsonParser = new JsonParser();
                        if (jsonParser.parse(textElem.getText()).isJsonObject()){
                            TextMessageEntity textMessageEntity = GsonUtils.returnEntity(jsonParser.parse(textElem.getText()).getAsJsonObject(),TextMessageEntity.class);
                            // The array is built before the faceType test because the sticker
                            // branch may need it. A malformed value throws here and sends the
                            // whole message to the raw-text fallback.
                            JSONArray jsonArray=new JSONArray(textMessageEntity.getJsonArrayData());
                            af.e("当前文字消息：",GsonUtils.toJson(textMessageEntity));
                            viewHolder.tv_chat_content.setTextColor(Color.parseColor("#242424"));
                            // faceType 2 shows a sticker, 3 an animated image, and any other value
                            // text. Every branch sets the visibility of all three views, because a
                            // recycled text row may still be showing another kind.
                            if (textMessageEntity.getFaceType() == 2){
                                //才则为商店表情
                                viewHolder.tv_chat_biaoqing.setVisibility(View.VISIBLE);
                                viewHolder.tv_chat_content.setVisibility(View.GONE);
                                viewHolder.tv_chat_gif_msg.setVisibility(View.GONE);
                                viewHolder.tv_chat_biaoqing.setStickerSize(380);
                                // A stored sticker object is shown directly; without one, the
                                // sticker is rebuilt from the JSON array.
                                if (textMessageEntity.getDtStoreSticker() == null){
                                    viewHolder.tv_chat_biaoqing.showMessage(DTStoreMessage.fromJSONArray(jsonArray),"facetype");
                                }else {
                                    viewHolder.tv_chat_biaoqing.showSticker(textMessageEntity.getDtStoreSticker());
                                }

                            }else if (textMessageEntity.getFaceType() == 3){
                                viewHolder.tv_chat_biaoqing.setVisibility(View.GONE);
                                viewHolder.tv_chat_content.setVisibility(View.GONE);
                                viewHolder.tv_chat_gif_msg.setVisibility(View.VISIBLE);
                                // Without image data the animated image view is hidden again right
                                // after being shown, so nothing renders for this element.
                                if (textMessageEntity.getDtImage() == null){
                                    viewHolder.tv_chat_gif_msg.setVisibility(View.GONE);
                                }else {
                                    // The height keeps the image's aspect ratio at the fixed
                                    // width. For example, gifWidth 450 with a 200 by 100 image
                                    // gives Math.round(450 × 100 / 200) = 225.
                                    ValnezoStore.loadImageInto(viewHolder.tv_chat_gif_msg,textMessageEntity.getDtImage().getImage(),textMessageEntity.getDtImage().getId(),gifWidth,Math.round(gifWidth * (float) textMessageEntity.getDtImage().getHeight() / textMessageEntity.getDtImage().getWidth()));
                                }
                            }else {
                                viewHolder.tv_chat_biaoqing.setVisibility(View.GONE);
                                viewHolder.tv_chat_content.setVisibility(View.VISIBLE);
                                viewHolder.tv_chat_gif_msg.setVisibility(View.GONE);
                                viewHolder.tv_chat_content.setTextColor(Color.parseColor("#242424"));
                                // Emoji text wins when it is present and non-empty and is
                                // converted through PublicFunction.getEmoji; pureText is shown
                                // unchanged.
                                if (textMessageEntity.getEmojiText()== null || textMessageEntity.getEmojiText().equals("")){
                                    viewHolder.tv_chat_content.showText(textMessageEntity.getPureText());
                                }else {
                                    af.e("当前表情文本不为空："+textMessageEntity.getEmojiText());
                                    viewHolder.tv_chat_content.showText(PublicFunction.getEmoji(textMessageEntity.getEmojiText()));
                                }
                            }

                            //判断如果是跳转引导页消息--增加点击事件
                            if (textElem.getText().contains("跳转引导页")&&msg.getSender().equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())&&UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")){
                                // The guide-page tap needs three things: the raw text contains the
                                // marker phrase, the sender is the signed-in account, and that
                                // account's sex is "女".
                                viewHolder.tv_chat_content.setOnClickListener(view->{
                                    //进入打招呼引导页
                                    MyActivityUtils.startActivity(context,GirlGuideDetailsActivity.class);
                                });
                            }else {
                                // The listener is cleared explicitly because a recycled text row
                                // may still carry the guide-page listener from an earlier message.
                                viewHolder.tv_chat_content.setOnClickListener(null);
                            }
                        }else {
                            // A text that parses to something other than a JSON object, such as a
                            // bare number, is shown through getEmoji with every other view hidden.
                            viewHolder.tv_chat_biaoqing.setVisibility(View.GONE);
                            viewHolder.tv_chat_content.setVisibility(View.VISIBLE);
                            viewHolder.tv_chat_gif_msg.setVisibility(View.GONE);
                            viewHolder.tv_chat_content.setTextColor(Color.parseColor("#242424"));
                            viewHolder.tv_chat_content.showText(PublicFunction.getEmoji(textElem.getText()));
                        }
                    }catch (Exception e){
                        // Fallback for any failure above: show the raw element text without emoji
                        // conversion, keeping the same guide-page rule. The nested catch keeps a
                        // second failure from escaping this branch.
                        try {
                            viewHolder.tv_chat_biaoqing.setVisibility(View.GONE);
                            viewHolder.tv_chat_content.setVisibility(View.VISIBLE);
                            viewHolder.tv_chat_gif_msg.setVisibility(View.GONE);
                            viewHolder.tv_chat_content.setTextColor(Color.parseColor("#242424"));
                            if (textElem.getText().contains("跳转引导页")&&msg.getSender().equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())&&UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")){
                                viewHolder.tv_chat_content.setOnClickListener(view->{
                                    //进入打招呼引导页
                                    MyActivityUtils.startActivity(context,GirlGuideDetailsActivity.class);
                                });
                            }else {
                                viewHolder.tv_chat_content.setOnClickListener(null);
                            }
                            viewHolder.tv_chat_content.showText(textElem.getText());
                            af.e("消息异常e："+e.toString());
                        }catch (Exception e2){
                            af.e("消息异常e2："+e.toString());
                        }
                    }
                }catch (Exception e){
                    af.e("文字布局异常："+e.toString());
                }

                //设置时间
                viewHolder.tv_msg_time.setText(timeFormat.getDetailTime());
            } else if (elemType == TIMElemType.Image) {
                //图像元素
                try {
                    // Own images are sized and loaded from the local path. Peer images use the
                    // first entry of the image list for both size and URL, so an empty list throws
                    // and the catch also skips the time label.
                    TIMImageElem imageElem = (TIMImageElem) msg.getElement(j);
                    List<TIMImage> timImages=imageElem.getImageList();
                    if (msg.isSelf()){
                        //判断消息是否发送成功
                        if (msg.status().getStatus() == TIMMessageStatus.Sending.getStatus()) {
                            //图片消息尚未发送成功
                            viewHolder.progress_bar.setVisibility(View.VISIBLE);
                        }else {
                            // For own images the progress bar is shown only while the status
                            // equals Sending. It is hidden in every other state, so a recycled row
                            // never keeps a stale spinner.
                            viewHolder.progress_bar.setVisibility(View.GONE);
                        }
                        //设置图片尺寸
                        ImageView uploadImageView=setPictureScale(imageElem.getPath(),viewHolder.iv_chat_photo);
                        // setPictureScale returns the view it was given, so the image ends up in
                        // iv_chat_photo on either branch.
                        if (uploadImageView!=null){
                            ImageLoadUtils.loadNormalPhoto(context,imageElem.getPath(),uploadImageView);
                        }else {
                            ImageLoadUtils.loadNormalPhoto(context,imageElem.getPath(),viewHolder.iv_chat_photo);
                        }

                        //照片点击放大事件
                        viewHolder.iv_chat_photo.setOnClickListener(view->{
                            // The photo viewer gets its content through
                            // RuntimeVariableUtils.currentCatPhotoList. The list is replaced by a
                            // one-item list before the activity starts with the argument "0".
                            List<String> catPhotoList=new ArrayList<>();
                            catPhotoList.add(imageElem.getPath());
                            RuntimeVariableUtils.getInstace().currentCatPhotoList=catPhotoList;
                            MyActivityUtils.startActivity(context,PhotoCatActivity.class,"0");

                        });
                        //右侧头像
                        ImageLoadUtils.loadNormalPhoto(context,myUserHead,viewHolder.user_head_right);

                    }else {
                        //上传已读消息
                        if (!msg.isRead()){
                            // Incoming images follow the same read rule as text: a report on every
                            // bind while the message is unread.
                            chatSignlePresenter.uploadIsRead(msg);
                        }

                        //左侧头像
                        if (currentUserHead.equals("")){
                            Glide.with(context).load(R.mipmap.ico_launcher).into(viewHolder.user_head);
                        }else {
                            ImageLoadUtils.loadNormalPhoto(context,currentUserHead,viewHolder.user_head);
                        }
                        //设置图片尺寸
                        ImageView uploadImageView=setDensity(timImages.get(0).getWidth(),timImages.get(0).getHeight(),viewHolder.iv_chat_photo);
                        // The view is sized from the width and height reported for the first
                        // image, then loaded from that image's URL.
                        ImageLoadUtils.loadNormalPhoto(context,imageElem.getImageList().get(0).getUrl(),uploadImageView);
                        //照片点击放大事件
                        viewHolder.iv_chat_photo.setOnClickListener(view->{
                            List<String> catPhotoList=new ArrayList<>();
                            catPhotoList.add(imageElem.getImageList().get(0).getUrl());
                            RuntimeVariableUtils.getInstace().currentCatPhotoList=catPhotoList;
                            MyActivityUtils.startActivity(context,PhotoCatActivity.class,"0");
                        });
                        // Same avatar tap rule as text rows: nothing happens for an empty chat id
                        // or the signed-in account.
                        viewHolder.user_head.setOnClickListener(view->{
                            try {
                                if (currentChatId.equals("")||currentChatId.equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())){
                                }else {
                                    checkPermission(currentChatId);
                                }

                            }catch (Exception e){
                            }
                        });
                    }
                    //设置时间
                    viewHolder.tv_msg_time.setText(timeFormat.getDetailTime());
                }catch (Exception e){
                    af.e("图片解析异常："+e.toString());
                }


            } else if (elemType == TIMElemType.Sound) {
                //语音元素
                try {
                    final TIMSoundElem soundElem = (TIMSoundElem) msg.getElement(j);
                    // A clip's local path is the voice folder, a separator, the element uuid and
                    // .wav. playVoice builds the same string and compares it with the tag, so both
                    // expressions must stay identical.
                    final String voice_path=RuntimeVariableUtils.getInstace().voicePath+ File.separator+soundElem.getUuid() + ".wav";
                    // The duration is divided by 1000 and truncated. For example, 2500 shows 2'',
                    // and anything under 1000 gives 0, which is shown as 1''.
                    int duration=(int)(soundElem.getDuration()/1000);
                    if (duration==0){
                        viewHolder.tv_voice_time.setText("1''");
                    }else {
                        viewHolder.tv_voice_time.setText(duration+"''");
                    }

                    //语音文件动画播放地址
                    viewHolder.voice_animaition.setTag(voice_path);
                    // The tag is set before the side test so that both own and peer voice rows can
                    // be found by the player's completion listener.
                    if (msg.isSelf()){
                        //判断消息是否发送成功
                        if (msg.status().getStatus() == TIMMessageStatus.Sending.getStatus()) {
                            // While the own clip is still sending, the tap listener is removed and
                            // the progress bar shown. A recycled row cannot replay an earlier
                            // clip, and the pending upload cannot be played.
                            viewHolder.voice_container.setOnClickListener(null);
                            //语音消息尚未发送成功
                            af.e("当前声音文件发送状态："+msg.status().getStatus());
                            viewHolder.progress_bar.setVisibility(View.VISIBLE);
                        }else {
                            viewHolder.progress_bar.setVisibility(View.GONE);
                            //语音消息发送成功
                            viewHolder.voice_container.setOnClickListener(view->{

                                try {
                                    af.e("执行点击播放事件----------------");
                                    // If anything is playing, this row's animation is reset and
                                    // the player stopped before the new clip starts, so only one
                                    // clip plays through MediaPlayerControll at a time.
                                    if (MediaPlayerControll.getInstance().checkIsPlay()){
                                        viewHolder.voice_animaition.cancelAnimation();
                                        viewHolder.voice_animaition.setProgress(0);
                                        MediaPlayerControll.getInstance().stop();
                                        playVoice(soundElem,viewHolder.voice_animaition);
                                    }else {
                                        playVoice(soundElem,viewHolder.voice_animaition);
                                    }
                                }catch (Exception e){
                                    af.e("播放失败："+e.toString());
                                }
                            });
                        }
                        //右侧头像
                        ImageLoadUtils.loadNormalPhoto(context,myUserHead,viewHolder.user_head_right);
                    }else {
                        //上传已读消息
                        if (!msg.isRead()){
                            chatSignlePresenter.uploadIsRead(msg);
                        }
                        //左侧头像
                        if (currentUserHead.equals("")){
                            Glide.with(context).load(R.mipmap.ico_launcher).into(viewHolder.user_head);
                        }else {
                            ImageLoadUtils.loadNormalPhoto(context,currentUserHead,viewHolder.user_head);
                        }
                        //播放音频
                        viewHolder.voice_container.setOnClickListener(view->{
                            // Peer clips can be tapped at any time, with the same stop-then-play
                            // sequence as own clips.
                            try {
                                if (MediaPlayerControll.getInstance().checkIsPlay()){
                                    viewHolder.voice_animaition.cancelAnimation();
                                    viewHolder.voice_animaition.setProgress(0);
                                    MediaPlayerControll.getInstance().stop();
                                    playVoice(soundElem,viewHolder.voice_animaition);
                                }else {
                                    playVoice(soundElem,viewHolder.voice_animaition);
                                }
                            }catch (Exception e){
                                af.e("播放失败："+e.toString());
                            }
                        });
                        viewHolder.user_head.setOnClickListener(view->{
                            try {
                                if (currentChatId.equals("")||currentChatId.equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())){
                                }else {
                                    checkPermission(currentChatId);
                                }

                            }catch (Exception e){
                            }
                        });
                    }
                    //设置时间
                    viewHolder.tv_msg_time.setText(timeFormat.getDetailTime());

                }catch (Exception e){

                }
            }else if (elemType==TIMElemType.Custom){
                //自定义元素
                try {
                    // The payload is parsed again and msgType picks the handler. Any exception is
                    // caught below, including one from voiceMsgHandler, which has no try of its
                    // own. The catch still reports an unread message as read.
                    TIMCustomElem customElem= (TIMCustomElem)msg.getElement(j);
                    String data=new String(customElem.getData());
                    JsonParser parser = new JsonParser();
                    CustomMessageEntity messageEntity= GsonUtils.returnEntity(parser.parse(data).getAsJsonObject(),CustomMessageEntity.class);
                    af.e("当前的消息类型值："+messageEntity.getMsgType());
                    if (messageEntity.getMsgType()==CustomMessageType.VoiceType){
                        //视频通话过程中产生的状态变更文字通知
                        voiceMsgHandler(msg,timeFormat, messageEntity,viewHolder);
                    }else if (messageEntity.getMsgType()==CustomMessageType.RecommendCard){
                        //推荐卡片处理
                        recommendCardHandler(msg,messageEntity,viewHolder);
                    }else if(messageEntity.getMsgType()==CustomMessageType.NormalVideo){
                        //添加普通视频消息
                        normalVideoHandler(msg, messageEntity,timeFormat,viewHolder);
                    }else if(messageEntity.getMsgType()==CustomMessageType.PayRedPackageVideoStatus){
                        //红包视频发送提示文
                        if (msg.isSelf()) {
                            // Only the red-packet notice is bound inline. It needs just one text,
                            // chosen by side, and a read report for incoming messages.
                            viewHolder.tips_video_content.setText("您已成功向对方发送红包");
                        }else {
                            //上报消息已读--普通文字消息或者文字视频类型
                            if (!msg.isRead()){
                                chatSignlePresenter.uploadIsRead(msg);
                            }
                            viewHolder.tips_video_content.setText("对方已成功向您方发送红包");
                        }
                    }else if(messageEntity.getMsgType()==CustomMessageType.GIFT){
                        //普通礼物消息处理
                        giftMsgHandler(msg, timeFormat,messageEntity,viewHolder);
                    }else if(messageEntity.getMsgType()==CustomMessageType.MAGIC_GIFT){
                        //魔法礼物消息处理
                        giftMsgHandler(msg, timeFormat,messageEntity,viewHolder);
                    }else if(messageEntity.getMsgType()==CustomMessageType.IMAGE_AND_TEXT_ACTIVITY){
                        //运营活动消息处理
                        yunYingActivityMsgHandler(msg, timeFormat,messageEntity,viewHolder);
                    }else if(messageEntity.getMsgType()==CustomMessageType.SHOW_ADD_FRIEND){
                        //显示添加好友消息--不做任何处理
                        //上报消息已读--普通文字消息或者文字视频类型
                        if (!msg.isRead()){
                            // The empty add-friend row displays nothing but is still reported as
                            // read.
                            chatSignlePresenter.uploadIsRead(msg);
                        }
                    }else {
                        //上报消息已读--普通文字消息或者文字视频类型
                        if (!msg.isRead()){
                            // An unknown msgType is shown with the placeholder layout and still
                            // reported as read, so it does not stay unread.
                            chatSignlePresenter.uploadIsRead(msg);
                        }
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    //上报消息已读--普通文字消息或者文字视频类型
                    if (!msg.isRead()){
                        // A payload that fails to parse is reported as read as well, matching the
                        // placeholder layout chosen for it.
                        chatSignlePresenter.uploadIsRead(msg);
                    }
                }
            } else if (elemType == TIMElemType.File) {
                //文件元素(视频)
                try {
                    final TIMFileElem fileElem=(TIMFileElem) msg.getElement(j);
                    // An unparsable file name throws here, and the catch reports the message as
                    // read. A null entity is handled inside fileMsgHandler.
                    FileMessageEntity fileMessageEntity=GsonUtils.returnEntity(new JsonParser().parse(fileElem.getFileName()).getAsJsonObject(), FileMessageEntity.class);
                    af.e("当前的视频消息："+GsonUtils.toJson(fileMessageEntity));
                    fileMsgHandler(fileMessageEntity,fileElem, msg,timeFormat,viewHolder);
                }catch (Exception e){
                    //上报消息已读--普通文字消息或者文字视频类型
                    if (!msg.isRead()){
                        chatSignlePresenter.uploadIsRead(msg);
                    }
                    af.e("视频消息布局："+e.toString());
                }
            }else {
                //上报消息已读--普通文字消息或者文字视频类型
                if (!msg.isRead()) {
                    // Element kinds with no branch of their own still get the read report.
                    chatSignlePresenter.uploadIsRead(msg);
                }
            }
        }
        return convertView;
    }

    /**
     * Thin wrapper used by every avatar tap, always called with the chat peer's id.
     */
    private void checkPermission(String userId) {
        PublicFunction.getIstance().checkIsCanCatUserInfo(context,userId);
    }

    /**
     * Binds a normal video sent as a custom message. The preview tap is cleared first. Own rows
     * then get only the time and the duration. Incoming rows also get the avatar, the read report
     * and, when extra is non-empty, a preview loaded from extra whose tap opens
     * CatNormalVideoActivity with extra.
     */
    private void normalVideoHandler(TIMMessage msg, CustomMessageEntity messageEntity,TimeFormat timeFormat,ViewHolder viewHolder) {
        try {
            // Clearing the listener first means that a row without a usable extra never keeps an
            // earlier tap action.
            viewHolder.video_preview_photo.setOnClickListener(null);
            viewHolder.tv_msg_time.setText(timeFormat.getDetailTime());
            if (msg.isSelf()){
            }else {
                //上报消息已读--普通文字消息或者文字视频类型
                if (!msg.isRead()){
                    chatSignlePresenter.uploadIsRead(msg);
                }
                //左侧头像
                if (currentUserHead.equals("")){
                    Glide.with(context).load(R.mipmap.ico_launcher).into(viewHolder.user_head);
                }else {
                    ImageLoadUtils.loadNormalPhoto(context,currentUserHead,viewHolder.user_head);
                }
                //点击头像查看用户信息
                viewHolder.user_head.setOnClickListener(view->{
                    try {
                        //非自己发出
                        if (currentChatId.equals("")||currentChatId.equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())){
                        }else {
                            checkPermission(currentChatId);
                        }
                    }catch (Exception e){
                    }
                });

                viewHolder.video_is_download.setVisibility(View.VISIBLE);
                viewHolder.video_not_download.setVisibility(View.GONE);

                // A non-empty extra serves both as the preview image and as the argument for the
                // video screen; otherwise the tap only shows an expiry notice.
                if (messageEntity.getExtra()!=null&&!messageEntity.getExtra().equals("")){
                    ImageLoadUtils.loadNormalPhoto(context, messageEntity.getExtra(), viewHolder.video_preview_photo);

                    viewHolder.video_preview_photo.setOnClickListener(view -> {
                        try {
                            // lastClickTime starts at -1, so the very first tap goes straight
                            // through and records the time. Later taps proceed only when
                            // checkTimeSeconds reports at least 1 for the recorded time, and only
                            // accepted taps move it.
                            if (lastClickTime>0){
                                //当前时间差-一秒内不能进行二次点击
                                if (PublicFunction.getIstance().checkTimeSeconds(lastClickTime)>=1){
                                    af.e("当前点击时间超过一秒了");
                                    lastClickTime=System.currentTimeMillis();
                                    MyActivityUtils.startActivity(context, CatNormalVideoActivity.class,messageEntity.getExtra());
                                }else {
                                    af.e("当前点击时间没超过一秒");
                                }
                            }else {
                                lastClickTime=System.currentTimeMillis();
                                MyActivityUtils.startActivity(context, CatNormalVideoActivity.class,messageEntity.getExtra());
                            }
                        }catch (Exception e){
                            af.e("播放失败："+e.toString());
                        }
                    });
                }else {
                    //没有视频地址时点击只提示消息已过期
                    viewHolder.video_preview_photo.setOnClickListener(view->{
                        try {
                            // The toast says the message has expired; no screen is opened.
                            MyToast.showShortMsg("该消息已过期");
                        }catch (Exception e){
                            af.e("播放失败："+e.toString());
                        }
                    });
                }
            }
            // The duration comes from backupField followed by two apostrophes, for example 12
            // gives 12''. An exception anywhere above sets 0'' instead.
            viewHolder.tv_video_time.setText(messageEntity.getBackupField()+"''");
        }catch (Exception e){
            viewHolder.tv_video_time.setText("0''");
        }
    }

    /**
     * Binds video messages whose JSON travels in the file element's name. fileType 0 opens
     * RedPackageVideoActivity, fileType 2 opens CatNormalVideoActivity, and any other type or a
     * null entity is only reported as read. Each launch writes the needed RuntimeVariableUtils
     * fields immediately before startActivity. The activities get no other reference to the row,
     * only a mode string for fileType 0.
     */
    private void fileMsgHandler(FileMessageEntity fileMessageEntity,TIMFileElem timFileElem, TIMMessage msg,TimeFormat timeFormat,ViewHolder viewHolder) {
        if (fileMessageEntity!=null) {
            if (fileMessageEntity.getFileType() == 0) {
                // Starts from a black placeholder, which the local-file or extra preview loads
                // later in this method replace.
                Glide.with(context).load(R.mipmap.black_bg).into(viewHolder.video_preview_photo);
                viewHolder.tv_msg_time.setText(timeFormat.getDetailTime());
                // Divided by 1000 and truncated, for example 15400 gives 15''.
                viewHolder.tv_video_time.setText((fileMessageEntity.getDuration()/1000)+"''");
                // The expected local video path is stored as the duration label's tag: the video
                // folder, a separator, the element uuid and .mp4.
                String video_path=RuntimeVariableUtils.getInstace().videoPath+ File.separator+timFileElem.getUuid() + ".mp4";
                viewHolder.tv_video_time.setTag(video_path);
                af.b("当前为红包视频消息：", GsonUtils.toJson(fileMessageEntity));
                //点击操作视频操作
                if (msg.isSelf()){
                    //输出消息发送状态
                    af.e(msg.status().getStatus()==TIMMessageStatus.Sending.getStatus()?"当前是发送状态：":"当前是已经发送状态");
                    //判断本地是否存在视频文件
                    if (fileMessageEntity.getLocalFilePath()!=null&&!fileMessageEntity.getLocalFilePath().equals("")){
                        // A non-empty local path is the only test. The downloaded icon is shown
                        // and the preview image is loaded from that same path.
                        viewHolder.video_not_download.setVisibility(View.GONE);
                        viewHolder.video_is_download.setVisibility(View.VISIBLE);
                        ImageLoadUtils.loadNormalPhoto(context, fileMessageEntity.getLocalFilePath(), viewHolder.video_preview_photo);
                        //播放视频
                        viewHolder.video_preview_photo.setOnClickListener(view->{

                            try {
                                if (lastClickTime>0){
                                    //当前时间差-一秒内不能进行二次点击
                                    if (PublicFunction.getIstance().checkTimeSeconds(lastClickTime)>=1){
                                        af.e("当前点击时间超过一秒了");
                                        lastClickTime=System.currentTimeMillis();
                                        // Own fileType 0 videos open in mode "MYCAT" after the
                                        // sender and entity are written, and they pass through the
                                        // same shared debounce as every other video tap.
                                        RuntimeVariableUtils.getInstace().currentVideoUserId=msg.getSender();
                                        RuntimeVariableUtils.getInstace().fileMessageEntity=fileMessageEntity;
                                        MyActivityUtils.startActivity(context, RedPackageVideoActivity.class,"MYCAT");
                                    }else {
                                        af.e("当前点击时间没超过一秒");
                                    }
                                }else {
                                    lastClickTime=System.currentTimeMillis();
                                    RuntimeVariableUtils.getInstace().currentVideoUserId=msg.getSender();
                                    RuntimeVariableUtils.getInstace().fileMessageEntity=fileMessageEntity;
                                    MyActivityUtils.startActivity(context, RedPackageVideoActivity.class,"MYCAT");
                                }

                            }catch (Exception e){
                                af.e("播放失败："+e.toString());
                            }
                        });
                    }else {
                        // Without a local path the not-downloaded icon is shown, and a tap only
                        // says that the local file has been deleted.
                        viewHolder.video_not_download.setVisibility(View.VISIBLE);
                        viewHolder.video_is_download.setVisibility(View.GONE);
                        viewHolder.video_preview_photo.setOnClickListener(view->{
                            MyToast.showShortMsg("本地视频文件已删除，无法查看");

                        });
                        ImageLoadUtils.loadNormalPhoto(context,fileMessageEntity.getLocalFilePath(),viewHolder.video_preview_photo);
                    }
                    //判断消息是否发送成功
                    if (msg.status().getStatus() == TIMMessageStatus.Sending.getStatus()) {
                        //视频消息尚未发送成功
                        af.e("当前声音文件发送状态："+msg.status().getStatus());
                        // The progress bar follows the numeric status: it is shown while the
                        // status equals Sending and hidden in any other state.
                        viewHolder.progress_bar.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.progress_bar.setVisibility(View.GONE);
                    }
                    //右侧头像
                    ImageLoadUtils.loadNormalPhoto(context,myUserHead,viewHolder.user_head_right);
                }else {
                    //上报消息已读--普通文字消息或者文字视频类型
                    if (!msg.isRead()){
                        chatSignlePresenter.uploadIsRead(msg);
                    }
                    //左侧头像
                    if (currentUserHead.equals("")){
                        Glide.with(context).load(R.mipmap.ico_launcher).into(viewHolder.user_head);
                    }else {
                        ImageLoadUtils.loadNormalPhoto(context,currentUserHead,viewHolder.user_head);
                    }
                    //点击头像查看用户信息
                    viewHolder.user_head.setOnClickListener(view->{
                        try {
                            //非自己发出
                            if (currentChatId.equals("")||currentChatId.equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())){
                            }else {
                                checkPermission(currentChatId);
                            }
                        }catch (Exception e){
                        }
                    });
                    viewHolder.video_is_download.setVisibility(View.VISIBLE);
                    viewHolder.video_not_download.setVisibility(View.GONE);

                    // Incoming fileType 0 rows need a non-empty extra for a preview and a playable
                    // tap; without one, a tap only shows the expiry notice.
                    if (fileMessageEntity.getExtra()!=null&&!fileMessageEntity.getExtra().equals("")){
                        ImageLoadUtils.loadNormalPhoto(context, fileMessageEntity.getExtra(), viewHolder.video_preview_photo);

                        // Incoming launches use mode "PAY" and write the sender, the file element
                        // and the entity, in that order, before the activity starts.
                        viewHolder.video_preview_photo.setOnClickListener(view -> {
                            try {
                                if (lastClickTime>0){
                                    //当前时间差-一秒内不能进行二次点击
                                    if (PublicFunction.getIstance().checkTimeSeconds(lastClickTime)>=1){
                                        af.e("当前点击时间超过一秒了");
                                        lastClickTime=System.currentTimeMillis();
                                        RuntimeVariableUtils.getInstace().currentVideoUserId=msg.getSender();
                                        RuntimeVariableUtils.getInstace().timFileElem=timFileElem;
                                        RuntimeVariableUtils.getInstace().fileMessageEntity=fileMessageEntity;
                                        MyActivityUtils.startActivity(context, RedPackageVideoActivity.class,"PAY");
                                    }else {
                                        af.e("当前点击时间没超过一秒");
                                    }
                                }else {
                                    lastClickTime=System.currentTimeMillis();
                                    RuntimeVariableUtils.getInstace().currentVideoUserId=msg.getSender();
                                    RuntimeVariableUtils.getInstace().timFileElem=timFileElem;
                                    RuntimeVariableUtils.getInstace().fileMessageEntity=fileMessageEntity;
                                    MyActivityUtils.startActivity(context, RedPackageVideoActivity.class,"PAY");
                                }
                            }catch (Exception e){
                                af.e("播放失败："+e.toString());
                            }
                        });
                    }else {
                        //没有视频地址时点击只提示消息已过期
                        viewHolder.video_preview_photo.setOnClickListener(view->{
                            try {
                                MyToast.showShortMsg("该消息已过期");
                            }catch (Exception e){
                                af.e("播放失败："+e.toString());
                            }
                        });
                    }
                }
            }else if (fileMessageEntity.getFileType() == 2){
                // fileType 2 sets the same duration label and path tag as fileType 0 but no
                // placeholder. Own messages get nothing more. Incoming ones open
                // CatNormalVideoActivity with no argument after writing the element and entity to
                // RuntimeVariableUtils.
                af.b("当前为普通视频消息：", GsonUtils.toJson(fileMessageEntity));
                viewHolder.tv_msg_time.setText(timeFormat.getDetailTime());
                viewHolder.tv_video_time.setText((fileMessageEntity.getDuration()/1000)+"''");
                String video_path=RuntimeVariableUtils.getInstace().videoPath+ File.separator+timFileElem.getUuid() + ".mp4";
                viewHolder.tv_video_time.setTag(video_path);
                if (msg.isSelf()){
                }else {
                    //上报消息已读--普通文字消息或者文字视频类型
                    if (!msg.isRead()){
                        chatSignlePresenter.uploadIsRead(msg);
                    }
                    //左侧头像
                    if (currentUserHead.equals("")){
                        Glide.with(context).load(R.mipmap.ico_launcher).into(viewHolder.user_head);
                    }else {
                        ImageLoadUtils.loadNormalPhoto(context,currentUserHead,viewHolder.user_head);
                    }
                    //点击头像查看用户信息
                    viewHolder.user_head.setOnClickListener(view->{
                        try {
                            //非自己发出
                            if (currentChatId.equals("")||currentChatId.equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())){
                            }else {
                                checkPermission(currentChatId);
                            }
                        }catch (Exception e){
                        }
                    });

                    // Incoming rows always show the downloaded icon, whether or not extra is
                    // present.
                    viewHolder.video_is_download.setVisibility(View.VISIBLE);
                    viewHolder.video_not_download.setVisibility(View.GONE);

                    if (fileMessageEntity.getExtra()!=null&&!fileMessageEntity.getExtra().equals("")){
                        ImageLoadUtils.loadNormalPhoto(context, fileMessageEntity.getExtra(), viewHolder.video_preview_photo);

                        viewHolder.video_preview_photo.setOnClickListener(view -> {
                            try {
                                if (lastClickTime>0){
                                    //当前时间差-一秒内不能进行二次点击
                                    if (PublicFunction.getIstance().checkTimeSeconds(lastClickTime)>=1){
                                        af.e("当前点击时间超过一秒了");
                                        lastClickTime=System.currentTimeMillis();
                                        RuntimeVariableUtils.getInstace().timFileElem=timFileElem;
                                        RuntimeVariableUtils.getInstace().fileMessageEntity=fileMessageEntity;
                                        MyActivityUtils.startActivity(context, CatNormalVideoActivity.class);
                                    }else {
                                        af.e("当前点击时间没超过一秒");
                                    }
                                }else {
                                    lastClickTime=System.currentTimeMillis();
                                    RuntimeVariableUtils.getInstace().timFileElem=timFileElem;
                                    RuntimeVariableUtils.getInstace().fileMessageEntity=fileMessageEntity;
                                    MyActivityUtils.startActivity(context, CatNormalVideoActivity.class);
                                }
                            }catch (Exception e){
                                af.e("播放失败："+e.toString());
                            }
                        });
                    }else {
                        //没有视频地址时点击只提示消息已过期
                        viewHolder.video_preview_photo.setOnClickListener(view->{
                            try {
                                MyToast.showShortMsg("该消息已过期");
                            }catch (Exception e){
                                af.e("播放失败："+e.toString());
                            }
                        });
                    }
                }
            }else {
                //上报消息已读--普通文字消息或者文字视频类型
                if (!msg.isRead()) {
                    // Any other fileType is only reported as read.
                    chatSignlePresenter.uploadIsRead(msg);
                }
            }
        }else {
            af.e("视频消息为空---------------------");
            //上报消息已读--普通文字消息或者文字视频类型
            if (!msg.isRead()){
                // A null entity from the parser still gets the read report, so an unreadable video
                // does not stay unread.
                chatSignlePresenter.uploadIsRead(msg);
            }
        }
    }

    /**
     * Binds an operations activity card whose extra holds an ActivityEntity as JSON. Both sides
     * get the picture, its tap and the time; only incoming rows get the avatar, read report and
     * caption. The tap routes on action: H5 opens WebViewActivity only for a URL that isWebUrl
     * accepts, and BUYICON opens BuyCoinActivity. BUYVIP opens VipPrivilegeActivity only when the
     * signed-in sex is "男". Binding failures are swallowed.
     */
    private void yunYingActivityMsgHandler(TIMMessage msg, TimeFormat timeFormat, CustomMessageEntity messageEntity, ViewHolder viewHolder) {
        try {
            //运营活动消息----左右
            ActivityEntity activityMsgExtra=GsonUtils.returnEntity(GsonUtils.getJsonObject(messageEntity.getExtra()), ActivityEntity.class);
            // The own-side card gets no caption text; only the incoming branch writes
            // activity_tips.
            if (msg.isSelf()){
                //右边活动消息
                ImageLoadUtils.loadNormalPhoto(context,myUserHead,viewHolder.user_head_right);
            }else {
                //左边活动消息
                //左侧头像
                if (currentUserHead.equals("")){
                    Glide.with(context).load(R.mipmap.ico_launcher).into(viewHolder.user_head);
                }else {
                    ImageLoadUtils.loadNormalPhoto(context,currentUserHead,viewHolder.user_head);
                }
                //上报消息已读--普通文字消息或者文字视频类型
                if (!msg.isRead()){
                    chatSignlePresenter.uploadIsRead(msg);
                }
                viewHolder.activity_tips.setText(activityMsgExtra.getText());
            }
            ImageLoadUtils.loadNormalPhoto(context,activityMsgExtra.getImg(),viewHolder.activity_img);
            // The action is read when the picture is tapped, not when the row is bound, so an
            // action value that matches none of the three options leaves the tap with no effect.
            viewHolder.activity_img.setOnClickListener(view->{
                //判断活动点击事件跳转
                if (activityMsgExtra.getAction().equals("H5")){
                    if (isWebUrl(activityMsgExtra.getUrl())){
                        MyActivityUtils.startActivity(context, WebViewActivity.class,activityMsgExtra.getUrl());
                    }
                }else if (activityMsgExtra.getAction().equals("BUYICON")){
                    MyActivityUtils.startActivity(context, BuyCoinActivity.class);
                }else if (activityMsgExtra.getAction().equals("BUYVIP")){
                    if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")){
                        MyActivityUtils.startActivity(context, VipPrivilegeActivity.class);
                    }
                }
            });
            //设置时间
            viewHolder.tv_msg_time.setText(timeFormat.getDetailTime());
        }catch (Exception e){
        }
    }

    /**
     * Accepts only values whose scheme is http or https, in any letter case, and whose host is
     * non-empty after surrounding whitespace is trimmed. Null, a relative path, another scheme, or
     * a scheme with an empty authority all give false.
     */
    private boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        // Trimming first means that leading spaces cannot stop Uri.parse from finding the scheme.
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && uri.getHost() != null && !uri.getHost().isEmpty();
    }

    /**
     * Binds ordinary and magic gift rows from a SendGiftEntity parsed from extra. Own rows get the
     * own avatar. Incoming rows get the avatar, the avatar tap, the income label and, while
     * unread, possible animation requests before the read report. Both sides show the gift image,
     * the count as X plus the number (for example 3 gives X3), and the time. Any exception is
     * swallowed.
     */
    private void giftMsgHandler(TIMMessage msg, TimeFormat timeFormat, CustomMessageEntity messageEntity,ViewHolder viewHolder) {
        try {
            //普通礼物消息----左右
            SendGiftEntity sendGiftEntity=GsonUtils.returnEntity(GsonUtils.getJsonObject(messageEntity.getExtra()), SendGiftEntity.class);
            if (msg.isSelf()){
                //右边礼物消息
                ImageLoadUtils.loadNormalPhoto(context,myUserHead,viewHolder.user_head_right);
            }else {
                //左边礼物消息
                //左侧头像
                if (currentUserHead.equals("")){
                    Glide.with(context).load(R.mipmap.ico_launcher).into(viewHolder.user_head);
                }else {
                    ImageLoadUtils.loadNormalPhoto(context,currentUserHead,viewHolder.user_head);
                }
                //上报消息已读--普通文字消息或者文字视频类型
                if (!msg.isRead()){
                    // Activity LOVER asks the presenter for the blue rose animation. It does so
                    // only when GiftRecordUtils reports that the animation has not been shown for
                    // this chat id, and the record is written before the request.
                    if (sendGiftEntity.getSoulGiftEntity().getActivity()!=null&&sendGiftEntity.getSoulGiftEntity().getActivity().equals("LOVER")){
                        af.e("有未读的蓝色玫瑰消息："+sendGiftEntity.getSoulGiftEntity().getName());
                        if (!GiftRecordUtils.getInstance().isShowBlueRoseGiftAnimation(currentChatId)){
                            GiftRecordUtils.getInstance().setSingleData(currentChatId,true);
                            chatSignlePresenter.showBlueRoseGiftAnimation();
                        }
                    }

                    // Activity magic follows the same rule with its own per-chat record, which
                    // stores the gift image that is also passed to the presenter.
                    if (sendGiftEntity.getSoulGiftEntity().getActivity()!=null&&sendGiftEntity.getSoulGiftEntity().getActivity().equals("magic")){
                        af.e("有未读的魔法礼物消息："+sendGiftEntity.getSoulGiftEntity().getName());
                        if (!GiftRecordUtils.getInstance().isShowMagicGiftAnimation(currentChatId)){
                            GiftRecordUtils.getInstance().setMagicSingleData(currentChatId,sendGiftEntity.getSoulGiftEntity().getGiftImg());
                            chatSignlePresenter.showMagicGiftAnimation(sendGiftEntity.getSoulGiftEntity().getGiftImg());
                        }
                    }

                    // The animation checks sit inside the unread test, so they run only on binds
                    // that happen before the message reports as read.
                    chatSignlePresenter.uploadIsRead(msg);
                }
                viewHolder.user_head.setOnClickListener(view->{
                    try {
                        //非自己发出
                        if (currentChatId.equals("")||currentChatId.equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())){
                        }else {
                            checkPermission(currentChatId);
                        }
                    }catch (Exception e){
                    }
                });
                // Income is shown only when the snapshot sex is "女", for example incomeCoins 20
                // gives +20金币. Otherwise the label is cleared.
                if (mySex.equals("女")){
                    viewHolder.tv_income_coins.setText("+"+sendGiftEntity.getIncomeCoins()+"金币");
                }else {
                    viewHolder.tv_income_coins.setText("");
                }

            }
            // The gift image and count are set for both sides after the side-specific work, so a
            // failure in the incoming branch also leaves them unset.
            ImageLoadUtils.loadNormalPhoto(context,sendGiftEntity.getSoulGiftEntity().getGiftImg(),viewHolder.gift_picture);
            viewHolder.gift_count.setText("X"+sendGiftEntity.getGitCount());

            //设置时间
            viewHolder.tv_msg_time.setText(timeFormat.getDetailTime());
        }catch (Exception e){
        }
    }

    /**
     * Fills a recommendation card from the sender info carried in the message. Only incoming rows
     * get the avatar, read report and avatar tap. Content, card avatar, nickname, dating range,
     * age and a colored sex badge are set for both sides. Sex "男" picks the blue style and male
     * icon; any other value picks the pink style and female icon.
     */
    private void recommendCardHandler(TIMMessage msg, CustomMessageEntity messageEntity,ViewHolder viewHolder) {
         try {
             if (msg.isSelf()){
                 //发出卡片自己
             }else {
                 //接受卡片
                 //左侧头像
                 if (currentUserHead.equals("")){
                     Glide.with(context).load(R.mipmap.ico_launcher).into(viewHolder.user_head);
                 }else {
                     ImageLoadUtils.loadNormalPhoto(context,currentUserHead,viewHolder.user_head);
                 }
                 //上报消息已读--普通文字消息或者文字视频类型
                 if (!msg.isRead()){
                     chatSignlePresenter.uploadIsRead(msg);
                 }
                 viewHolder.user_head.setOnClickListener(view->{
                     try {
                         //非自己发出
                         if (currentChatId.equals("")||currentChatId.equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())){
                         }else {
                             checkPermission(currentChatId);
                         }
                     }catch (Exception e){
                     }
                 });

             }
             //发出或接收都会经过这里
             viewHolder.recommend_content.setText(PublicFunction.getEmoji(messageEntity.getContent()));
             // Card fields come from getSendUserInfo, not from the chat peer, so a card can show a
             // different person than the conversation.
             ImageLoadUtils.loadNormalPhoto(context,messageEntity.getSendUserInfo().getUserHead(),viewHolder.recommend_user_head);
             viewHolder.user_nickname.setText(PublicFunction.getEmoji(messageEntity.getSendUserInfo().getUserName()));
             viewHolder.user_dating_range.setText("约会范围："+messageEntity.getSendUserInfo().getDateRange());
             // Concatenating with an empty string makes setText receive a CharSequence, whatever
             // type getAge returns.
             viewHolder.user_sex.setText(""+messageEntity.getSendUserInfo().getAge());
             // Colour, background and icon are all set on both branches, so the badge never mixes
             // the two styles.
             if (messageEntity.getSendUserInfo().getSex().equals("男")){
                 viewHolder.user_sex.setTextColor(Color.parseColor("#33A8DF"));
                 viewHolder.user_sex.setBackgroundResource(R.drawable.shape_voice_sex_man_bg);
                 viewHolder.user_sex.setCompoundDrawablesWithIntrinsicBounds(manSexDrawable,null,null,null);
             }else {
                 viewHolder.user_sex.setTextColor(Color.parseColor("#F953AD"));
                 viewHolder.user_sex.setBackgroundResource(R.drawable.shape_voice_sex_women_bg);
                 viewHolder.user_sex.setCompoundDrawablesWithIntrinsicBounds(womenSexDrawable,null,null,null);
             }

             //卡片框点击事件
             viewHolder.recommend_container.setOnClickListener(view-> {
                 // A card tap records an event, then starts the profile check for the card's uid
                 // rather than for the chat peer.
                 PublicFunction.getIstance().eventAdd("推荐卡片点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                 PublicFunction.getIstance().checkIsCanCatUserInfo(context, messageEntity.getSendUserInfo().getUid());
             });
         }catch (Exception e){
             af.e("卡片消息异常："+e.toString());
      }
    }

    //语音通话消息处理，根据类型更改提示文字
    private void voiceMsgHandler(TIMMessage msg, TimeFormat timeFormat,CustomMessageEntity messageEntity,ViewHolder viewHolder) {
            // Has no try of its own, so an exception propagates to the custom-element catch in
            // getView, which still reports an unread message as read. Own rows show the own
            // avatar; incoming rows show the peer avatar, send the read report and get the avatar
            // tap.
            if (msg.isSelf()){
                //发起者
                //右侧头像
                ImageLoadUtils.loadNormalPhoto(context,myUserHead,viewHolder.user_head_right);
            }else {
                //左侧头像
                if (currentUserHead.equals("")){
                    Glide.with(context).load(R.mipmap.ico_launcher).into(viewHolder.user_head);
                }else {
                    ImageLoadUtils.loadNormalPhoto(context,currentUserHead,viewHolder.user_head);
                }
                //上报消息已读--普通文字消息或者文字视频类型
                if (!msg.isRead()){
                    chatSignlePresenter.uploadIsRead(msg);
                }
                viewHolder.user_head.setOnClickListener(view->{
                    try {
                        //非自己发出
                        if (currentChatId.equals("")||currentChatId.equals(UserLoginUtils.getInstance().userInfoEntity.getGjaccount())){
                        }else {
                            checkPermission(currentChatId);
                        }
                    }catch (Exception e){
                    }
                });
            }
            //设置时间
            viewHolder.tv_msg_time.setText(timeFormat.getDetailTime());
            // The action picks one of nine notice texts, each with an own-side and a peer-side
            // wording. An unrecognised action leaves the text view as the layout defined it.
            switch (messageEntity.getAction()){
                case CustomMessageType.InitiateACall:
                    //创建者
                    if (msg.isSelf()){
                        viewHolder.tv_voice_tips.setEmojiText("我发起了连麦请求");
                    }else {
                        viewHolder.tv_voice_tips.setEmojiText("收到了连麦请求");
                    }
                    break;
                case CustomMessageType.OtherAnswered:
                    //通话接受者
                    if (msg.isSelf()){
                        viewHolder.tv_voice_tips.setEmojiText("我接受了连麦请求");
                    }else {
                        viewHolder.tv_voice_tips.setEmojiText("接受了连麦请求");
                    }
                    break;
                case CustomMessageType.OtherHangUp:
                    //通话拒绝者
                    if (msg.isSelf()){
                        viewHolder.tv_voice_tips.setEmojiText("我拒绝了连麦");
                    }else {
                        viewHolder.tv_voice_tips.setEmojiText("拒绝了连麦请求");
                    }
                    break;
                case CustomMessageType.OtherEndTheCall:
                    //通话结束方
                    if (msg.isSelf()){
                        viewHolder.tv_voice_tips.setEmojiText("我挂断了通话");
                    }else {
                        viewHolder.tv_voice_tips.setEmojiText("挂断了通话");
                    }
                    break;
                case CustomMessageType.CancelTheCall:
                    //通话取消
                    if (msg.isSelf()){
                        viewHolder.tv_voice_tips.setEmojiText("我取消了连麦请求");
                    }else {
                        viewHolder.tv_voice_tips.setEmojiText("已取消了连麦请求");
                    }
                    break;
                case CustomMessageType.UserVeryBusy:
                    //通话线路忙
                    if (msg.isSelf()){
                        // On the own side, a busy notice says this user was already in a call and
                        // replied busy; the peer side just says the other party is busy.
                        viewHolder.tv_voice_tips.setEmojiText("当前正在通话中，已回复对方正忙");
                    }else {
                        viewHolder.tv_voice_tips.setEmojiText("对方当前正忙");
                    }
                    break;
                case CustomMessageType.JoinChannelFail:
                    //加入通话失败
                    if (msg.isSelf()){
                        viewHolder.tv_voice_tips.setEmojiText("我加入通话失败");
                    }else {
                        viewHolder.tv_voice_tips.setEmojiText("对方加入通话失败");
                    }
                    break;
                case CustomMessageType.AutoEndTheCall:
                    //余额不足关闭
                    if (msg.isSelf()){
                        viewHolder.tv_voice_tips.setEmojiText("我因余额不足挂断了通话");
                    }else {
                        viewHolder.tv_voice_tips.setEmojiText("因余额不足挂断了通话");
                    }
                    break;
                // For a timeout, the own side says the other party did not answer in time, and the
                // peer side says the call timed out and was hung up.
                case CustomMessageType.TIME_OUT:
                    if (msg.isSelf()){
                        viewHolder.tv_voice_tips.setEmojiText("对方超时未接听");
                    }else {
                        viewHolder.tv_voice_tips.setEmojiText("超时未接听对方已主动挂断");
                    }
                    break;
                default:
                    break;
            }
    }

    /**
     * Starts a clip for a voice row. If the file already exists at the local path, it plays at
     * once from the path held in the animation view's tag. Otherwise the clip is downloaded to the
     * tag path, but only while the tag still equals the path derived from this element. A row
     * rebound to another clip is reset instead.
     */
    private void playVoice(TIMSoundElem soundElem,LottieAnimationView voide_ani) {
        String localVoicePath=RuntimeVariableUtils.getInstace().voicePath+ File.separator+soundElem.getUuid() + ".wav";
        // The existence check uses the path rebuilt from the element, but playback uses the tag;
        // on a normal bind the two are the same string.
        if (new File(localVoicePath).exists()) {
            af.e("当前录音文件本地存在"+localVoicePath);
            voide_ani.playAnimation();
            MediaPlayerControll.getInstance().playAudio((String) voide_ani.getTag());
        }else {
            // A mismatch means that the row now shows another clip. Downloading or animating here
            // would affect the wrong message.
            if (String.valueOf(voide_ani.getTag()).equals(localVoicePath)){
                if (soundElem != null) {
                    //下载语音文件到tag对应的本地路径后播放
                    soundElem.getSoundToFile((String) voide_ani.getTag(), new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            af.e("语音文件下载失败："+s+i);
                        }

                        @Override
                        public void onSuccess() {
                            // The Handler is created inside the callback, so the animation start
                            // is posted to the looper of the thread that delivers onSuccess.
                            new Handler().post(() -> voide_ani.playAnimation());
                            af.e("文件下载成功");
                            MediaPlayerControll.getInstance().playAudio((String) voide_ani.getTag());
                        }
                    });
                }
            }else {
                af.e("当前tag不对应：",String.valueOf(voide_ani.getTag()),localVoicePath);
                voide_ani.cancelAnimation();
                voide_ani.setProgress(0);
            }

        }
    }
    /**
     * Cache of one row's child views. Only the fields for that row's layout and side are filled
     * and the rest stay null, so each binder must touch only the fields its layout defines.
     */
    class ViewHolder{
        ImageView user_head_right,msg_send_faild;
        CircleImageView user_head;
        TextView tv_msg_time;
        ProgressBar progress_bar;
        LinearLayout voice_container;
        LottieAnimationView voice_animaition;
        TextView  tv_voice_time,tv_video_time,gift_count,tv_income_coins;
        EmojiTextView tv_voice_tips;
        TextView  tips_video_content;
        DTStoreMessageView tv_chat_content;
        DTStoreMessageView tv_chat_biaoqing;
        ImageView iv_chat_photo,video_is_download,video_not_download,recommend_user_head,gift_picture;
        RoundImageView video_preview_photo,activity_img;
        TextView user_nickname,user_sex,user_dating_range,activity_tips,recommend_content;
        RelativeLayout recommend_container;
        DTImageView tv_chat_gif_msg;
    }

    private void setTextMsg() {

    }

    /*
     * 图片尺寸自适应处理
     * */
    private ImageView setPictureScale(String filePath, ImageView imageView) {
        //只读取图片尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the size into outWidth and outHeight
        // without building a bitmap. When nothing can be read, the sizes are 0 or -1; either way
        // outWidth >= outHeight*3 holds, so setDensity picks the square size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return  setDensity(options.outWidth,options.outHeight,imageView);
    }

    /**
     * Gives the image view a fixed width W = dip2px(150). Images at least three times wider than
     * tall get a W×W box; all others keep their aspect ratio, so tall images get heights above W.
     * With W = 300, a 600×400 image gives 300×200, a 900×300 image 300×300, and a 400×800 image
     * 300×600.
     */
    private ImageView setDensity(double outWidth, double outHeight,ImageView imageView) {
        double maxImageViewWidth=DensityUtil.dip2px(150);
        double maxImageViewHeight=DensityUtil.dip2px(150);

        double currentImageViewWidth=0;
        double currentImageViewHeight=0;
        /*
         * 宽度固定为预设的最大值；
         * 当图片宽度大于等于高度的3倍，高度取预设的最大值，否则按图片比例计算高度
         * */
        if (outWidth >= outHeight*3){
            // The width-to-height ratio of 3 is inclusive, so an image exactly three times wider
            // than tall gets the square box.
            currentImageViewWidth=maxImageViewWidth;
            currentImageViewHeight=maxImageViewHeight;
        }else {
            currentImageViewWidth=maxImageViewWidth;
            // Height scales with the image, for example W 300 with a 640×480 image gives 300 × 480
            // / 640 = 225.
            currentImageViewHeight=currentImageViewWidth*outHeight/outWidth;
        }
        // New LinearLayout params replace any params the view had; the doubles are truncated to
        // whole pixels when cast to int.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width= (int) currentImageViewWidth;
        layoutParams.height= (int) currentImageViewHeight;
        af.e("当前图片宽高："+outWidth+"--"+outHeight);
        imageView.setLayoutParams(layoutParams);
        return  imageView;
    }
    /**
     * Maps a message to a recycle type from its elements, with the last text, image or sound
     * element winning. Those kinds give 1 to 6 by side. Custom, file and other elements leave -1,
     * which AdapterView treats as ITEM_VIEW_TYPE_IGNORE, so such rows are always built fresh. That
     * lets getView reuse a holder without checking the payload kind again.
     */
    @Override
    public int getItemViewType(int i) {
        TIMMessage msg=timMessageList.get(i);
        int type=-1;
        /*
         * 根据元素内容类型确定布局类型，其余类型返回-1
         * */
        for (int j = 0; j < msg.getElementCount(); j++) {
            TIMElem elem = msg.getElement(j);
            //获取当前元素的类型
            TIMElemType elemType = elem.getType();
            // Each element overwrites type when it is text, image or sound; other elements leave
            // the earlier value in place.
            if (elemType == TIMElemType.Text) {
                //文本元素
                if (msg.isSelf()){
                    //自己发出
                    type=SENDTEXT;
                }else {
                    //他人发出
                    type= RECIVETEXT;
                }
            }else if (elemType == TIMElemType.Image) {
                //图像元素
                if (msg.isSelf()){
                    //自己发出
                    type=SENDIMAGE;
                }else {
                    //他人发出
                    type= RECIVEIMAGE;
                }
            }else if (elemType == TIMElemType.Sound) {
                //语音元素
                if (msg.isSelf()){
                    //自己发出
                    type=SENDVOICE;
                }else {
                    //他人发出
                    type= RECIVEVOICE;
                }
            }
        }
        // -1 is returned for a message with no elements or with only custom, file or other
        // elements.
        return type;
    }
}
