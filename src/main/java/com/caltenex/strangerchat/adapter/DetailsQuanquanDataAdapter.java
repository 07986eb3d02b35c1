/*
 * Renders a feed of posts in a RecyclerView, choosing one of six layouts per post from its type
 * and image count: text, one, two or many photos, video, or voice. getItemViewType maps each
 * entity to a private type code, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills the shared header and footer views and also the views that only that
 * layout has. Photo and video taps pass data to other screens through the RuntimeVariableUtils
 * singleton before starting them, while menu and like taps report the position and entity to
 * callbacks the host must set beforehand.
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
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.ExpandableTextView;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.customview.RoundImageView;
import com.caltenex.strangerchat.customview.SelfAdaptionRelativeLayout;
import com.caltenex.strangerchat.customview.VoiceQuanQuanButtonView;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.interfaces.BaseOnItemClick;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.interfaces.QuanQuanOpenFacePayCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MediaPlayerControll;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailsQuanquanDataAdapter extends RecyclerView.Adapter<DetailsQuanquanDataAdapter.ViewHolder> {

    SimpleDateFormat formatter;
    SimpleDateFormat dateTimeFormat;
    List<QuanQuanDynamicEntity> quanQuanDynamicEntities;
    Context context;
    /**
     * These callbacks must be set before the user taps a menu entry or like button, since those
     * taps call them directly.
     */
    BaseOnItemClick<QuanQuanDynamicEntity> onDeleteDynamicClick;
    BaseOnItemClick<QuanQuanDynamicEntity> onReportDynamicClick;
    BaseOnItemClick<QuanQuanDynamicEntity> onDianZanDynamicClick;
    BaseOnItemClick<QuanQuanDynamicEntity> onCancelDianZanDynamicClick;
    OnItemClick onItemClick;
    QuanQuanOpenFacePayCallBack quanQuanOpenFacePayCallBack;

    /**
     * Private view-type codes shared only by getItemViewType and onCreateViewHolder; any distinct
     * ints work, because they never leave this adapter.
     */
    private static final int TEXT = 10;
    private static final int TEXT_AND_PHOTO_ONE = 11;
    private static final int TEXT_AND_PHOTO_TWO = 12;
    private static final int TEXT_AND_PHOTO_THREE = 13;
    private static final int TEXT_AND_VIDEO = 14;
    private static final int TEXT_AND_VOICE = 15;

    /**
     * Single-entry menus. The chosen index is never inspected, so picking the entry fires the
     * delete or report callback.
     */
    private List<String> myDynamicMenu;
    private List<String> otherDynamicMenu;

    /**
     * Both bottom-menu lists are built once here and reused by every row.
     */
    public DetailsQuanquanDataAdapter(Context context, List<QuanQuanDynamicEntity> quanQuanDynamicEntities) {

        this.quanQuanDynamicEntities = quanQuanDynamicEntities;
        formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.context = context;

        myDynamicMenu = new ArrayList<>();
        otherDynamicMenu = new ArrayList<>();

        myDynamicMenu.add("删除");

        otherDynamicMenu.add("举报");
    }

    /**
     * Replaces the list reference without copying it and rebinds all rows; positions captured by
     * earlier listeners refer to the old list until those rows are rebound.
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

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;

        if (viewType == TEXT_AND_VOICE) {
            v = LayoutInflater.from(context).inflate(R.layout.dynamic_voice_item_layout, parent, false);
        } else if (viewType == TEXT_AND_VIDEO) {
            v = LayoutInflater.from(context).inflate(R.layout.dynamic_video_item_layout, parent, false);
        } else if (viewType == TEXT_AND_PHOTO_THREE) {
            v = LayoutInflater.from(context).inflate(R.layout.dynamic_max_photo_item_layout, parent, false);
        } else if (viewType == TEXT_AND_PHOTO_TWO) {
            v = LayoutInflater.from(context).inflate(R.layout.dynamic_two_photo_item_layout, parent, false);
        } else if (viewType == TEXT_AND_PHOTO_ONE) {
            v = LayoutInflater.from(context).inflate(R.layout.dynamic_one_photo_item_layout, parent, false);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.dynamic_text_item_layout, parent, false);
        }
        return new ViewHolder(v, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        QuanQuanDynamicEntity e = quanQuanDynamicEntities.get(position);
        // The type string is compared against Constant values in order, and any string that
        // matches none of them becomes TEXT.
        if (e.getType().equals(Constant.TEXT_AND_VIDEO)) {
            return TEXT_AND_VIDEO;
        } else if (e.getType().equals(Constant.TEXT_AND_PHOTO)) {
            // Photo posts are split by image count: 1 gives TEXT_AND_PHOTO_ONE and 2 gives
            // TEXT_AND_PHOTO_TWO, while any other count, such as 0 or 5, gives the grid layout
            // TEXT_AND_PHOTO_THREE.
            if (e.getImgCount() == 1) {
                return TEXT_AND_PHOTO_ONE;
            } else if (e.getImgCount() == 2) {
                return TEXT_AND_PHOTO_TWO;
            } else {
                return TEXT_AND_PHOTO_THREE;
            }
        } else if (e.getType().equals(Constant.TEXT_AND_VOICE)) {
            return TEXT_AND_VOICE;
        } else {
            return TEXT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The whole bind sits in one try. An exception at any step is passed to af.e and the steps
        // after it are skipped for this row, so those views keep whatever a reused holder showed
        // before.
        try {
            int viewtype = getItemViewType(position);
            final QuanQuanDynamicEntity entity = quanQuanDynamicEntities.get(position);

            if (viewtype == TEXT_AND_VOICE) {
                // Type-specific views are looked up here rather than in the holder constructor,
                // because each one exists only in its own layout.
                holder.voice_container = holder.itemView.findViewById(R.id.dynamic_voice_container);
                // Integer division: an audio time of 2500 shows as 2, and any value under 1000
                // shows as 0.
                holder.voice_container.setVoiceTime(entity.getAudioTime() / 1000);
                holder.voice_container.setOnClickListener(view -> {
                    // A tap during any playback on the shared player only stops it; a further tap
                    // then starts this clip.
                    if (MediaPlayerControll.getInstance().checkIsPlay()) {
                        MediaPlayerControll.getInstance().stop();
                    } else {
                        holder.voice_container.playNetworkVoice(entity.getResourceUrl(), entity.getAudioId() + "");
                    }
                });
            } else if (viewtype == TEXT_AND_VIDEO) {
                holder.video_container = holder.itemView.findViewById(R.id.video_container);
                holder.video_preview_img = holder.itemView.findViewById(R.id.video_preview_img);
                // The preview image is loaded from the resource URL with a fixed suffix appended,
                // not from a separate field.
                ImageLoadUtils.loadNormalPhoto(context, entity.getResourceUrl() + "?vframe/jpg/offset/1", holder.video_preview_img);
                holder.video_container.setOnClickListener(view -> {
                    // The video URL is handed over through the RuntimeVariableUtils singleton, so
                    // it is set before the activity is started.
                    RuntimeVariableUtils.getInstace().videoUrl = entity.getResourceUrl();
                    MyActivityUtils.startActivity(context, CatQuanQuanVideoActivity.class);
                });
            } else if (viewtype == TEXT_AND_PHOTO_THREE) {
                holder.myGridView = holder.itemView.findViewById(R.id.photo_container);
                if (entity.getImgList() != null) {
                    // A new grid adapter is built on every bind from the post's image list. If the
                    // list is null, the grid's adapter is left as it was.
                    QuanQuanDynamicPhotoAdapter adapter = new QuanQuanDynamicPhotoAdapter(context, 3, 0, entity.getImgList());
                    holder.myGridView.setAdapter(adapter);
                }
            } else if (viewtype == TEXT_AND_PHOTO_TWO) {

                holder.one_photo_view = holder.itemView.findViewById(R.id.one_photo_view);
                holder.two_photo_view = holder.itemView.findViewById(R.id.two_photo_view);
                // Both views show only when the list holds exactly two images; otherwise both are
                // hidden and no listeners are set on this bind.
                if (entity.getImgList() != null && entity.getImgList().size() == 2) {
                    holder.one_photo_view.setVisibility(View.VISIBLE);
                    holder.two_photo_view.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadNormalPhoto(context, entity.getImgList().get(0), holder.one_photo_view);
                    ImageLoadUtils.loadNormalPhoto(context, entity.getImgList().get(1), holder.two_photo_view);
                    holder.one_photo_view.setOnClickListener(view -> {
                        // The full list is shared through the singleton, and the index is passed
                        // as a string: "0" for the first view and "1" for the second.
                        RuntimeVariableUtils.getInstace().currentCatPhotoList = entity.getImgList();
                        MyActivityUtils.startActivity(context, PhotoCatActivity.class, "0");
                    });
                    holder.two_photo_view.setOnClickListener(view -> {
                        RuntimeVariableUtils.getInstace().currentCatPhotoList = entity.getImgList();
                        MyActivityUtils.startActivity(context, PhotoCatActivity.class, "1");
                    });
                } else {
                    holder.one_photo_view.setVisibility(View.GONE);
                    holder.two_photo_view.setVisibility(View.GONE);
                }
            } else if (viewtype == TEXT_AND_PHOTO_ONE) {
                holder.one_photo_item_view = holder.itemView.findViewById(R.id.one_photo_item_view);
                // A null or empty image list throws here, and the catch below then skips the rest
                // of this row's binding.
                ImageLoadUtils.loadNormalPhoto(context, entity.getImgList().get(0), holder.one_photo_item_view);
                holder.one_photo_item_view.setOnClickListener(view -> {
                    RuntimeVariableUtils.getInstace().currentCatPhotoList = entity.getImgList();
                    MyActivityUtils.startActivity(context, PhotoCatActivity.class, "0");
                });
            }

            // The menu depends on whether the post's uid equals the logged-in user's uid: own
            // posts get the delete menu and other posts the report menu. Either callback receives
            // the bind-time position and the entity.
            holder.open_more.setOnClickListener(view -> {
                if (entity.getUid().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                    DialogUtils.getInstance().showBottomMenuDialog(context, "更多选项", myDynamicMenu,
                            pos -> onDeleteDynamicClick.onItemClick(position, entity));
                } else {
                    DialogUtils.getInstance().showBottomMenuDialog(context, "更多选项", otherDynamicMenu,
                            pos -> onReportDynamicClick.onItemClick(position, entity));
                }
            });

            // The row position is passed along with the text.
            holder.dynamic_content.setText(PublicFunction.getEmoji(entity.getContent()), position);
            // The badge rule depends on the sex value: in this branch the badge shows only for VIP
            // users, and in the other branch only when personStatus is "2". Each branch sets the
            // visibility both ways, so a reused row never keeps an old badge.
            if (entity.getSex().equals("男")) {
                holder.user_man_sex.setVisibility(View.VISIBLE);
                holder.user_women_sex.setVisibility(View.GONE);

                if (entity.isVip()) {
                    holder.user_show_status.setVisibility(View.VISIBLE);
                    holder.user_show_status.setImageResource(R.mipmap.mine_ico_vip_open);
                } else {
                    holder.user_show_status.setVisibility(View.GONE);
                }
            } else {
                holder.user_man_sex.setVisibility(View.GONE);
                holder.user_women_sex.setVisibility(View.VISIBLE);

                if (entity.getPersonStatus().equals("2")) {
                    holder.user_show_status.setVisibility(View.VISIBLE);
                    holder.user_show_status.setImageResource(R.mipmap.data_certify);
                } else {
                    holder.user_show_status.setVisibility(View.GONE);
                }
            }

            holder.dynamic_send_time.setText(entity.getDate());
            holder.dianzan_count.setText("" + entity.getDianzanCount());
            holder.user_nickname.setText(PublicFunction.getEmoji(entity.getNickname()));
            ImageLoadUtils.loadNormalPhoto(context, entity.getHeadImg(), holder.user_head);

            com.blankj.utilcode.util.af.e(new Object[]{"当前是否点赞：" + entity.getNickname() + "-------------" + entity.getDianzan()});
            // The icon is set from the entity on every bind, so a reused row does not keep the
            // previous post's like state.
            if (entity.getDianzan()) {
                holder.action_dianzan.setImageResource(R.mipmap.praise_pressed);
            } else {
                holder.action_dianzan.setImageResource(R.mipmap.praise_defult);
            }
            // A tap updates the entity, the count text and the icon at once, then tells the
            // callback, without notifying the adapter. The entity itself carries the new state
            // into later binds.
            holder.action_dianzan.setOnClickListener(view -> {

                if (entity.getDianzan()) {
                    entity.setDianzan(false);
                    // Unliking never drops below zero: a count of 0 stays 0, while 5 becomes 4.
                    int count = 0;
                    if (entity.getDianzanCount() > 0) {
                        count = entity.getDianzanCount() - 1;
                    }
                    entity.setDianzanCount(count);
                    holder.dianzan_count.setText("" + count);
                    holder.action_dianzan.setImageResource(R.mipmap.praise_defult);
                    onCancelDianZanDynamicClick.onItemClick(position, entity);
                } else {
                    entity.setDianzan(true);
                    // Liking adds one, so a count of 5 becomes 6.
                    int count = entity.getDianzanCount() + 1;
                    entity.setDianzanCount(count);
                    holder.dianzan_count.setText("" + count);
                    holder.action_dianzan.setImageResource(R.mipmap.praise_pressed);
                    onDianZanDynamicClick.onItemClick(position, entity);
                }
            });

        } catch (Exception e) {
            com.blankj.utilcode.util.af.e(new Object[]{"onBindViewHolder--" + e.toString()});
        }

    }

    @Override
    public int getItemCount() {
        return quanQuanDynamicEntities.size();
    }

    /**
     * Holds the views that the constructor looks up for every layout. The type-specific fields
     * start null and are filled in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public MyGridView myGridView;
        public ExpandableTextView dynamic_content;
        public TextView dynamic_send_time;
        public TextView dianzan_count;
        public CircleImageView user_head;
        public TextView user_nickname;
        public ImageView action_dianzan;
        public ImageView user_show_status;
        public ImageView open_more;
        public ImageView user_man_sex;
        public ImageView user_women_sex;

        public ImageView video_preview_img;
        public SelfAdaptionRelativeLayout video_container;

        public VoiceQuanQuanButtonView voice_container;

        public ImageView one_photo_view;
        public ImageView two_photo_view;
        public RoundImageView one_photo_item_view;


        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            dynamic_content = itemView.findViewById(R.id.dynamic_content);
            dynamic_send_time = itemView.findViewById(R.id.dynamic_send_time);
            dianzan_count = itemView.findViewById(R.id.dianzan_count);
            user_head = itemView.findViewById(R.id.user_head);
            user_nickname = itemView.findViewById(R.id.user_nickname);
            action_dianzan = itemView.findViewById(R.id.action_dianzan);
            user_show_status = itemView.findViewById(R.id.user_show_status);
            open_more = itemView.findViewById(R.id.open_more);
            user_man_sex = itemView.findViewById(R.id.user_man_sex);
            user_women_sex = itemView.findViewById(R.id.user_women_sex);
        }
    }
}
