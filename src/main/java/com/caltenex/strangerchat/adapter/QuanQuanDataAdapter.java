/*
 * Binds a feed of posts (QuanQuanDynamicEntity) to a RecyclerView, with an optional header at
 * adapter position 0 that shifts every list index by one. getItemViewType picks one of six row
 * layouts from the post's type and image count, onCreateViewHolder inflates that layout, and
 * onBindViewHolder fills the media part for that type and then the author, badge, location, topic,
 * text and like views. Photo and video sizes come from a LayoutParams template and a per-post
 * height cache, both held as adapter fields and shared by all rows. Taps on the menu, friend card,
 * head and like controls go to callbacks set through the setters. clickDianZan applies a like to
 * the entity and the views before it reports the like.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.CatQuanQuanVideoActivity;
import com.caltenex.strangerchat.activity.PhotoCatActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.ExpandableTextView;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.customview.VoiceQuanQuanButtonView;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.entity.SendFriendCardEntity;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.interfaces.BaseOnItemClick;
import com.caltenex.strangerchat.interfaces.MediaPlayerListener;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.interfaces.QuanQuanOpenFacePayCallBack;
import com.caltenex.strangerchat.interfaces.SendFriendCardCallBack;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.DownTimeControll;
import com.caltenex.strangerchat.utils.GsonUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import org.greenrobot.eventbus.EventBus;

public class QuanQuanDataAdapter extends RecyclerView.Adapter<QuanQuanDataAdapter.ViewHolder> {

    Context context;
    List<QuanQuanDynamicEntity> quanQuanDynamicEntities;
    SimpleDateFormat formatter;
    SimpleDateFormat dateTimeFormat;
    /**
     * These four callbacks, onHeadClick and quanQuanOpenFacePayCallBack are each called only after
     * a null check, so leaving one unset drops that event without error.
     */
    BaseOnItemClick<QuanQuanDynamicEntity> onDeleteDynamicClick;
    BaseOnItemClick<QuanQuanDynamicEntity> onReportDynamicClick;
    BaseOnItemClick<QuanQuanDynamicEntity> onDianZanDynamicClick;
    BaseOnItemClick<QuanQuanDynamicEntity> onCancelDianZanDynamicClick;
    /**
     * Receives the adapter position twice, as both its position and its value, so with a header it
     * is one more than the list index.
     */
    BaseOnItemClick<Integer> onHeadClick;
    QuanQuanOpenFacePayCallBack quanQuanOpenFacePayCallBack;
    OnItemClick onItemClick;

    /**
     * One-entry menus for the bottom dialog; the callback ignores the chosen index, so picking the
     * single entry always triggers the delete or report action.
     */
    private List<String> myDynamicMenu;
    private List<String> otherDynamicMenu;

    /**
     * HEAD_VIEW and the six row types are distinct values from 0x0a to 0x10, so onCreateViewHolder
     * can tell the header apart from every post layout.
     */
    private static final int HEAD_VIEW = 0x10;
    private View mHeaderView;
    ForegroundColorSpan foregroundColorSpan;

    public Boolean isClickDianZan = true;
    ScheduledExecutorService executorService;
    private static final int TEXT = 0x0a;
    private static final int TEXT_AND_PHOTO_ONE = 0x0b;
    private static final int TEXT_AND_PHOTO_TWO = 0x0c;
    private static final int TEXT_AND_PHOTO_THREE = 0x0d;
    private static final int TEXT_AND_VIDEO = 0x0e;
    private static final int TEXT_AND_VOICE = 0x0f;

    /**
     * Builds the two one-entry bottom-menu lists and a template LayoutParams that the photo and
     * video rows copy; the list is held by reference, so later changes to it show up on the next
     * notify.
     */
    public QuanQuanDataAdapter(Context context, List<QuanQuanDynamicEntity> quanQuanDynamicEntities) {
        // Java runs all field initialisers before this body, whatever their place in the file, so
        // the dp sizes and the height cache declared near the end of the class are ready for the
        // template below.
        this.quanQuanDynamicEntities = quanQuanDynamicEntities;
        this.formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.context = context;
        myDynamicMenu = new ArrayList<>();
        otherDynamicMenu = new ArrayList<>();
        myDynamicMenu.add("删除");
        otherDynamicMenu.add("举报");
        // Starts at 214dp by 160dp with a 12dp top margin; each media bind copies it before a
        // sizing branch writes its height and width.
        heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams(defaultHeightMax, defaultWidthSmall);
        heightGreaterThanWidthLayoutParams.topMargin = DensityUtil.dip2px(12);
    }


    /**
     * Reports one inserted row at position 0; from then on every lookup subtracts one from the
     * position while mHeaderView is non-null.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }


    /**
     * Swaps the list reference and redraws every row; the height cache keyed by post id is kept,
     * so posts already measured reuse their stored height.
     */
    public void refreshData(List<QuanQuanDynamicEntity> quanQuanDynamicEntities) {
        this.quanQuanDynamicEntities = quanQuanDynamicEntities;
        notifyDataSetChanged();
    }

    /**
     * Holds the views that the header area of every post layout shares; the media views are filled
     * in later by onBindViewHolder, for the matching row type only.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public VoiceQuanQuanButtonView voice_container;
        public RelativeLayout video_container;
        public ImageView video_preview_img;
        public MyGridView myGridView;
        public ExpandableTextView dynamic_content;
        public TextView dynamic_send_time;
        public TextView dianzan_count;
        public LinearLayout dianzan_container;
        public CircleImageView user_head;
        public TextView user_nickname;
        public ImageView open_more;
        public ImageView user_man_sex;
        public ImageView user_women_sex;
        public TextView user_is_auth;
        public TextView tv_user_isvip;
        public TextView quanquan_location;
        public TextView tv_user_black_isvip;
        public TextView quaquan_topic;
        public LottieAnimationView dianzan_animation;
        public LinearLayout homosexual_dianzan_container;
        public LinearLayout women_dianzan_container;
        public ImageView homosexual_dianzan_img;
        public LottieAnimationView women_dianzan_animation;
        public TextView homosexual_dianzan_count;
        public TextView women_dianzan_count;
        public TextView send_friend_card;

        //单图控件
        public ImageView one_photo_item_view;
        //双图控件
        public ImageView one_photo_view;
        public ImageView two_photo_view;


        /**
         * Looks up only the ids present in every post layout; findViewById returns null for an id
         * a layout lacks, which does no harm for the header holder because onBindViewHolder never
         * binds the header.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            dynamic_content = itemView.findViewById(R.id.dynamic_content);
            dynamic_send_time = itemView.findViewById(R.id.dynamic_send_time);
            dianzan_count = itemView.findViewById(R.id.dianzan_count);
            dianzan_container = itemView.findViewById(R.id.dianzan_container);
            user_head = itemView.findViewById(R.id.user_head);
            user_nickname = itemView.findViewById(R.id.user_nickname);
            open_more = itemView.findViewById(R.id.open_more);
            user_man_sex = itemView.findViewById(R.id.user_man_sex);
            user_women_sex = itemView.findViewById(R.id.user_women_sex);
            user_is_auth = itemView.findViewById(R.id.user_is_auth);
            tv_user_isvip = itemView.findViewById(R.id.tv_user_isvip);
            quanquan_location = itemView.findViewById(R.id.quanquan_location);
            tv_user_black_isvip = itemView.findViewById(R.id.tv_user_black_isvip);
            quaquan_topic = itemView.findViewById(R.id.quaquan_topic);
            dianzan_animation = itemView.findViewById(R.id.dianzan_animation);
            homosexual_dianzan_container = itemView.findViewById(R.id.homosexual_dianzan_container);
            women_dianzan_container = itemView.findViewById(R.id.women_dianzan_container);
            homosexual_dianzan_img = itemView.findViewById(R.id.homosexual_dianzan_img);
            women_dianzan_animation = itemView.findViewById(R.id.women_dianzan_animation);
            homosexual_dianzan_count = itemView.findViewById(R.id.homosexual_dianzan_count);
            women_dianzan_count = itemView.findViewById(R.id.women_dianzan_count);
            send_friend_card = itemView.findViewById(R.id.send_friend_card);
        }

    }

    /**
     * Each setter only stores the listener; the click lambdas read the field when the tap happens,
     * so a listener set after rows are shown still takes effect.
     */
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

    public void setOnHeadClick(BaseOnItemClick<Integer> onHeadClick) {
        this.onHeadClick = onHeadClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The header is the caller's own view, returned as is instead of inflated, so a single
        // holder wraps it; the "header" tag marks that view.
        if (mHeaderView != null && viewType == HEAD_VIEW) {
            mHeaderView.setTag("header");
            return new ViewHolder(mHeaderView, viewType);
        } else {
            // Any type not matched below, TEXT included, gets the text-only layout.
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
            ViewHolder holder = new ViewHolder(view, viewType);
            return holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, position indexes the list directly; with one, position 0 is the header
        // and post i sits at position i + 1.
        if (mHeaderView == null) {
            //纯文本类型
            //文本和视频类型
            //文本和语音类型
            QuanQuanDynamicEntity quanQuanDynamicEntity = quanQuanDynamicEntities.get(position);
            // Video is tested first, then photo, then voice; getType() must be non-null or equals
            // throws. A photo post maps by getImgCount(): 1 gives the one-photo layout, 2 the
            // two-photo layout, and any other count, 0 or 3 and up, the grid, so a count of 5
            // gives TEXT_AND_PHOTO_THREE.
            if (quanQuanDynamicEntity.getType().equals(Constant.TEXT_AND_VIDEO)) {
                return TEXT_AND_VIDEO;
            } else {
                if (quanQuanDynamicEntity.getType().equals(Constant.TEXT_AND_PHOTO)) {
                    //只有文本+图片
                    if (quanQuanDynamicEntity.getImgCount() == 1) {
                        //有一张图
                        return TEXT_AND_PHOTO_ONE;
                    } else if (quanQuanDynamicEntity.getImgCount() == 2) {
                        //有两张图
                        return TEXT_AND_PHOTO_TWO;
                    } else {
                        return TEXT_AND_PHOTO_THREE;
                    }
                } else if (quanQuanDynamicEntity.getType().equals(Constant.TEXT_AND_VOICE)) {
                    //文本和语音
                    return TEXT_AND_VOICE;
                } else {
                    //只有文本
                    return TEXT;
                }
            }
        } else {
            if (position == 0) {
                return HEAD_VIEW;
            } else {
                //纯文本类型
                //文本和视频类型
                //文本和语音类型
                QuanQuanDynamicEntity quanQuanDynamicEntity = quanQuanDynamicEntities.get(position - 1);
                if (quanQuanDynamicEntity.getType().equals(Constant.TEXT_AND_VIDEO)) {
                    return TEXT_AND_VIDEO;
                } else {
                    if (quanQuanDynamicEntity.getType().equals(Constant.TEXT_AND_PHOTO)) {
                        //只有文本+图片
                        if (quanQuanDynamicEntity.getImgCount() == 1) {
                            //有一张图
                            return TEXT_AND_PHOTO_ONE;
                        } else if (quanQuanDynamicEntity.getImgCount() == 2) {
                            //有两张图
                            return TEXT_AND_PHOTO_TWO;
                        } else {
                            return TEXT_AND_PHOTO_THREE;
                        }
                    } else if (quanQuanDynamicEntity.getType().equals(Constant.TEXT_AND_VOICE)) {
                        //文本和语音
                        return TEXT_AND_VOICE;
                    } else {
                        //只有文本
                        return TEXT;
                    }
                }
            }
        }

    }

    /**
     * Time in ms of the last accepted like tap. It is shared by every row, so one tap throttles
     * the like buttons of all posts; -1 means no tap yet, so the first tap anywhere always goes
     * through.
     */
    Long lastClickTime = -1L;

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Any exception thrown while binding is logged and swallowed, so the row keeps whatever
        // was set before the throw.
        try {
            // Converts the adapter position to a list index; with a header, position 4 reads index
            // 3, and position 0 is skipped below.
            int postionData = position;
            if (mHeaderView != null) {
                postionData = position - 1;
            }
            if (getItemViewType(position) != HEAD_VIEW) {
                int viewType = getItemViewType(position);
                final QuanQuanDynamicEntity quanQuanDynamicEntity = quanQuanDynamicEntities.get(postionData);
                //语音和文本类型
                if (viewType == TEXT_AND_VOICE) {
                    holder.voice_container = holder.itemView.findViewById(R.id.dynamic_voice_container);
                    // The tag carries the audio id, and setVoiceTime gets getAudioTime() / 1000 by
                    // integer division, so 15400 gives 15.
                    holder.voice_container.setTag(quanQuanDynamicEntity.getAudioId());
                    holder.voice_container.setVoiceTime(quanQuanDynamicEntity.getAudioTime() / 1000);
                    holder.voice_container.setOnClickListener(view -> {
                        // The check asks the shared MediaPlayerControll instance, not this row.
                        // When it reports playing, the tap only stops: this row's stopPlay, every
                        // countdown, and this row's listener cleared. Nothing new starts until the
                        // next tap.
                        if (MediaPlayerControll.getInstance().checkIsPlay()) {
                            holder.voice_container.stopPlay();
                            DownTimeControll.getInstance().stopAllDownTime();
                            com.blankj.utilcode.util.af.e("当前正在播放-------------执行停止倒计时--------");
                            holder.voice_container.setMediaPlayerListener(null);
                        } else {

                            // The countdown starts only once the player reports it is prepared, so
                            // it runs from the real start of playback; it is keyed by the audio id
                            // and writes each tick to this holder's view.
                            holder.voice_container.setMediaPlayerListener(new MediaPlayerListener() {
                                @Override
                                public void onPrepared() {
                                    DownTimeControll.getInstance().startDownTime(quanQuanDynamicEntity.getAudioId(), quanQuanDynamicEntity.getAudioTime(), time -> {
                                        holder.voice_container.setDownTimeInfo(time);
                                    });
                                }

                                @Override
                                public void onCompletion(String voiceId) {
                                }
                            });

                            holder.voice_container.playNetworkVoice(quanQuanDynamicEntity.getResourceUrl(), quanQuanDynamicEntity.getAudioId() + "", quanQuanDynamicEntity.getAudioTime());
                        }
                    });
                } else if (viewType == TEXT_AND_VIDEO) {
                    com.blankj.utilcode.util.af.e("视频的宽高：" + quanQuanDynamicEntity.getImgHeight(), quanQuanDynamicEntity.getImgWidth());
                    holder.video_container = holder.itemView.findViewById(R.id.video_container);
                    holder.video_preview_img = holder.itemView.findViewById(R.id.video_preview_img);
                    // Copies the template through the MarginLayoutParams constructor, which keeps
                    // the 12dp top margin, and stores the copy back in the field. Each row then
                    // gets its own LayoutParams object, so resizing this row cannot resize a row
                    // bound earlier.
                    heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) heightGreaterThanWidthLayoutParams);
                    // Aspect-based sizing needs both sides to be positive; zero or negative sizes
                    // take the fallback at the end, 160dp wide by 214dp tall.
                    if (quanQuanDynamicEntity.getImgHeight() > 0 && quanQuanDynamicEntity.getImgWidth() > 0) {
                        // Integer.equals compares values; == on two boxed Integers above 127 could
                        // compare object identity instead.
                        if (quanQuanDynamicEntity.getImgWidth().equals(quanQuanDynamicEntity.getImgHeight())) {
                            //长宽一样的情况
                            //设置固定大小
                            if (heightGreaterThanWidthLayoutParams != null) {
                                heightGreaterThanWidthLayoutParams.height = defaultHeightMax;
                                heightGreaterThanWidthLayoutParams.width = defaultHeightMax;
                                holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            } else {
                                heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams(defaultHeightMax, defaultHeightMax);
                                holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            }
                        } else if (quanQuanDynamicEntity.getImgWidth() > quanQuanDynamicEntity.getImgHeight()) {
                            //宽大于高
                            if (imgHeight != null && imgHeight.get(quanQuanDynamicEntity.getQuanquanId()) != null) {
                                heightGreaterThanWidthLayoutParams.height = imgHeight.get(quanQuanDynamicEntity.getQuanquanId());
                                heightGreaterThanWidthLayoutParams.width = defaultWidthMax;
                                holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            } else {
                                //根据高比宽的比例计算固定宽下的高
                                int currentHeight = quanQuanDynamicEntity.getImgHeight() * defaultWidthMax / quanQuanDynamicEntity.getImgWidth();
                                com.blankj.utilcode.util.af.e("当前计算的高度：" + currentHeight);
                                imgHeight.put(quanQuanDynamicEntity.getQuanquanId(), currentHeight);
                                heightGreaterThanWidthLayoutParams.height = currentHeight;
                                heightGreaterThanWidthLayoutParams.width = defaultWidthMax;
                                holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            }

                        } else if (quanQuanDynamicEntity.getImgWidth() < quanQuanDynamicEntity.getImgHeight()) {
                            //高大于宽
                            if (imgHeight != null && imgHeight.get(quanQuanDynamicEntity.getQuanquanId()) != null) {
                                heightGreaterThanWidthLayoutParams.height = imgHeight.get(quanQuanDynamicEntity.getQuanquanId());
                                heightGreaterThanWidthLayoutParams.width = defaultWidthSmall;
                                holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            } else {
                                //根据高比宽的比例计算固定宽下的高
                                int currentHeight = quanQuanDynamicEntity.getImgHeight() * defaultWidthSmall / quanQuanDynamicEntity.getImgWidth();
                                com.blankj.utilcode.util.af.e("当前计算的高度：" + currentHeight);
                                imgHeight.put(quanQuanDynamicEntity.getQuanquanId(), currentHeight);
                                heightGreaterThanWidthLayoutParams.height = currentHeight;
                                heightGreaterThanWidthLayoutParams.width = defaultWidthSmall;
                                holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            }

                        } else {
                            if (heightGreaterThanWidthLayoutParams != null) {
                                heightGreaterThanWidthLayoutParams.height = defaultHeightMax;
                                heightGreaterThanWidthLayoutParams.width = defaultWidthSmall;
                                holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            } else {
                                heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams(defaultWidthSmall, defaultHeightMax);
                                heightGreaterThanWidthLayoutParams.topMargin = DensityUtil.dip2px(12);
                                holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            }
                        }
                    } else {
                        // Missing or non-positive sizes fall back to a 160dp by 214dp portrait
                        // box.
                        if (heightGreaterThanWidthLayoutParams != null) {
                            heightGreaterThanWidthLayoutParams.height = defaultHeightMax;
                            heightGreaterThanWidthLayoutParams.width = defaultWidthSmall;
                            holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                        } else {
                            heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams(defaultWidthSmall, defaultHeightMax);
                            heightGreaterThanWidthLayoutParams.topMargin = DensityUtil.dip2px(12);
                            holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                        }

                    }


                    //取视频第1秒的帧作为预览图
                    ImageLoadUtils.loadRoundPhoto(context, quanQuanDynamicEntity.getResourceUrl() + "?vframe/jpg/offset/1", 4, holder.video_preview_img);

                    // The URL goes to the player activity through a field of the
                    // RuntimeVariableUtils singleton, set before startActivity so that it is in
                    // place when the activity launches.
                    holder.video_container.setOnClickListener(view -> {
                        RuntimeVariableUtils.getInstace().videoUrl = quanQuanDynamicEntity.getResourceUrl();
                        MyActivityUtils.startActivity(context, CatQuanQuanVideoActivity.class);
                    });

                } else if (viewType == TEXT_AND_PHOTO_THREE) {
                    // A new grid adapter is built on every bind from this post's image list.
                    holder.myGridView = holder.itemView.findViewById(R.id.photo_container);
                    if (quanQuanDynamicEntity.getImgList() != null) {
                        QuanQuanDynamicPhotoAdapter quanQuanDynamicPhotoAdapter = new QuanQuanDynamicPhotoAdapter(context, 3, 0, quanQuanDynamicEntity.getImgList());
                        holder.myGridView.setAdapter(quanQuanDynamicPhotoAdapter);
                    }
                } else if (viewType == TEXT_AND_PHOTO_TWO) {
                    holder.one_photo_view = holder.itemView.findViewById(R.id.one_photo_view);
                    holder.two_photo_view = holder.itemView.findViewById(R.id.two_photo_view);
                    // Both thumbnails show only when the list holds exactly two URLs; a null list
                    // or any other size hides both.
                    if (quanQuanDynamicEntity.getImgList() != null && quanQuanDynamicEntity.getImgList().size() == 2) {
                        //双图
                        holder.one_photo_view.setVisibility(View.VISIBLE);
                        holder.two_photo_view.setVisibility(View.VISIBLE);
                        ImageLoadUtils.loadRoundPhoto(context, quanQuanDynamicEntity.getImgList().get(0), 4, holder.one_photo_view);
                        ImageLoadUtils.loadRoundPhoto(context, quanQuanDynamicEntity.getImgList().get(1), 4, holder.two_photo_view);

                        // The viewer gets the whole list through the singleton plus the tapped
                        // index as a string argument: "0" for the first image, "1" for the second.
                        holder.one_photo_view.setOnClickListener(view -> {
                            RuntimeVariableUtils.getInstace().currentCatPhotoList = quanQuanDynamicEntity.getImgList();
                            MyActivityUtils.startActivity(context, PhotoCatActivity.class, "0");
                        });
                        //设置点击事件
                        holder.two_photo_view.setOnClickListener(view -> {
                            RuntimeVariableUtils.getInstace().currentCatPhotoList = quanQuanDynamicEntity.getImgList();
                            MyActivityUtils.startActivity(context, PhotoCatActivity.class, "1");
                        });

                    } else {
                        holder.one_photo_view.setVisibility(View.GONE);
                        holder.two_photo_view.setVisibility(View.GONE);
                    }
                } else if (viewType == TEXT_AND_PHOTO_ONE) {
                    com.blankj.utilcode.util.af.e("一张图片的宽高：" + quanQuanDynamicEntity.getImgHeight(), quanQuanDynamicEntity.getImgWidth());
                    holder.one_photo_item_view = holder.itemView.findViewById(R.id.one_photo_item_view);
                    // Same template copy as in the video branch, so this image also gets its own
                    // LayoutParams with the 12dp top margin.
                    heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) heightGreaterThanWidthLayoutParams);
                    //单图
                    if (quanQuanDynamicEntity.getImgHeight() > 0 && quanQuanDynamicEntity.getImgWidth() > 0) {
                        // Integer division: 600x200 gives 3, which is over 2 and gets the 214dp by
                        // 160dp wide box, while 500x200 gives 2 and falls through to aspect
                        // scaling.
                        if (quanQuanDynamicEntity.getImgWidth() / quanQuanDynamicEntity.getImgHeight() > 2) {
                            //当宽大于两倍高，取宽
                            com.blankj.utilcode.util.af.e("当前宽度大于高度的2倍-----------------------------");
                            if (heightGreaterThanWidthLayoutParams != null) {
                                heightGreaterThanWidthLayoutParams.height = defaultHeightSmall;
                                heightGreaterThanWidthLayoutParams.width = defaultWidthMax;
                                holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            } else {
                                heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams(defaultWidthMax, defaultHeightSmall);
                                heightGreaterThanWidthLayoutParams.topMargin = DensityUtil.dip2px(12);
                                holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            }
                        } else if (quanQuanDynamicEntity.getImgHeight() / quanQuanDynamicEntity.getImgWidth() > 2) {
                            com.blankj.utilcode.util.af.e("当前高度大于宽度的2倍-----------------------------");
                            if (heightGreaterThanWidthLayoutParams != null) {
                                heightGreaterThanWidthLayoutParams.height = defaultHeightMax;
                                heightGreaterThanWidthLayoutParams.width = defaultWidthSmall;
                                holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            } else {
                                heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams(defaultWidthSmall, defaultHeightMax);
                                heightGreaterThanWidthLayoutParams.topMargin = DensityUtil.dip2px(12);
                                holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            }
                        } else {
                            // Shapes left here are below 3:1 by integer division and are sized as
                            // in the video branch, using the same cache map keyed by post id.
                            if (quanQuanDynamicEntity.getImgWidth().equals(quanQuanDynamicEntity.getImgHeight())) {
                                //长宽一样的情况
                                //设置固定大小
                                if (heightGreaterThanWidthLayoutParams != null) {
                                    heightGreaterThanWidthLayoutParams.height = defaultHeightMax;
                                    heightGreaterThanWidthLayoutParams.width = defaultHeightMax;
                                    holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                                } else {
                                    heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams(defaultHeightMax, defaultHeightMax);
                                    heightGreaterThanWidthLayoutParams.topMargin = DensityUtil.dip2px(12);
                                    holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                                }
                            } else if (quanQuanDynamicEntity.getImgWidth() > quanQuanDynamicEntity.getImgHeight()) {
                                //宽大于高
                                if (imgHeight != null && imgHeight.get(quanQuanDynamicEntity.getQuanquanId()) != null) {
                                    heightGreaterThanWidthLayoutParams.height = imgHeight.get(quanQuanDynamicEntity.getQuanquanId());
                                    heightGreaterThanWidthLayoutParams.width = defaultWidthMax;
                                    holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                                } else {
                                    //根据高比宽的比例计算固定宽下的高
                                    int currentHeight = quanQuanDynamicEntity.getImgHeight() * defaultWidthMax / quanQuanDynamicEntity.getImgWidth();
                                    com.blankj.utilcode.util.af.e("当前计算的高度：" + currentHeight);
                                    imgHeight.put(quanQuanDynamicEntity.getQuanquanId(), currentHeight);
                                    heightGreaterThanWidthLayoutParams.height = currentHeight;
                                    heightGreaterThanWidthLayoutParams.width = defaultWidthMax;
                                    holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                                }

                            } else if (quanQuanDynamicEntity.getImgWidth() < quanQuanDynamicEntity.getImgHeight()) {
                                //高大于宽
                                if (imgHeight != null && imgHeight.get(quanQuanDynamicEntity.getQuanquanId()) != null) {
                                    heightGreaterThanWidthLayoutParams.height = imgHeight.get(quanQuanDynamicEntity.getQuanquanId());
                                    heightGreaterThanWidthLayoutParams.width = defaultWidthSmall;
                                    holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                                } else {
                                    //根据高比宽的比例计算固定宽下的高
                                    int currentHeight = quanQuanDynamicEntity.getImgHeight() * defaultWidthSmall / quanQuanDynamicEntity.getImgWidth();
                                    com.blankj.utilcode.util.af.e("当前计算的高度：" + currentHeight);
                                    imgHeight.put(quanQuanDynamicEntity.getQuanquanId(), currentHeight);
                                    heightGreaterThanWidthLayoutParams.height = currentHeight;
                                    heightGreaterThanWidthLayoutParams.width = defaultWidthSmall;
                                    holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                                }

                            } else {
                                if (heightGreaterThanWidthLayoutParams != null) {
                                    heightGreaterThanWidthLayoutParams.height = defaultHeightMax;
                                    heightGreaterThanWidthLayoutParams.width = defaultWidthSmall;
                                    holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                                } else {
                                    heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams(defaultWidthSmall, defaultHeightMax);
                                    heightGreaterThanWidthLayoutParams.topMargin = DensityUtil.dip2px(12);
                                    holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                                }
                            }
                        }
                    } else {
                        // Non-positive sizes get the 160dp by 214dp portrait fallback.
                        if (heightGreaterThanWidthLayoutParams != null) {
                            heightGreaterThanWidthLayoutParams.height = defaultHeightMax;
                            heightGreaterThanWidthLayoutParams.width = defaultWidthSmall;
                            holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                        } else {
                            heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams(defaultWidthSmall, defaultHeightMax);
                            heightGreaterThanWidthLayoutParams.topMargin = DensityUtil.dip2px(12);
                            holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                        }
                    }

                    // Loads the first URL; a null or empty image list throws here, and the outer
                    // catch then ends the bind before the author and like views are filled.
                    ImageLoadUtils.loadRoundPhoto(context, quanQuanDynamicEntity.getImgList().get(0), 4, holder.one_photo_item_view);
                    holder.one_photo_item_view.setOnClickListener(view -> {
                        RuntimeVariableUtils.getInstace().currentCatPhotoList = quanQuanDynamicEntity.getImgList();
                        MyActivityUtils.startActivity(context, PhotoCatActivity.class, "0");
                    });
                }

                // Effectively final copy of the list index for the lambdas. Delete receives this
                // list index, while report, friend card, head and like callbacks receive the
                // adapter position, which counts the header.
                int finalPostionData = postionData;
                holder.open_more.setOnClickListener(view -> {
                    // Ownership is decided when the menu is tapped, by comparing the post's uid
                    // with the logged-in user's uid; getUid() must be non-null.
                    if (quanQuanDynamicEntity.getUid().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                        DialogUtils.getInstance().showBottomMenuDialog(context, "更多选项", myDynamicMenu, integer -> {
                            com.blankj.utilcode.util.af.e("当前需要删除的数据的真实位置：" + finalPostionData, GsonUtils.toJson(quanQuanDynamicEntity));
                            if (onDeleteDynamicClick != null) {
                                onDeleteDynamicClick.onItemClick(finalPostionData, quanQuanDynamicEntity);
                            }
                        });
                    } else {
                        DialogUtils.getInstance().showBottomMenuDialog(context, "更多选项", otherDynamicMenu, integer -> {
                            if (onReportDynamicClick != null) {
                                // The analytics event is recorded only when a report listener is
                                // set.
                                PublicFunction.getIstance().eventAdd("圈圈页举报按钮", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                onReportDynamicClick.onItemClick(position, quanQuanDynamicEntity);
                            }
                        });
                    }
                });

                // Another user's post offers their friend card; the way to pay chosen in the dialog
                // goes to the feed's callback.
                holder.send_friend_card.setVisibility(quanQuanDynamicEntity.getUid().equals(UserLoginUtils.getInstance().userInfoEntity.getUid()) ? View.GONE : View.VISIBLE);
                // useVipPay does nothing here; only a money payment reaches
                // quanQuanOpenFacePayCallBack, together with the adapter position and the entity
                // the dialog returns.
                holder.send_friend_card.setOnClickListener(view -> {
                    DialogUtils.getInstance().showSendFriendCardDialog(context, quanQuanDynamicEntity.getUid(), new SendFriendCardCallBack() {
                        @Override
                        public void useVipPay(boolean success) {
                        }

                        @Override
                        public void useMoneyPay(SendFriendCardEntity sendFriendCardEntity) {
                            if (quanQuanOpenFacePayCallBack != null) {
                                quanQuanOpenFacePayCallBack.payFriendSuccess(position, quanQuanDynamicEntity, sendFriendCardEntity);
                            }
                        }
                    });
                });

                // Null and empty addresses both hide the label, and the text is cleared as well,
                // so a recycled row shows nothing left from the post it showed before; the topic
                // below follows the same rule.
                if (quanQuanDynamicEntity.getAddress() != null && !quanQuanDynamicEntity.getAddress().equals("")) {
                    holder.quanquan_location.setText(quanQuanDynamicEntity.getAddress());
                    holder.quanquan_location.setVisibility(View.VISIBLE);
                } else {
                    holder.quanquan_location.setText("");
                    holder.quanquan_location.setVisibility(View.GONE);
                }


                if (quanQuanDynamicEntity.getTopic() != null && !quanQuanDynamicEntity.getTopic().equals("")) {
                    holder.quaquan_topic.setVisibility(View.VISIBLE);
                    holder.quaquan_topic.setText(quanQuanDynamicEntity.getTopic());
                } else {
                    holder.quaquan_topic.setVisibility(View.GONE);
                    holder.quaquan_topic.setText("");
                }

                holder.dynamic_content.setText(PublicFunction.getEmoji(quanQuanDynamicEntity.getContent()), position);
                // Only the exact string "男" takes the first branch; any other value, null
                // included, goes to the second, and calling equals on the literal avoids a null
                // exception.
                if ("男".equals(quanQuanDynamicEntity.getSex())) {
                    //男性用户
                    holder.user_is_auth.setVisibility(View.GONE);
                    holder.user_man_sex.setVisibility(View.VISIBLE);
                    holder.user_women_sex.setVisibility(View.GONE);
                    if (quanQuanDynamicEntity.isVip()) {
                        // A VIP whose vipType is "blackGlod" shows only the black badge; every
                        // other VIP type shows the normal badge.
                        if ("blackGlod".equals(quanQuanDynamicEntity.getVipType())) {
                            holder.tv_user_isvip.setVisibility(View.GONE);
                            holder.tv_user_black_isvip.setVisibility(View.VISIBLE);

                        } else {
                            holder.tv_user_isvip.setVisibility(View.VISIBLE);
                            holder.tv_user_black_isvip.setVisibility(View.GONE);
                        }
                    } else {
                        holder.tv_user_isvip.setVisibility(View.GONE);
                        holder.tv_user_black_isvip.setVisibility(View.GONE);
                    }
                } else {

                    // Posters not matched as "男" never show VIP badges and show the auth badge
                    // only when getPersonStatus() is "2"; a null status throws there and the catch
                    // ends the bind.
                    holder.user_man_sex.setVisibility(View.GONE);
                    holder.user_women_sex.setVisibility(View.VISIBLE);
                    holder.tv_user_isvip.setVisibility(View.GONE);
                    holder.tv_user_black_isvip.setVisibility(View.GONE);
                    //认证通过才显示认证标识
                    if (quanQuanDynamicEntity.getPersonStatus().equals("2")) {
                        holder.user_is_auth.setVisibility(View.VISIBLE);
                    } else {
                        holder.user_is_auth.setVisibility(View.GONE);
                    }
                }
                holder.dynamic_send_time.setText(quanQuanDynamicEntity.getDate());
                // A positive count is written to all three labels, so whichever container is
                // visible shows the number.
                if (quanQuanDynamicEntity.getDianzanCount() > 0) {
                    holder.dianzan_count.setText(quanQuanDynamicEntity.getDianzanCount() + "");
                    holder.women_dianzan_count.setText(quanQuanDynamicEntity.getDianzanCount() + "");
                    holder.homosexual_dianzan_count.setText(quanQuanDynamicEntity.getDianzanCount() + "");
                } else {
                    // With zero likes, only the label of the container shown below gets a word:
                    // same sex as the viewer gives the same-sex label, a male viewer gives
                    // dianzan_count, and any other viewer gives the women label.
                    if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals(quanQuanDynamicEntity.getSex())) {
                        //同性
                        holder.homosexual_dianzan_count.setText("点赞");
                    } else {
                        //异性
                        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                            //点赞文字--送吻
                            holder.dianzan_count.setText("送吻");
                        } else {
                            //点赞文字--送花
                            holder.women_dianzan_count.setText("送花");
                        }
                    }
                }
                holder.user_nickname.setText(PublicFunction.getEmoji(quanQuanDynamicEntity.getNickname()));
                ImageLoadUtils.loadNormalPhoto(context, quanQuanDynamicEntity.getHeadImg(), holder.user_head);

                // Tapping one's own head only shows a toast; otherwise onHeadClick, when set, runs
                // first, and the profile then opens through noPermissionCatUserInfo whether or not
                // a listener is set.
                holder.user_head.setOnClickListener(view -> {
                    if (quanQuanDynamicEntity.getUid().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                        //点击自己的头像不能查看自己
                        MyToast.showShortMsg("不可查看自己");
                    } else {
                        if (onHeadClick != null) {
                            onHeadClick.onItemClick(position, position);
                        }

                        PublicFunction.getIstance().noPermissionCatUserInfo(context, quanQuanDynamicEntity.getUid());
                    }

                });
                //设置点赞按钮的状态
                if (quanQuanDynamicEntity.getDianzan()) {
                    if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals(quanQuanDynamicEntity.getSex())) {
                        //同性动态
                        holder.homosexual_dianzan_container.setVisibility(View.VISIBLE);
                        holder.dianzan_container.setVisibility(View.GONE);
                        holder.women_dianzan_container.setVisibility(View.GONE);
                        //点赞图标--点赞
                        holder.homosexual_dianzan_img.setImageResource(R.mipmap.praise_pressed);
                    } else {
                        holder.homosexual_dianzan_container.setVisibility(View.GONE);
                        //异性动态
                        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                            holder.dianzan_animation.setAnimation("jsonanimation/json_kiss0.json");
                            holder.dianzan_container.setVisibility(View.VISIBLE);
                            holder.women_dianzan_container.setVisibility(View.GONE);
                        } else {
                            holder.dianzan_container.setVisibility(View.GONE);
                            holder.women_dianzan_container.setVisibility(View.VISIBLE);
                            //点赞图标--送花
                            holder.women_dianzan_animation.setAnimation("jsonanimation/json_sendflower0.json");
                        }
                    }
                } else {
                    if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals(quanQuanDynamicEntity.getSex())) {
                        //同性动态
                        holder.homosexual_dianzan_container.setVisibility(View.VISIBLE);
                        holder.dianzan_container.setVisibility(View.GONE);
                        holder.women_dianzan_container.setVisibility(View.GONE);
                        //点赞图标--未点赞
                        holder.homosexual_dianzan_img.setImageResource(R.mipmap.praise_defult);
                    } else {
                        holder.homosexual_dianzan_container.setVisibility(View.GONE);
                        //异性动态
                        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                            holder.dianzan_animation.setAnimation("jsonanimation/json_kiss1.json");
                            holder.dianzan_container.setVisibility(View.VISIBLE);
                            holder.women_dianzan_container.setVisibility(View.GONE);
                        } else {
                            holder.dianzan_container.setVisibility(View.GONE);
                            holder.women_dianzan_container.setVisibility(View.VISIBLE);
                            //点赞图标--送花
                            holder.women_dianzan_animation.setAnimation("jsonanimation/json_sendflower1.json");
                        }
                    }
                }

                // A tap is accepted when no tap has been recorded yet or when
                // checkTimeSeconds(lastClickTime) reports at least 1. The time is stored before
                // clickDianZan runs, and rejected taps only log.
                holder.dianzan_container.setOnClickListener(view -> {
                    if (lastClickTime > 0) {
                        if (PublicFunction.getIstance().checkTimeSeconds(lastClickTime) >= 1) {
                            com.blankj.utilcode.util.af.e("当前点赞点击时间超过一秒了");
                            lastClickTime = System.currentTimeMillis();
                            clickDianZan(quanQuanDynamicEntity, holder, position);
                        } else {
                            com.blankj.utilcode.util.af.e("当前点赞点击时间没超过一秒");
                        }
                    } else {
                        lastClickTime = System.currentTimeMillis();
                        clickDianZan(quanQuanDynamicEntity, holder, position);
                    }
                });

                // Same throttle as above and the same shared lastClickTime, so a tap on any
                // container counts against the others.
                holder.homosexual_dianzan_container.setOnClickListener(view -> {
                    if (lastClickTime > 0) {
                        if (PublicFunction.getIstance().checkTimeSeconds(lastClickTime) >= 1) {
                            com.blankj.utilcode.util.af.e("当前点赞点击时间超过一秒了");
                            lastClickTime = System.currentTimeMillis();
                            clickDianZan(quanQuanDynamicEntity, holder, position);
                        } else {
                            com.blankj.utilcode.util.af.e("当前点赞点击时间没超过一秒");
                        }
                    } else {
                        lastClickTime = System.currentTimeMillis();
                        clickDianZan(quanQuanDynamicEntity, holder, position);
                    }
                });

                holder.women_dianzan_container.setOnClickListener(view -> {

                    if (lastClickTime > 0) {
                        if (PublicFunction.getIstance().checkTimeSeconds(lastClickTime) >= 1) {
                            com.blankj.utilcode.util.af.e("当前点赞点击时间超过一秒了");
                            lastClickTime = System.currentTimeMillis();
                            clickDianZan(quanQuanDynamicEntity, holder, position);
                        } else {
                            com.blankj.utilcode.util.af.e("当前点赞点击时间没超过一秒");
                        }
                    } else {
                        lastClickTime = System.currentTimeMillis();
                        clickDianZan(quanQuanDynamicEntity, holder, position);
                    }
                });

            }
        } catch (Exception e) {
            com.blankj.utilcode.util.af.e("onBindViewHolder--" + e.toString());
        }

    }

    //点赞点击事件
    public void clickDianZan(QuanQuanDynamicEntity quanQuanDynamicEntity, ViewHolder holder, int position) {
        // Flips the entity's like flag and count first, then mirrors them in the row, and only
        // then tells the listener. Because the entity changes in place, a later rebind shows the
        // new state.
        if (quanQuanDynamicEntity.getDianzan()) {
            quanQuanDynamicEntity.setDianzan(false);
            //取消点赞
            int desCount;
            // The count never goes below zero: 0 stays 0 and 5 becomes 4.
            if (quanQuanDynamicEntity.getDianzanCount() > 0) {
                desCount = quanQuanDynamicEntity.getDianzanCount() - 1;
            } else {
                desCount = 0;
            }
            quanQuanDynamicEntity.setDianzanCount(desCount);

            // All three labels get the new count, so it stays right whichever container is
            // visible.
            holder.dianzan_count.setText(desCount + "");
            holder.homosexual_dianzan_count.setText(desCount + "");
            holder.women_dianzan_count.setText(desCount + "");
            // Picks the container with the same sex comparison as onBindViewHolder, so the row
            // keeps showing the same control after the tap.
            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals(quanQuanDynamicEntity.getSex())) {
                holder.homosexual_dianzan_container.setVisibility(View.VISIBLE);
                holder.dianzan_container.setVisibility(View.GONE);
                holder.women_dianzan_container.setVisibility(View.GONE);
                //点赞图标--未点赞
                holder.homosexual_dianzan_img.setImageResource(R.mipmap.praise_defult);
            } else {
                holder.homosexual_dianzan_container.setVisibility(View.GONE);
                //异性动态
                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                    holder.dianzan_animation.setAnimation("jsonanimation/json_kiss0.json");
                    holder.dianzan_container.setVisibility(View.VISIBLE);
                    holder.women_dianzan_container.setVisibility(View.GONE);
                    // playAnimation() starts the Lottie animation just set.
                    holder.dianzan_animation.playAnimation();
                } else {
                    holder.dianzan_container.setVisibility(View.GONE);
                    holder.women_dianzan_container.setVisibility(View.VISIBLE);
                    //点赞图标--送花
                    holder.women_dianzan_animation.setAnimation("jsonanimation/json_sendflower0.json");
                    holder.women_dianzan_animation.playAnimation();
                }
            }

            com.blankj.utilcode.util.af.e("当前取消点赞数据：" + position, GsonUtils.toJson(quanQuanDynamicEntity));
            if (onCancelDianZanDynamicClick != null) {
                onCancelDianZanDynamicClick.onItemClick(position, quanQuanDynamicEntity);
            }
        } else {
            //点赞
            quanQuanDynamicEntity.setDianzan(true);
            // No upper check: a count of 7 becomes 8.
            int addCount = quanQuanDynamicEntity.getDianzanCount() + 1;
            quanQuanDynamicEntity.setDianzanCount(addCount);
            holder.dianzan_count.setText(addCount + "");
            holder.homosexual_dianzan_count.setText(addCount + "");
            holder.women_dianzan_count.setText(addCount + "");
            // Only likes on opposite-sex posts post PLAY_DIANZAN_ANIMATION on the default
            // EventBus, carrying the poster's sex; a same-sex like only swaps the image.
            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals(quanQuanDynamicEntity.getSex())) {
                holder.homosexual_dianzan_container.setVisibility(View.VISIBLE);
                holder.dianzan_container.setVisibility(View.GONE);
                holder.women_dianzan_container.setVisibility(View.GONE);
                //点赞图标--点赞
                holder.homosexual_dianzan_img.setImageResource(R.mipmap.praise_pressed);
            } else {
                //通知播放点赞动画
                EventBus.getDefault().post(new MyMessageEvent("PLAY_DIANZAN_ANIMATION", quanQuanDynamicEntity.getSex()));
                holder.homosexual_dianzan_container.setVisibility(View.GONE);
                //异性动态
                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                    holder.dianzan_animation.setAnimation("jsonanimation/json_kiss1.json");
                    holder.dianzan_animation.playAnimation();
                    holder.dianzan_container.setVisibility(View.VISIBLE);
                    holder.women_dianzan_container.setVisibility(View.GONE);
                } else {
                    holder.dianzan_container.setVisibility(View.GONE);
                    holder.women_dianzan_container.setVisibility(View.VISIBLE);
                    //点赞图标--送花
                    holder.women_dianzan_animation.setAnimation("jsonanimation/json_sendflower1.json");
                    holder.women_dianzan_animation.playAnimation();
                }
            }

            com.blankj.utilcode.util.af.e("当前点赞数据：" + position, GsonUtils.toJson(quanQuanDynamicEntity));
            // Listeners run after the entity and the views have changed, so they see the new flag
            // and count; they receive the adapter position.
            if (onDianZanDynamicClick != null) {
                onDianZanDynamicClick.onItemClick(position, quanQuanDynamicEntity);
            }
        }
    }

    /**
     * Computed heights in px, keyed by post id and shared by the video and single-photo rows;
     * entries are only ever added.
     */
    private Map<String, Integer> imgHeight = new HashMap<>();
    /**
     * Converted to px once, when the adapter is created; 214dp serves as the long side and 160dp
     * as the short side of a media box.
     */
    private Integer defaultHeightMax = DensityUtil.dip2px(214);
    private Integer defaultWidthSmall = DensityUtil.dip2px(160);
    private Integer defaultHeightSmall = DensityUtil.dip2px(160);
    private Integer defaultWidthMax = DensityUtil.dip2px(214);
    /**
     * The template made in the constructor, which each photo or video bind replaces with a fresh
     * copy of itself before writing the row's size.
     */
    LinearLayout.LayoutParams heightGreaterThanWidthLayoutParams;


    @Override
    public int getItemCount() {
        // The header adds one row, so an empty list with a header still has a count of 1.
        return mHeaderView != null ? quanQuanDynamicEntities.size() + 1 : quanQuanDynamicEntities.size();
    }

    /**
     * Listener types of the older callers: each forwards the BaseOnItemClick call to its own
     * method, so the setters above accept them.
     */
    public interface onDeleteDynamicClick extends BaseOnItemClick<QuanQuanDynamicEntity> {
        void onDeleteDynamicClickListener(int position, QuanQuanDynamicEntity quanQuanDynamicEntity);

        @Override
        default void onItemClick(int position, QuanQuanDynamicEntity quanQuanDynamicEntity) {
            onDeleteDynamicClickListener(position, quanQuanDynamicEntity);
        }
    }

    public interface onReportDynamicClick extends BaseOnItemClick<QuanQuanDynamicEntity> {
        void onReportDynamicClickListener(int position, QuanQuanDynamicEntity quanQuanDynamicEntity);

        @Override
        default void onItemClick(int position, QuanQuanDynamicEntity quanQuanDynamicEntity) {
            onReportDynamicClickListener(position, quanQuanDynamicEntity);
        }
    }

    public interface onDianZanDynamicClick extends BaseOnItemClick<QuanQuanDynamicEntity> {
        void onDianZanDynamicClickListener(int position, QuanQuanDynamicEntity quanQuanDynamicEntity);

        @Override
        default void onItemClick(int position, QuanQuanDynamicEntity quanQuanDynamicEntity) {
            onDianZanDynamicClickListener(position, quanQuanDynamicEntity);
        }
    }

    public interface onCancelDianZanDynamicClick extends BaseOnItemClick<QuanQuanDynamicEntity> {
        void onCancelDianZanDynamicClickListener(int position, QuanQuanDynamicEntity quanQuanDynamicEntity);

        @Override
        default void onItemClick(int position, QuanQuanDynamicEntity quanQuanDynamicEntity) {
            onCancelDianZanDynamicClickListener(position, quanQuanDynamicEntity);
        }
    }

    /**
     * Inside this class the simple name QuanQuanOpenFacePayCallBack means this nested interface,
     * which shadows the import, so the field and its setter take implementations of it; it adds no
     * methods to the interface it extends.
     */
    public interface QuanQuanOpenFacePayCallBack extends com.caltenex.strangerchat.interfaces.QuanQuanOpenFacePayCallBack {
    }
}
