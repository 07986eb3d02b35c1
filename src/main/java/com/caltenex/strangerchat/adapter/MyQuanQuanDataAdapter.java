/*
 * Feeds a RecyclerView with QuanQuanDynamicEntity posts, choosing one of six row layouts for each
 * post. getItemViewType maps the entity's type string and image count to a private view-type code,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder looks up the
 * layout-specific views on every bind, then fills the header, text, like and menu views that every
 * layout shares. Delete, like and unlike taps go to optional BaseOnItemClick callbacks with the
 * bound position and entity, and a like change is applied to the entity and the row first. Photo
 * and video taps hand their data to the next screen through fields on the shared
 * RuntimeVariableUtils instance. Voice playback runs through the MediaPlayerControll and
 * DownTimeControll singletons.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.CatQuanQuanVideoActivity;
import com.caltenex.strangerchat.activity.PhotoCatActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.ExpandableTextView;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.customview.SelfAdaptionRelativeLayout;
import com.caltenex.strangerchat.customview.VoiceQuanQuanButtonView;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.interfaces.BaseOnItemClick;
import com.caltenex.strangerchat.interfaces.MediaPlayerListener;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.DownTimeControll;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MediaPlayerControll;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.StaticListener;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyQuanQuanDataAdapter extends RecyclerView.Adapter<MyQuanQuanDataAdapter.ViewHolder> {
    /**
     * View-type codes are produced by getItemViewType and read back by onCreateViewHolder and
     * onBindViewHolder. Codes 11 to 15 get their own layouts, and TEXT falls through to the
     * text-only layout.
     */
    private static final int TEXT = 10;
    private static final int TEXT_AND_PHOTO_ONE = 11;
    private static final int TEXT_AND_PHOTO_TWO = 12;
    private static final int TEXT_AND_PHOTO_THREE = 13;
    private static final int TEXT_AND_VIDEO = 14;
    private static final int TEXT_AND_VOICE = 15;
    List<QuanQuanDynamicEntity> quanQuanDynamicEntities;
    SimpleDateFormat formatter;
    SimpleDateFormat dateTimeFormat;
    BaseOnItemClick<QuanQuanDynamicEntity> onDeleteDynamicClick;
    BaseOnItemClick<QuanQuanDynamicEntity> onDianZanDynamicClick;
    BaseOnItemClick<QuanQuanDynamicEntity> onCancelDianZanDynamicClick;
    BaseOnItemClick<QuanQuanDynamicEntity> onItemClick;
    Context context;

    /**
     * The constructor finds only the views shared by all layouts. The voice, video and photo views
     * are looked up in onBindViewHolder on each bind, so those fields stay null until the row is
     * first bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        MyGridView myGridView;
        ImageView one_photo_view, two_photo_view, open_more, user_man_sex, user_women_sex,
                video_preview_img,action_dianzan;
        CircleImageView user_head;
        TextView dynamic_send_time, user_nickname, dianzan_count,user_is_auth,tv_user_isvip;
        SelfAdaptionRelativeLayout video_container;
        VoiceQuanQuanButtonView voice_container;
        RelativeLayout item_container;
        ExpandableTextView dynamic_content;

        public ViewHolder(View view, int type) {
            super(view);
            dynamic_content = view.findViewById(R.id.dynamic_content);
            dynamic_send_time = view.findViewById(R.id.dynamic_send_time);
            dianzan_count = view.findViewById(R.id.dianzan_count);
            user_head = view.findViewById(R.id.user_head);
            user_nickname = view.findViewById(R.id.user_nickname);
            open_more = view.findViewById(R.id.open_more);
            user_man_sex = view.findViewById(R.id.user_man_sex);
            user_women_sex = view.findViewById(R.id.user_women_sex);
            item_container = view.findViewById(R.id.item_container);
            user_is_auth=view.findViewById(R.id.user_is_auth);
            tv_user_isvip=view.findViewById(R.id.tv_user_isvip);
            action_dianzan = view.findViewById(R.id.action_dianzan);
        }
    }

    /**
     * Fills myDynamicMenu with its single entry. The more button shows this menu, and choosing any
     * entry fires the delete callback.
     */
    public MyQuanQuanDataAdapter(Context context, List<QuanQuanDynamicEntity> quanQuanDynamicEntities) {
        this.quanQuanDynamicEntities = quanQuanDynamicEntities;
        formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.context = context;
        myDynamicMenu = new ArrayList<>();
        myDynamicMenu.add("删除");
    }

    /**
     * Replaces the list reference and redraws every row; the positions passed to callbacks from
     * then on index into this list.
     */
    public void refreshData(List<QuanQuanDynamicEntity> quanQuanDynamicEntities) {
        this.quanQuanDynamicEntities = quanQuanDynamicEntities;
        notifyDataSetChanged();
    }

    public void setOnDeleteDynamicClick(BaseOnItemClick<QuanQuanDynamicEntity> onDeleteDynamicClick) {
        this.onDeleteDynamicClick = onDeleteDynamicClick;
    }

    public void setOnDianZanDynamicClick(BaseOnItemClick<QuanQuanDynamicEntity> onDianZanDynamicClick) {
        this.onDianZanDynamicClick = onDianZanDynamicClick;
    }

    public void setOnCancelDianZanDynamicClick(BaseOnItemClick<QuanQuanDynamicEntity> onCancelDianZanDynamicClick) {
        this.onCancelDianZanDynamicClick = onCancelDianZanDynamicClick;
    }

    public void setOnItemClick(BaseOnItemClick<QuanQuanDynamicEntity> onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The view-type code picks the layout. Inflating against viewGroup with attachToRoot false
     * keeps the row's XML layout params without adding the row to the list itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        if (i == TEXT_AND_VOICE) {
            view = LayoutInflater.from(context).inflate(R.layout.dynamic_voice_item_layout, viewGroup, false);
        } else if (i == TEXT_AND_VIDEO) {
            view = LayoutInflater.from(context).inflate(R.layout.dynamic_video_item_layout, viewGroup, false);
        } else if (i == TEXT_AND_PHOTO_THREE) {
            view = LayoutInflater.from(context).inflate(R.layout.dynamic_max_photo_item_layout, viewGroup, false);
        } else if (i == TEXT_AND_PHOTO_TWO) {
            view = LayoutInflater.from(context).inflate(R.layout.dynamic_two_photo_item_layout, viewGroup, false);
        } else if (i == TEXT_AND_PHOTO_ONE) {
            view = LayoutInflater.from(context).inflate(R.layout.dynamic_one_photo_item_layout, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.dynamic_text_item_layout, viewGroup, false);
        }
        return new ViewHolder(view, i);
    }

    @Override
    public int getItemViewType(int position) {
        // getType() must be non-null, because equals is called on it. The type is checked against
        // the video, photo and voice constants in that order, and anything else counts as plain
        // text.
        QuanQuanDynamicEntity dynamicEntity = quanQuanDynamicEntities.get(position);
        if (dynamicEntity.getType().equals(Constant.TEXT_AND_VIDEO)) {
            return TEXT_AND_VIDEO;
        } else if (dynamicEntity.getType().equals(Constant.TEXT_AND_PHOTO)) {
            // Photo posts are split by getImgCount: a count of 1 or 2 gets its own layout, and any
            // other count, including 0 or 9, gets the grid layout.
            if (dynamicEntity.getImgCount() == 1) {
                return TEXT_AND_PHOTO_ONE;
            } else if (dynamicEntity.getImgCount() == 2) {
                return TEXT_AND_PHOTO_TWO;
            } else {
                return TEXT_AND_PHOTO_THREE;
            }
        } else if (dynamicEntity.getType().equals(Constant.TEXT_AND_VOICE)) {
            return TEXT_AND_VOICE;
        } else {
            return TEXT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyQuanQuanDataAdapter.ViewHolder viewHolder, int position) {
        // Any exception during binding is logged and ends the bind early. The steps not yet
        // reached leave the recycled row showing the previous post's values.
        try {
            int type = getItemViewType(position);
            QuanQuanDynamicEntity quanQuanDynamicEntity = quanQuanDynamicEntities.get(position);
            if (type == TEXT_AND_VOICE) {
                // Looked up again on each bind, because the ViewHolder constructor finds only the
                // shared views.
                viewHolder.voice_container = viewHolder.itemView.findViewById(R.id.dynamic_voice_container);
                viewHolder.voice_container.setTag(quanQuanDynamicEntity.getAudioId());
                // getAudioTime() is divided by 1000 with truncation, so 15500 shows as 15. The
                // full value goes to the countdown and the player below.
                viewHolder.voice_container.setVoiceTime(quanQuanDynamicEntity.getAudioTime() / 1000);
                viewHolder.voice_container.setOnClickListener(v -> {
                    // checkIsPlay reflects the shared player, so a tap while any clip is playing
                    // takes this stop branch, whichever row started the clip. The branch stops
                    // every countdown and drops this row's listener.
                    if (MediaPlayerControll.getInstance().checkIsPlay()) {
                        viewHolder.voice_container.stopPlay();
                        DownTimeControll.getInstance().stopAllDownTime();
                        com.blankj.utilcode.util.af.e("当前正在播放-------------执行停止倒计时--------");
                        viewHolder.voice_container.setMediaPlayerListener(null);
                    } else {
                        // The listener is registered before playNetworkVoice is called. Its
                        // onPrepared then starts a countdown keyed by the audio id with the full
                        // audio time, and pushes each tick into this row.
                        viewHolder.voice_container.setMediaPlayerListener(new MediaPlayerListener() {
                            @Override
                            public void onPrepared() {
                                DownTimeControll.getInstance().startDownTime(quanQuanDynamicEntity.getAudioId(), quanQuanDynamicEntity.getAudioTime(), downTime -> {
                                    viewHolder.voice_container.setDownTimeInfo(downTime);
                                });
                            }

                            @Override
                            public void onCompletion(String tag) {

                            }
                        });
                        // The audio id is passed as a string. It is the same id that was set as
                        // this container's tag and used as the countdown key.
                        viewHolder.voice_container.playNetworkVoice(quanQuanDynamicEntity.getResourceUrl(), quanQuanDynamicEntity.getAudioId() + "", quanQuanDynamicEntity.getAudioTime());
                    }
                });
            } else if (type == TEXT_AND_VIDEO) {
                viewHolder.video_container = viewHolder.itemView.findViewById(R.id.video_container);
                viewHolder.video_preview_img = viewHolder.itemView.findViewById(R.id.video_preview_img);
                // The preview is loaded from the resource URL with a fixed query suffix appended,
                // using a corner radius of 4.
                ImageLoadUtils.loadRoundPhoto(context, quanQuanDynamicEntity.getResourceUrl() + "?vframe/jpg/offset/1", 4, viewHolder.video_preview_img);
                viewHolder.video_container.setOnClickListener(v -> {
                    // The URL reaches the video activity through the shared RuntimeVariableUtils
                    // field, so it has to be set before startActivity is called.
                    RuntimeVariableUtils.getInstace().videoUrl = quanQuanDynamicEntity.getResourceUrl();
                    MyActivityUtils.startActivity(context, CatQuanQuanVideoActivity.class);
                });
            } else if (type == TEXT_AND_PHOTO_THREE) {
                viewHolder.myGridView = viewHolder.itemView.findViewById(R.id.photo_container);
                // With a null image list, the grid's adapter is left as it was. Otherwise a new
                // adapter is built for this post on every bind.
                if (quanQuanDynamicEntity.getImgList() != null) {
                    QuanQuanDynamicPhotoAdapter quanQuanDynamicPhotoAdapter = new QuanQuanDynamicPhotoAdapter(context, 3, 0, quanQuanDynamicEntity.getImgList());
                    viewHolder.myGridView.setAdapter(quanQuanDynamicPhotoAdapter);
                }
            } else if (type == TEXT_AND_PHOTO_TWO) {
                viewHolder.one_photo_view = viewHolder.itemView.findViewById(R.id.one_photo_view);
                viewHolder.two_photo_view = viewHolder.itemView.findViewById(R.id.two_photo_view);
                // Both images show only when the list holds exactly two entries; a null list or
                // any other size hides both views.
                if (quanQuanDynamicEntity.getImgList() != null && quanQuanDynamicEntity.getImgList().size() == 2) {
                    viewHolder.one_photo_view.setVisibility(View.VISIBLE);
                    viewHolder.two_photo_view.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadRoundPhoto(context, quanQuanDynamicEntity.getImgList().get(0), 4, viewHolder.one_photo_view);
                    ImageLoadUtils.loadRoundPhoto(context, quanQuanDynamicEntity.getImgList().get(1), 4, viewHolder.two_photo_view);
                    viewHolder.one_photo_view.setOnClickListener(v -> {
                        // Both views share the list through RuntimeVariableUtils and differ only
                        // in the string passed with PhotoCatActivity: "0" for the first view and
                        // "1" for the second.
                        RuntimeVariableUtils.getInstace().currentCatPhotoList = quanQuanDynamicEntity.getImgList();
                        MyActivityUtils.startActivity(context, PhotoCatActivity.class, "0");
                    });
                    viewHolder.two_photo_view.setOnClickListener(v -> {
                        RuntimeVariableUtils.getInstace().currentCatPhotoList = quanQuanDynamicEntity.getImgList();
                        MyActivityUtils.startActivity(context, PhotoCatActivity.class, "1");
                    });
                } else {
                    viewHolder.one_photo_view.setVisibility(View.GONE);
                    viewHolder.two_photo_view.setVisibility(View.GONE);
                }
            } else if (type == TEXT_AND_PHOTO_ONE) {
                viewHolder.one_photo_view = viewHolder.itemView.findViewById(R.id.one_photo_view);
                // There is no null or size check here: a null or empty image list throws, and the
                // outer catch ends the bind.
                ImageLoadUtils.loadRoundPhoto(context, quanQuanDynamicEntity.getImgList().get(0), 4, viewHolder.one_photo_view);
                viewHolder.one_photo_view.setOnClickListener(v->{
                    RuntimeVariableUtils.getInstace().currentCatPhotoList = quanQuanDynamicEntity.getImgList();
                    MyActivityUtils.startActivity(context, PhotoCatActivity.class, "0");
                });
            }
            viewHolder.open_more.setOnClickListener(v -> {
                // The menu callback ignores which entry was chosen. It reports the position
                // captured at bind time together with the entity.
                DialogUtils.getInstance().showBottomMenuDialog(context, "更多选项", myDynamicMenu, integer -> {
                    com.blankj.utilcode.util.af.e("当前需要删除的数据的真实位置：" + position, GsonUtils.toJson(quanQuanDynamicEntity));
                    if (onDeleteDynamicClick != null) {
                        onDeleteDynamicClick.onItemClick(position, quanQuanDynamicEntity);
                    }
                });

            });
            // The content passes through PublicFunction.getEmoji before display, as the nickname
            // does below.
            viewHolder.dynamic_content.setText(PublicFunction.getEmoji(quanQuanDynamicEntity.getContent()), position);
            // getSex() must be non-null. The first branch shows user_man_sex, shows the VIP badge
            // per isVip() and hides the auth badge. The other branch shows user_women_sex, hides
            // the VIP badge and shows the auth badge only when getPersonStatus() equals "2".
            if (quanQuanDynamicEntity.getSex().equals("男")) {
                viewHolder.user_is_auth.setVisibility(View.GONE);
                viewHolder.user_man_sex.setVisibility(View.VISIBLE);
                viewHolder.user_women_sex.setVisibility(View.GONE);
                if(quanQuanDynamicEntity.isVip()){
                    viewHolder.tv_user_isvip.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.tv_user_isvip.setVisibility(View.GONE);
                }
            } else {
                viewHolder.user_man_sex.setVisibility(View.GONE);
                viewHolder.user_women_sex.setVisibility(View.VISIBLE);
                viewHolder.tv_user_isvip.setVisibility(View.GONE);
                if(quanQuanDynamicEntity.getPersonStatus().equals("2")){
                    viewHolder.user_is_auth.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.user_is_auth.setVisibility(View.GONE);
                }
            }
            viewHolder.dynamic_send_time.setText(quanQuanDynamicEntity.getDate());
            // Appending an empty string turns the count into text; setText with a bare int would
            // be read as a string resource id.
            viewHolder.dianzan_count.setText(quanQuanDynamicEntity.getDianzanCount() + "");
            viewHolder.user_nickname.setText(PublicFunction.getEmoji(quanQuanDynamicEntity.getNickname()));
            ImageLoadUtils.loadNormalPhoto(context, quanQuanDynamicEntity.getHeadImg(), viewHolder.user_head);
            viewHolder.user_head.setOnClickListener(v -> {
                // Both uids and the logged-in user's entity must be non-null. Tapping one's own
                // avatar shows a toast instead of running the profile check.
                if (quanQuanDynamicEntity.getUid().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                    MyToast.showShortMsg("不可查看自己");
                } else {
                    PublicFunction.getIstance().checkIsCanCatUserInfo(context, quanQuanDynamicEntity.getUid());
                }
            });

            // action_dianzan is looked up in the ViewHolder constructor with the other shared views.
            if (quanQuanDynamicEntity.getDianzan()) {
                // The icon is set in both branches, so a recycled row never keeps the previous
                // post's like state.
                viewHolder.action_dianzan.setImageResource(R.mipmap.praise_pressed);
            } else {
                viewHolder.action_dianzan.setImageResource(R.mipmap.praise_defult);
            }
            // The toggle changes the entity first, so a later rebind shows the same state. It then
            // updates the count text and icon in place without notifying the adapter.
            viewHolder.action_dianzan.setOnClickListener(new StaticListener() {
                @Override
                public void onClick(View v) {
                    if (quanQuanDynamicEntity.getDianzan()) {
                        quanQuanDynamicEntity.setDianzan(false);
                        int dianzanCount = 0;
                        // The count never drops below zero: unliking at 5 gives 4, and unliking at
                        // 0 stays at 0.
                        if (quanQuanDynamicEntity.getDianzanCount() > 0) {
                            dianzanCount = quanQuanDynamicEntity.getDianzanCount() - 1;
                        }
                        quanQuanDynamicEntity.setDianzanCount(dianzanCount);
                        viewHolder.dianzan_count.setText(dianzanCount + "");
                        viewHolder.action_dianzan.setImageResource(R.mipmap.praise_defult);
                        com.blankj.utilcode.util.af.e("当前取消点赞数据：" + position, GsonUtils.toJson(quanQuanDynamicEntity));
                        if (onCancelDianZanDynamicClick != null) {
                            onCancelDianZanDynamicClick.onItemClick(position, quanQuanDynamicEntity);
                        }
                    } else {
                        quanQuanDynamicEntity.setDianzan(true);
                        // Liking adds one with no upper bound, so 5 becomes 6.
                        int dianzanCount = quanQuanDynamicEntity.getDianzanCount() + 1;
                        quanQuanDynamicEntity.setDianzanCount(dianzanCount);
                        viewHolder.dianzan_count.setText(dianzanCount + "");
                        viewHolder.action_dianzan.setImageResource(R.mipmap.praise_pressed);
                        com.blankj.utilcode.util.af.e("当前点赞数据：" + position, GsonUtils.toJson(quanQuanDynamicEntity));
                        // The callbacks run after the local change, so a listener receives the
                        // entity already toggled and recounted.
                        if (onDianZanDynamicClick != null) {
                            onDianZanDynamicClick.onItemClick(position, quanQuanDynamicEntity);
                        }
                    }
                }
            });
        } catch (Exception e) {
            com.blankj.utilcode.util.af.e("onBindViewHolder--" + e.toString());
        }
    }

    @Override
    public int getItemCount() {
        // Reads the current list, so the list given to the constructor or to refreshData must not
        // be null.
        return quanQuanDynamicEntities.size();
    }

    /**
     * Holds the more-options menu entries; it is filled in the constructor.
     */
    private List<String> myDynamicMenu;
}
