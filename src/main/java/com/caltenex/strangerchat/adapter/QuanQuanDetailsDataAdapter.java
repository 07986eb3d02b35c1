/*
 * Turns a list of QuanQuanDynamicEntity posts into RecyclerView rows, choosing one of six item
 * layouts per post from its type and image count. getItemViewType maps each entity to an int code,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder first fills the views of
 * that layout and then the header, text and like icon that every layout shares. Taps on a voice
 * clip drive the shared MediaPlayerControll instance. Taps on a video or a photo first store data
 * in the shared RuntimeVariableUtils instance and then start another activity. The list is held by
 * reference and is swapped only through refreshData.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.CatQuanQuanVideoActivity;
import com.caltenex.strangerchat.activity.PhotoCatActivity;
import com.caltenex.strangerchat.activity.WomenDetailsActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.ExpandableTextView;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.customview.SelfAdaptionRelativeLayout;
import com.caltenex.strangerchat.customview.VoiceQuanQuanButtonView;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.interfaces.BaseOnItemClick;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.interfaces.QuanQuanOpenFacePayCallBack;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MediaPlayerControll;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class QuanQuanDetailsDataAdapter extends RecyclerView.Adapter<QuanQuanDetailsDataAdapter.ViewHolder> {
    SimpleDateFormat formatter;
    SimpleDateFormat dateTimeFormat;
    private List<String> myDynamicMenu;
    private List<String> otherDynamicMenu;
    Context context;
    List<QuanQuanDynamicEntity> quanQuanDynamicEntities;
    OnItemClick onItemClick;
    /**
     * View-type codes run from 10 to 15. TEXT is both the text-only code and the fallback for any
     * post type that matches none of the three checked constants.
     */
    private static final int TEXT = 10;
    BaseOnItemClick<QuanQuanDynamicEntity> onDeleteDynamicClick;
    BaseOnItemClick<QuanQuanDynamicEntity> onReportDynamicClick;
    BaseOnItemClick<QuanQuanDynamicEntity> onDianZanDynamicClick;
    BaseOnItemClick<QuanQuanDynamicEntity> onCancelDianZanDynamicClick;
    QuanQuanOpenFacePayCallBack quanQuanOpenFacePayCallBack;
    /**
     * The three photo codes split TEXT_AND_PHOTO posts by image count: exactly 1, exactly 2, and
     * anything else, including 0 or more than 3, which all get the grid layout.
     */
    private static final int TEXT_AND_PHOTO_ONE = 11;
    private static final int TEXT_AND_PHOTO_TWO = 12;
    private static final int TEXT_AND_PHOTO_THREE = 13;
    private static final int TEXT_AND_VIDEO = 14;
    private static final int TEXT_AND_VOICE = 15;

    /**
     * Keeps the given list itself rather than a copy, so later edits to that list appear only
     * after a notify call such as refreshData.
     */
    public QuanQuanDetailsDataAdapter(Context context, List<QuanQuanDynamicEntity> quanQuanDynamicEntities) {
        this.quanQuanDynamicEntities = quanQuanDynamicEntities;
        formatter = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss");
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.context = context;
        myDynamicMenu = new ArrayList<>();
        otherDynamicMenu = new ArrayList<>();
        myDynamicMenu.add("删除");
        otherDynamicMenu.add("举报");
    }


    /**
     * Replaces the list reference and rebinds every visible row. There is no per-item change
     * notice, so each row goes through onBindViewHolder again.
     */
    public void refreshData(List<QuanQuanDynamicEntity> quanQuanDynamicEntities) {
        this.quanQuanDynamicEntities = quanQuanDynamicEntities;
        notifyDataSetChanged();
    }

    public void setOnDeleteDynamicClick(BaseOnItemClick<QuanQuanDynamicEntity> onDeleteDynamicClick) {
        this.onDeleteDynamicClick = onDeleteDynamicClick;
    }

    public void setOnReportDynamicClick(BaseOnItemClick<QuanQuanDynamicEntity> onReportDynamicClick) {
        this.onReportDynamicClick = onReportDynamicClick;
    }

    public void setOnDianZanDynamicClick(BaseOnItemClick<QuanQuanDynamicEntity> onDianZanDynamicClick) {
        this.onDianZanDynamicClick = onDianZanDynamicClick;
    }

    public void setOnCancelDianZanDynamicClick(BaseOnItemClick<QuanQuanDynamicEntity> onCancelDianZanDynamicClick) {
        this.onCancelDianZanDynamicClick = onCancelDianZanDynamicClick;
    }

    public void setQuanQuanOpenFacePayCallBack(QuanQuanOpenFacePayCallBack quanQuanOpenFacePayCallBack) {
        this.quanQuanOpenFacePayCallBack = quanQuanOpenFacePayCallBack;
    }

    /**
     * Inflates one layout per view-type code. Any code outside 11 to 15 gets the text-only layout.
     * Because each code has its own layout, a recycled holder is only ever reused for a post of
     * the same code.
     */
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TEXT_AND_VOICE) {
            view = LayoutInflater.from(context).inflate(R.layout.dynamic_voice_item_layout, parent, false);
        } else if (viewType == TEXT_AND_VIDEO) {
            view = LayoutInflater.from(context).inflate(R.layout.dynamic_video_item_layout, parent, false);
        } else if (viewType == TEXT_AND_PHOTO_THREE) {
            view = LayoutInflater.from(context).inflate(R.layout.dynamic_max_photo_item_layout, parent, false);
        } else if (viewType == TEXT_AND_PHOTO_TWO) {
            view = LayoutInflater.from(context).inflate(R.layout.dynamic_two_photo_item_layout, parent, false);
        } else if (viewType == TEXT_AND_PHOTO_ONE) {
            view = LayoutInflater.from(context).inflate(R.layout.dynamic_one_photo_item_layout, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.dynamic_text_item_layout, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    /**
     * Example: a post whose type equals Constant.TEXT_AND_PHOTO and whose getImgCount() is 2
     * returns 12 and is inflated with dynamic_two_photo_item_layout. The same type with 4 images
     * returns 13 and uses the grid layout. getType() is called with equals on its result, so it
     * must not return null.
     */
    @Override
    public int getItemViewType(int position) {
        QuanQuanDynamicEntity quanQuanDynamicEntity = quanQuanDynamicEntities.get(position);
        if (quanQuanDynamicEntity.getType().equals(Constant.TEXT_AND_VIDEO)) {
            return TEXT_AND_VIDEO;
        } else if (quanQuanDynamicEntity.getType().equals(Constant.TEXT_AND_PHOTO)) {
            if (quanQuanDynamicEntity.getImgCount() == 1) {
                return TEXT_AND_PHOTO_ONE;
            } else if (quanQuanDynamicEntity.getImgCount() == 2) {
                return TEXT_AND_PHOTO_TWO;
            } else {
                return TEXT_AND_PHOTO_THREE;
            }
        } else if (quanQuanDynamicEntity.getType().equals(Constant.TEXT_AND_VOICE)) {
            return TEXT_AND_VOICE;
        } else {
            return TEXT;
        }
    }


    /**
     * Layout-specific views are looked up here on every bind and stored on the holder, while the
     * shared views come from the ViewHolder constructor. The type branch runs first, then the
     * common fields are filled for every type.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Any exception jumps to the catch and leaves the rest of this row unfilled without
        // stopping the list. Examples are get(0) on an empty image list, or a null sex or uid.
        try {
            int viewType = getItemViewType(position);
            final QuanQuanDynamicEntity entity = quanQuanDynamicEntities.get(position);
            if (viewType == TEXT_AND_VOICE) {
                holder.voice_container = holder.itemView.findViewById(R.id.dynamic_voice_container);
                // Audio length is divided by 1000 before display, so 15000 shows as 15.
                holder.voice_container.setVoiceTime(entity.getAudioTime() / 1000);
                holder.voice_container.setOnClickListener(v -> {
                    // A tap toggles playback. If the shared player reports that something is
                    // playing, it is stopped, whichever row started it. Otherwise this row's clip
                    // starts, keyed by its audio id turned into a string.
                    if (MediaPlayerControll.getInstance().checkIsPlay()) {
                        MediaPlayerControll.getInstance().stop();
                    } else {
                        holder.voice_container.playNetworkVoice(entity.getResourceUrl(), entity.getAudioId() + "");
                    }
                });
            } else if (viewType == TEXT_AND_VIDEO) {
                holder.video_container = holder.itemView.findViewById(R.id.video_container);
                holder.video_preview_img = holder.itemView.findViewById(R.id.video_preview_img);
                // Preview image taken from the video's first-second frame
                ImageLoadUtils.loadNormalPhoto(context, entity.getResourceUrl() + "?vframe/jpg/offset/1", holder.video_preview_img);
                holder.video_container.setOnClickListener(v -> {
                    // The URL travels through the shared RuntimeVariableUtils instance rather than
                    // the launch call, so it is assigned before the activity is started.
                    RuntimeVariableUtils.getInstace().videoUrl = entity.getResourceUrl();
                    MyActivityUtils.startActivity(context, CatQuanQuanVideoActivity.class);
                });
            } else if (viewType == TEXT_AND_PHOTO_THREE) {
                holder.myGridView = holder.itemView.findViewById(R.id.photo_container);
                // The grid gets a new adapter only when the list is non-null. The 3 is the divisor
                // QuanQuanDynamicPhotoAdapter uses to size each square cell.
                if (entity.getImgList() != null) {
                    QuanQuanDynamicPhotoAdapter quanQuanDynamicPhotoAdapter = new QuanQuanDynamicPhotoAdapter(context, 3, 0, entity.getImgList());
                    holder.myGridView.setAdapter(quanQuanDynamicPhotoAdapter);
                }
            } else if (viewType == TEXT_AND_PHOTO_TWO) {
                holder.one_photo_view = holder.itemView.findViewById(R.id.one_photo_view);
                holder.two_photo_view = holder.itemView.findViewById(R.id.two_photo_view);
                // Both cells are shown only when exactly two URLs are present. Any other list size
                // hides both, even though the view type was chosen from getImgCount() being 2.
                if (entity.getImgList() != null && entity.getImgList().size() == 2) {
                    holder.one_photo_view.setVisibility(View.VISIBLE);
                    holder.two_photo_view.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadNormalPhoto(context, entity.getImgList().get(0), holder.one_photo_view);
                    ImageLoadUtils.loadNormalPhoto(context, entity.getImgList().get(1), holder.two_photo_view);
                    holder.one_photo_view.setOnClickListener(v -> {
                        // Each photo tap puts the post's whole URL list in the shared state and
                        // passes the tapped index as a string, "0" for the first cell and "1" for
                        // the second.
                        RuntimeVariableUtils.getInstace().currentCatPhotoList = entity.getImgList();
                        MyActivityUtils.startActivity(context, PhotoCatActivity.class, "0");
                    });
                    holder.two_photo_view.setOnClickListener(v -> {
                        RuntimeVariableUtils.getInstace().currentCatPhotoList = entity.getImgList();
                        MyActivityUtils.startActivity(context, PhotoCatActivity.class, "1");
                    });
                } else {
                    holder.one_photo_view.setVisibility(View.GONE);
                    holder.two_photo_view.setVisibility(View.GONE);
                }
            } else if (viewType == TEXT_AND_PHOTO_ONE) {
                // Only one image is loaded, from index 0. Its tap opens the viewer at index "0"
                // with the full list.
                holder.one_photo_view = holder.itemView.findViewById(R.id.one_photo_view);
                ImageLoadUtils.loadNormalPhoto(context, entity.getImgList().get(0), holder.one_photo_view);
                holder.one_photo_view.setOnClickListener(v -> {
                    RuntimeVariableUtils.getInstace().currentCatPhotoList = entity.getImgList();
                    MyActivityUtils.startActivity(context, PhotoCatActivity.class, "0");
                });
            }
            holder.open_more.setVisibility(View.GONE);
            holder.open_more.setOnClickListener(v -> {
            });
            holder.dynamic_content.setText(PublicFunction.getEmoji(entity.getContent()), position);
            // Only the exact male string takes this branch, and every other value goes to the else
            // branch. Men get the VIP icon in its open or default form. Others get the identity
            // icon, which is open only when getPersonStatus() equals "2".
            if (entity.getSex().equals("男")) {
                holder.user_man_sex.setVisibility(View.VISIBLE);
                holder.user_women_sex.setVisibility(View.GONE);
                if (entity.isVip()) {
                    holder.user_show_status.setVisibility(View.VISIBLE);
                    holder.user_show_status.setImageResource(R.mipmap.mine_ico_vip_open);
                } else {
                    holder.user_show_status.setVisibility(View.VISIBLE);
                    holder.user_show_status.setImageResource(R.mipmap.mine_ico_vip_def);
                }
            } else {
                holder.user_man_sex.setVisibility(View.GONE);
                holder.user_women_sex.setVisibility(View.VISIBLE);
                if (entity.getPersonStatus().equals("2")) {
                    holder.user_show_status.setVisibility(View.VISIBLE);
                    holder.user_show_status.setImageResource(R.mipmap.mine_ico_identify_open);
                } else {
                    holder.user_show_status.setVisibility(View.VISIBLE);
                    holder.user_show_status.setImageResource(R.mipmap.mine_ico_identify_def);
                }
            }
            // getDate() is shown as returned. The two SimpleDateFormat fields are not applied
            // here.
            holder.dynamic_send_time.setText(entity.getDate());
            // The count is turned into text with + "". If it is an int, passing it bare to setText
            // would be read as a string resource id.
            holder.dianzan_count.setText(entity.getDianzanCount() + "");
            holder.user_nickname.setText(PublicFunction.getEmoji(entity.getNickname()));
            ImageLoadUtils.loadNormalPhoto(context, entity.getHeadImg(), holder.user_head);
            holder.user_head.setOnClickListener((v) -> {
                // Compares the post's uid with the logged-in user's uid. A match shows a toast;
                // any other uid opens WomenDetailsActivity with that uid as its argument.
                if (entity.getUid().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                    MyToast.showShortMsg("不可查看自己");
                } else {
                    MyActivityUtils.startActivity(context, WomenDetailsActivity.class, entity.getUid());
                }
            });


                com.blankj.utilcode.util.af.e("当前是否点赞：" + entity.getNickname() + "-------------" + entity.getDianzan());
                // The like icon is set in both states on every bind, so a recycled holder never
                // keeps the previous row's icon.
                if (entity.getDianzan()) {
                    holder.action_dianzan.setImageResource(R.mipmap.praise_pressed);
                } else {
                    holder.action_dianzan.setImageResource(R.mipmap.praise_defult);
                }


        } catch (Exception e) {
            com.blankj.utilcode.util.af.e("onBindViewHolder--" + e.toString());
        }
    }

    /**
     * The list must be non-null. An empty list gives zero rows.
     */
    @Override
    public int getItemCount() {
        return quanQuanDynamicEntities.size();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The constructor finds only the views common to every layout. The voice, video, photo and
     * grid views stay null until onBindViewHolder looks them up for the matching type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ExpandableTextView dynamic_content;
        public VoiceQuanQuanButtonView voice_container;
        public ImageView one_photo_view;
        public ImageView two_photo_view;
        public MyGridView myGridView;
        public TextView dynamic_send_time;
        public TextView dianzan_count;
        public ImageView action_dianzan;
        public CircleImageView user_head;
        public TextView user_nickname;
        public ImageView user_show_status;
        public SelfAdaptionRelativeLayout video_container;
        public ImageView video_preview_img;
        public ImageView open_more;
        public ImageView user_man_sex;
        public ImageView user_women_sex;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            dynamic_content = itemView.findViewById(R.id.dynamic_content);
            dynamic_send_time = itemView.findViewById(R.id.dynamic_send_time);
            dianzan_count = itemView.findViewById(R.id.dianzan_count);
            action_dianzan = itemView.findViewById(R.id.action_dianzan);
            user_head = itemView.findViewById(R.id.user_head);
            user_nickname = itemView.findViewById(R.id.user_nickname);
            user_show_status = itemView.findViewById(R.id.user_show_status);
            open_more = itemView.findViewById(R.id.open_more);
            user_man_sex = itemView.findViewById(R.id.user_man_sex);
            user_women_sex = itemView.findViewById(R.id.user_women_sex);
        }
    }
}
