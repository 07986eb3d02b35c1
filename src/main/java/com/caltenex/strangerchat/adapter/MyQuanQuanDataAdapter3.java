/*
 * Shows a feed of posts in a RecyclerView, one row per QuanQuanDynamicEntity, with an optional
 * extra view at adapter position 0 that pushes every data row down by one. getItemViewType picks a
 * row kind from each entity's type and image count, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder fills the kind-specific voice, video or photo widgets, then the author,
 * text, location, topic and like widgets that every content layout shares, and wires taps to the
 * callbacks registered through the setters. Like taps pass a one-second throttle and then
 * clickDianZan, which flips the entity's like state in place and redraws the row. Video and
 * single-photo sizing share one LayoutParams field and a per-post height cache, both kept for the
 * adapter's lifetime.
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
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.interfaces.BaseOnItemClick;
import com.caltenex.strangerchat.interfaces.MediaPlayerListener;
import com.caltenex.strangerchat.interfaces.QuanQuanOpenFacePayCallBack;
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

/**
 * 圈圈动态列表数据显示
 */
public class MyQuanQuanDataAdapter3 extends RecyclerView.Adapter<MyQuanQuanDataAdapter3.ViewHolder>{

    // 设置HeadView等之类
    private View mHeaderView;

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. The seven values differ, so RecyclerView keeps a separate recycle pool per
     * layout. HEAD_VIEW is only produced for position 0, and only while a header view is set.
     */
    private static final int HEAD_VIEW = 0x10;

    // 文字
    private static final int TEXT = 0x0A;

    // 图文类型
    private static final int TEXT_AND_PHOTO_ONE = 0x0B;

    // 图文类型
    private static final int TEXT_AND_PHOTO_TWO = 0x0C;

    // 图文类型
    private static final int TEXT_AND_PHOTO_THREE = 0x0D;

    // 视频类型
    private static final int TEXT_AND_VIDEO = 0x0E;

    // 语音类型
    private static final int TEXT_AND_VOICE = 0x0F;

    /**
     * Held by reference and never copied, so the caller and this adapter share the same entity
     * objects; clickDianZan changes entries of this list directly, and a caller that edits the
     * list sees those changes.
     */
    List<QuanQuanDynamicEntity> quanQuanDynamicEntities;

    SimpleDateFormat formatter ;
    SimpleDateFormat dateTimeFormat;
    Context context;

    // 列表项的点击事件回调
    BaseOnItemClick<QuanQuanDynamicEntity> onItemClick;
    /**
     * Fired from the bottom dialog opened by a row's more button: delete for posts whose uid
     * matches the logged-in user, report for everyone else's. When the callback is null, the menu
     * choice does nothing.
     */
    BaseOnItemClick<QuanQuanDynamicEntity> onDeleteDynamicClick;
    BaseOnItemClick<QuanQuanDynamicEntity> onReportDynamicClick;

    // 用户头像的点击回调
    BaseOnItemClick<Integer> onHeadClick;

    // 点赞回调
    BaseOnItemClick<QuanQuanDynamicEntity> onDianZanDynamicClick;

    // 取消点赞回调
    BaseOnItemClick<QuanQuanDynamicEntity> onCancelDianZanDynamicClick;

    // 更多弹框
    private List<String> myDynamicMenu;
    /**
     * Each menu holds exactly one entry, which is why the dialog callbacks below ignore the chosen
     * index and act on the row's entity directly.
     */
    private List<String> otherDynamicMenu;

    // 圈圈付费开通视频聊天回调
    QuanQuanOpenFacePayCallBack quanQuanOpenFacePayCallBack;

    ScheduledExecutorService executorService ;

    // 标记是否可以点击点赞按钮，默认可以点击
    public Boolean isClickDianZan = true;

    // 记录用户上次点击点赞按钮的时间
    Long lastClickTime = -1L;

    ForegroundColorSpan foregroundColorSpan;

    // 计算动态图片的高度
    private Map<String ,Integer> imgHeight = new HashMap<>();

    // 视频的宽度比高度长
    private Integer defaultHeightMax = DensityUtil.dip2px(214);
    /**
     * Width for portrait media; the height is then scaled from it. It holds the same dip value as
     * defaultHeightSmall, which is the height used for very wide single photos.
     */
    private Integer defaultWidthSmall = DensityUtil.dip2px(160);

    // 视频的高度比宽度长
    private Integer defaultHeightSmall = DensityUtil.dip2px(160);
    /**
     * Width for landscape media, with the height scaled from it. It equals defaultHeightMax, which
     * also gives the side length used for square media, so a square item and a landscape item are
     * equally wide.
     */
    private Integer defaultWidthMax = DensityUtil.dip2px(214);

    /**
     * Reassigned on every video or single-photo bind, so after the first such bind it points at
     * the params last applied to a row, not the constructor's instance. Only its topMargin carries
     * over from one row to the next, because every sizing branch overwrites width and height
     * before applying it.
     */
    LinearLayout.LayoutParams heightGreaterThanWidthLayoutParams;

    /**
     * Keeps the list reference and the context. The context is used later to inflate rows, load
     * images, show dialogs and start activities, so it has to stay valid while the adapter is
     * attached.
     */
    public MyQuanQuanDataAdapter3(Context context, List<QuanQuanDynamicEntity> quanQuanDynamicEntities) {
        this.quanQuanDynamicEntities = quanQuanDynamicEntities;
        formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.context = context;
        myDynamicMenu = new ArrayList<>();
        otherDynamicMenu = new ArrayList<>();
        myDynamicMenu.add("删除");

        otherDynamicMenu.add("举报");

        // Each video and single-photo bind first copies this LayoutParams object, then
        // overwrites the copy's width and height and applies it, so every row keeps its own
        // values. The constructor passes width 214dp and height 160dp, and the 12dp top margin is
        // set only here, so every copy keeps it.
        heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams(defaultHeightMax, defaultWidthSmall);
        heightGreaterThanWidthLayoutParams.topMargin = DensityUtil.dip2px(12);
    }

    /**
     * After this call getItemCount adds one, getItemViewType returns HEAD_VIEW for position 0, and
     * every data row is read from the list at its adapter position minus one. The insertion is
     * reported at position 0.
     */
    public void setHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
        notifyItemInserted(0);
    }

    public View getHeaderView(){
        return mHeaderView;
    }

    /**
     * Replaces the list reference and requests a full rebind. The imgHeight cache is kept, so a
     * post id that appears again reuses the height computed for it earlier.
     */
    public void refreshData(List<QuanQuanDynamicEntity> quanQuanDynamicEntities) {
        this.quanQuanDynamicEntities = quanQuanDynamicEntities;
        notifyDataSetChanged();
    }

    /**
     * Each setter stores one callback and replaces any earlier one. Every callback is null-checked
     * where it is invoked, so a callback left unset only turns the matching tap into a no-op.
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

    public void setOnItemClick(BaseOnItemClick<QuanQuanDynamicEntity> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnHeadClick(BaseOnItemClick<Integer> onHeadClick) {
        this.onHeadClick = onHeadClick;
    }

    /**
     * The header row reuses the single stored view instead of inflating a layout, so only one
     * header holder can exist. Any other view type falls through the chain, and a type that
     * matches none of the five content kinds gets the text-only layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // 头部
        if(mHeaderView != null && viewType == HEAD_VIEW) {
            mHeaderView.setTag("header");
            return new ViewHolder(mHeaderView,viewType);
        }

        View rootView;

        if(viewType == TEXT_AND_VOICE) {
            rootView =  LayoutInflater.from(context).inflate(R.layout.dynamic_voice_item_layout, parent, false);
        } else if(viewType == TEXT_AND_VIDEO) {
            rootView =  LayoutInflater.from(context).inflate(R.layout.dynamic_video_item_layout, parent, false);
        } else if(viewType == TEXT_AND_PHOTO_THREE) {
            rootView =  LayoutInflater.from(context).inflate(R.layout.dynamic_max_photo_item_layout, parent, false);
        } else if(viewType == TEXT_AND_PHOTO_TWO) {
            rootView =  LayoutInflater.from(context).inflate(R.layout.dynamic_two_photo_item_layout, parent, false);
        } else if(viewType == TEXT_AND_PHOTO_ONE){
            rootView =  LayoutInflater.from(context).inflate(R.layout.dynamic_one_photo_item_layout, parent, false);
        } else {
            rootView =  LayoutInflater.from(context).inflate(R.layout.dynamic_text_item_layout, parent, false);
        }
        return new ViewHolder(rootView,viewType);
    }

    /**
     * With a header, position 0 is HEAD_VIEW and each later position reads the entity at position
     * - 1; without one, the entity at the position itself. Video and voice types map one to one. A
     * photo post maps by image count: 1 gives ONE, 2 gives TWO, and any other count, 0 or 9 alike,
     * gives THREE. Any other type string is TEXT. getType() must not return null, since equals is
     * called on it.
     */
    @Override
    public int getItemViewType(int position) {
        QuanQuanDynamicEntity quanQuanDynamicEntity;

        if(mHeaderView == null) {
            quanQuanDynamicEntity = quanQuanDynamicEntities.get(position);
            if(quanQuanDynamicEntity.getType().equals(Constant.TEXT_AND_VIDEO)) {
                return TEXT_AND_VIDEO;
            }
            if(quanQuanDynamicEntity.getType().equals(Constant.TEXT_AND_PHOTO)) {
                if(quanQuanDynamicEntity.getImgCount() == 1) {
                    return TEXT_AND_PHOTO_ONE;
                }
                else if(quanQuanDynamicEntity.getImgCount() == 2) {
                    return TEXT_AND_PHOTO_TWO;
                }  else {
                    return TEXT_AND_PHOTO_THREE;
                }
            }
            if(quanQuanDynamicEntity.getType().equals(Constant.TEXT_AND_VOICE)) {
                return TEXT_AND_VOICE;
            }
            return TEXT;
        } else {
            if(position == 0) {
                return HEAD_VIEW;
            } else {
                // This branch repeats the no-header mapping above with a shifted index, so any new
                // row kind has to be added to both branches.
                quanQuanDynamicEntity = quanQuanDynamicEntities.get(position - 1 );
                if(quanQuanDynamicEntity.getType().equals(Constant.TEXT_AND_VIDEO)) {
                    return TEXT_AND_VIDEO;
                }
                if(quanQuanDynamicEntity.getType().equals(Constant.TEXT_AND_PHOTO)) {
                    if(quanQuanDynamicEntity.getImgCount() == 1) {
                        return TEXT_AND_PHOTO_ONE;
                    }
                    else if(quanQuanDynamicEntity.getImgCount() == 2) {
                        return TEXT_AND_PHOTO_TWO;
                    }  else {
                        return TEXT_AND_PHOTO_THREE;
                    }
                }
                if(quanQuanDynamicEntity.getType().equals(Constant.TEXT_AND_VOICE)) {
                    return TEXT_AND_VOICE;
                }
                return TEXT;
            }
        }

    }

    /**
     * Binds in three stages: the kind-specific block chosen by getItemViewType, then the fields
     * every content layout shares, then the like widgets and their listeners. Holders are recycled
     * between posts, so every listener is set again on each bind. Each lambda captures this bind's
     * entity and positions, and a listener left over from an earlier bind would act on the
     * previous post.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {

        // 数据在列表中的真实位置（去掉头部）
        int realPosition = i;
        // Any exception thrown while binding is logged and swallowed. A row with missing data
        // is left partly bound instead of stopping the
        // list.
        try {
            if(mHeaderView != null) {
                realPosition = i - 1;
            }

            if(getItemViewType(i) == HEAD_VIEW) {
                // 如果是头部布局，直接跳过处理
            } else {
                // postion is the index into the list, while i stays the adapter position. The item
                // click and delete callbacks receive postion; the report, head, like and unlike
                // callbacks receive i, which is one larger whenever a header is set.
                final int postion  = realPosition;
                int curType = getItemViewType(i);
                final QuanQuanDynamicEntity quanQuanDynamicEntity = quanQuanDynamicEntities.get(realPosition);
                holder.itemView.setOnClickListener(v -> { if(onItemClick != null) onItemClick.onItemClick(postion, quanQuanDynamicEntity); });
                if(curType == TEXT_AND_VOICE) {
                    // The kind-specific views are looked up here on each bind rather than in the
                    // ViewHolder constructor, because only this layout contains them; the shared
                    // views come from the constructor.
                    holder.voice_container = holder.itemView.findViewById(R.id.dynamic_voice_container);
                    // setVoiceTime receives audioTime / 1000 with integer division, so an
                    // audioTime of 4500 gives 4. The tag carries the audio id on the view itself.
                    holder.voice_container.setTag(quanQuanDynamicEntity.getAudioId());
                    holder.voice_container.setVoiceTime(quanQuanDynamicEntity.getAudioTime() / 1000);
                    holder.voice_container.setOnClickListener(v -> {
                        // The branch reads the shared MediaPlayerControll singleton, not this row.
                        // While any clip is playing, a tap on any voice row stops playback and
                        // calls stopAllDownTime instead of starting that row's clip, and this
                        // row's listener is cleared.
                        if (MediaPlayerControll.getInstance().checkIsPlay()) {
                            holder.voice_container.stopPlay();
                            DownTimeControll.getInstance().stopAllDownTime();
                            com.blankj.utilcode.util.af.e("当前正在播放-------------" + "执行停止倒计时--------");
                            holder.voice_container.setMediaPlayerListener(null);
                        } else  {
                            // The listener is set before playNetworkVoice is called. On
                            // preparation it starts a countdown keyed by the audio id with the
                            // full audioTime, and it writes each tick into this holder's view;
                            // completion needs no extra handling here.
                            holder.voice_container.setMediaPlayerListener(
                                    new MediaPlayerListener() {
                                        @Override
                                        public void onPrepared() {
                                            DownTimeControll.getInstance().startDownTime(quanQuanDynamicEntity.getAudioId(), quanQuanDynamicEntity.getAudioTime(),
                                                    downTime -> {
                                                        holder.voice_container.setDownTimeInfo(downTime);
                                                    });
                                        }

                                        @Override
                                        public void onCompletion(String currentPlayMsgId) {

                                        }
                                    });
                            // The audio id is passed as a string by concatenating it with an empty
                            // string literal.
                            holder.voice_container.playNetworkVoice(quanQuanDynamicEntity.getResourceUrl(), "" + quanQuanDynamicEntity.getAudioId(), quanQuanDynamicEntity.getAudioTime());
                        }
                    });
                } else if(curType == TEXT_AND_VIDEO) {
                    com.blankj.utilcode.util.af.e("视频的宽高：" + quanQuanDynamicEntity.getImgHeight(), quanQuanDynamicEntity.getImgWidth());
                    holder.video_container =  holder.itemView.findViewById(R.id.video_container);
                    holder.video_preview_img = holder.itemView.findViewById(R.id.video_preview_img);
                    heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) heightGreaterThanWidthLayoutParams);

                    // Sizes the video container from the stored media size. A size that is zero or
                    // negative in either dimension falls to the final else and gets the portrait
                    // default, 160dp wide and 214dp tall. A null size throws while unboxing, and
                    // the bind ends in the catch below.
                    if (quanQuanDynamicEntity.getImgHeight() > 0 && quanQuanDynamicEntity.getImgWidth() > 0) {
                        //宽高相等，正方形
                        if (quanQuanDynamicEntity.getImgWidth().equals(quanQuanDynamicEntity.getImgHeight())) {
                            if(heightGreaterThanWidthLayoutParams != null) {
                                heightGreaterThanWidthLayoutParams.height = defaultHeightMax;
                                heightGreaterThanWidthLayoutParams.width = defaultHeightMax;
                                holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            } else {
                                heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams(defaultHeightMax, defaultHeightMax);
                                holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            }
                        } else if(quanQuanDynamicEntity.getImgWidth() > quanQuanDynamicEntity.getImgHeight()) {
                            // 宽度大于高度
                            if(imgHeight != null && imgHeight.get(quanQuanDynamicEntity.getQuanquanId()) != null) {
                                heightGreaterThanWidthLayoutParams.height = imgHeight.get(quanQuanDynamicEntity.getQuanquanId());
                                heightGreaterThanWidthLayoutParams.width = defaultWidthMax;
                                holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            } else {
                                // Multiplies before dividing so integer math keeps the result. A
                                // 1920 by 1080 video with defaultWidthMax at 428px gives 1080 *
                                // 428 / 1920 = 240 after truncation; dividing first would give
                                // 1080 / 1920 = 0.
                                int height  = quanQuanDynamicEntity.getImgHeight() * defaultWidthMax / quanQuanDynamicEntity.getImgWidth();
                                com.blankj.utilcode.util.af.e("当前计算的高度：" + height);
                                imgHeight.put(quanQuanDynamicEntity.getQuanquanId(), height);
                                heightGreaterThanWidthLayoutParams.height = height;
                                heightGreaterThanWidthLayoutParams.width = defaultWidthMax;
                                holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            }
                        } else if(quanQuanDynamicEntity.getImgWidth() < quanQuanDynamicEntity.getImgHeight()) {
                            // 高度大于宽度
                            if(imgHeight != null && imgHeight.get(quanQuanDynamicEntity.getQuanquanId()) != null) {
                                heightGreaterThanWidthLayoutParams.height = imgHeight.get(quanQuanDynamicEntity.getQuanquanId());
                                heightGreaterThanWidthLayoutParams.width = defaultWidthSmall;
                                holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            } else {
                                int height  = quanQuanDynamicEntity.getImgHeight() * defaultWidthSmall / quanQuanDynamicEntity.getImgWidth();
                                com.blankj.utilcode.util.af.e("当前计算的高度：" + height);
                                imgHeight.put(quanQuanDynamicEntity.getQuanquanId(), height);
                                heightGreaterThanWidthLayoutParams.height = height;
                                heightGreaterThanWidthLayoutParams.width = defaultWidthSmall;
                                holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            }

                        } else {
                            if(heightGreaterThanWidthLayoutParams != null) {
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
                        if(heightGreaterThanWidthLayoutParams != null) {
                            heightGreaterThanWidthLayoutParams.height = defaultHeightMax;
                            heightGreaterThanWidthLayoutParams.width = defaultWidthSmall;
                            holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                        } else {
                            heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams(defaultWidthSmall, defaultHeightMax);
                            heightGreaterThanWidthLayoutParams.topMargin = DensityUtil.dip2px(12);
                            holder.video_container.setLayoutParams(heightGreaterThanWidthLayoutParams);
                        }
                    }

                    // The preview frame is loaded from the resource URL with a fixed query suffix
                    // appended, not from a separate thumbnail field.
                    ImageLoadUtils.loadRoundPhoto(context, quanQuanDynamicEntity.getResourceUrl() + "?vframe/jpg/offset/1", 4, holder.video_preview_img);
                    // The URL reaches the player screen through the RuntimeVariableUtils singleton
                    // rather than intent extras, so it is written before the start call. A tap on
                    // another video row overwrites it.
                    holder.video_container.setOnClickListener(v -> {
                        RuntimeVariableUtils.getInstace().videoUrl = quanQuanDynamicEntity.getResourceUrl();
                        MyActivityUtils.startActivity(context, CatQuanQuanVideoActivity.class);
                    });
                } else if(curType == TEXT_AND_PHOTO_THREE) {
                    // A new QuanQuanDynamicPhotoAdapter is built on each bind from the post's
                    // image list. When the list is null, the grid keeps whatever adapter it
                    // already had.
                    holder.myGridView = holder.itemView.findViewById(R.id.photo_container);
                    if(quanQuanDynamicEntity.getImgList() != null) {
                        QuanQuanDynamicPhotoAdapter adapter  = new QuanQuanDynamicPhotoAdapter(context, 3, 0, quanQuanDynamicEntity.getImgList());
                        holder.myGridView.setAdapter(adapter);
                    }
                } else if(curType == TEXT_AND_PHOTO_TWO) {
                    holder.one_photo_view = holder.itemView.findViewById(R.id.one_photo_view);
                    holder.two_photo_view = holder.itemView.findViewById(R.id.two_photo_view);

                    // Both thumbnails are shown only when the list holds exactly two entries. Any
                    // other size, including a list that disagrees with the imgCount that chose
                    // this layout, hides both.
                    if(quanQuanDynamicEntity.getImgList() != null && quanQuanDynamicEntity.getImgList().size() == 2) {
                        holder.one_photo_view.setVisibility(View.VISIBLE);
                        holder.two_photo_view.setVisibility(View.VISIBLE);
                        ImageLoadUtils.loadRoundPhoto(context, quanQuanDynamicEntity.getImgList().get(0), 4, holder.one_photo_view);
                        ImageLoadUtils.loadRoundPhoto(context, quanQuanDynamicEntity.getImgList().get(1), 4, holder.two_photo_view);
                        // Each thumbnail publishes the whole list through RuntimeVariableUtils
                        // before starting PhotoCatActivity and passes its own index as the string
                        // argument, "0" for the first and "1" for the second.
                        holder.one_photo_view.setOnClickListener(v -> {
                            RuntimeVariableUtils.getInstace().currentCatPhotoList = quanQuanDynamicEntity.getImgList();
                            MyActivityUtils.startActivity(context, PhotoCatActivity.class, "0");
                        });
                        holder.two_photo_view.setOnClickListener(v -> {
                            RuntimeVariableUtils.getInstace().currentCatPhotoList = quanQuanDynamicEntity.getImgList();
                            MyActivityUtils.startActivity(context, PhotoCatActivity.class, "1");
                        });
                    } else {
                        holder.one_photo_view.setVisibility(View.GONE);
                        holder.two_photo_view.setVisibility(View.GONE);
                    }
                } else if(curType == TEXT_AND_PHOTO_ONE) {
                    com.blankj.utilcode.util.af.e("一张图片的宽高：" + quanQuanDynamicEntity.getImgHeight(), quanQuanDynamicEntity.getImgWidth());
                    holder.one_photo_item_view = holder.itemView.findViewById(R.id.one_photo_item_view);
                    heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) heightGreaterThanWidthLayoutParams);
                    // Sizing tests run in order: the two ratio tests, then square, then landscape
                    // and portrait scaling as in the video branch, then a final default. The ratio
                    // tests come first, so an extreme panorama such as 3000 by 300 gets a fixed
                    // box instead of being scaled to 300 * 428 / 3000 = 42px tall.
                    if (quanQuanDynamicEntity.getImgHeight() > 0 && quanQuanDynamicEntity.getImgWidth() > 0) {
                        // Integer division: 900 by 300 gives 3, which is above 2, so the photo is
                        // drawn 214dp wide and 160dp tall. 500 by 200 gives 2, which is not above
                        // 2, so it moves on to landscape scaling.
                        if ((quanQuanDynamicEntity.getImgWidth() / quanQuanDynamicEntity.getImgHeight()) > 2 ){
                            com.blankj.utilcode.util.af.e("\u5f53\u524d\u5bbd\u5ea6\u5927\u4e8e\u9ad8\u5ea6\u76842\u500d-----------------------------");
                            if(heightGreaterThanWidthLayoutParams != null) {
                                heightGreaterThanWidthLayoutParams.height = defaultHeightSmall;
                                heightGreaterThanWidthLayoutParams.width = defaultWidthMax;
                                holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            } else {
                                heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams(defaultWidthMax, defaultHeightSmall);
                                heightGreaterThanWidthLayoutParams.topMargin = DensityUtil.dip2px(12);
                                holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            }
                        } else if ((quanQuanDynamicEntity.getImgHeight() / quanQuanDynamicEntity.getImgWidth()) > 2 ){
                            com.blankj.utilcode.util.af.e("\u5f53\u524d\u9ad8\u5ea6\u5927\u4e8e\u5bbd\u5ea6\u76842\u500d-----------------------------");
                            if(heightGreaterThanWidthLayoutParams != null) {
                                heightGreaterThanWidthLayoutParams.height = defaultHeightMax;
                                heightGreaterThanWidthLayoutParams.width = defaultWidthSmall;
                                holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            } else {
                                heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams(defaultWidthSmall, defaultHeightMax);
                                heightGreaterThanWidthLayoutParams.topMargin = DensityUtil.dip2px(12);
                                holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            }
                        } else if(quanQuanDynamicEntity.getImgWidth().equals(quanQuanDynamicEntity.getImgHeight())) {
                            //宽高相等，正方形
                            if(heightGreaterThanWidthLayoutParams != null) {
                                heightGreaterThanWidthLayoutParams.height = defaultHeightMax;
                                heightGreaterThanWidthLayoutParams.width = defaultHeightMax;
                                holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            } else {
                                heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams(defaultHeightMax, defaultHeightMax);
                                heightGreaterThanWidthLayoutParams.topMargin = DensityUtil.dip2px(12);
                                holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            }
                        } else if(quanQuanDynamicEntity.getImgWidth() > quanQuanDynamicEntity.getImgHeight()) {
                            // 宽度大于高度
                            if(imgHeight != null && imgHeight.get(quanQuanDynamicEntity.getQuanquanId()) != null) {
                                heightGreaterThanWidthLayoutParams.height = imgHeight.get(quanQuanDynamicEntity.getQuanquanId());
                                heightGreaterThanWidthLayoutParams.width = defaultWidthMax;
                                holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            } else {
                                int height  = quanQuanDynamicEntity.getImgHeight() * defaultWidthMax / quanQuanDynamicEntity.getImgWidth();
                                com.blankj.utilcode.util.af.e("当前计算的高度：" + height);
                                imgHeight.put(quanQuanDynamicEntity.getQuanquanId(), height);
                                heightGreaterThanWidthLayoutParams.height = height;
                                heightGreaterThanWidthLayoutParams.width = defaultWidthMax;
                                holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            }
                        } else if(quanQuanDynamicEntity.getImgWidth() < quanQuanDynamicEntity.getImgHeight()) {
                            // 高度大于宽度
                            if(imgHeight != null && imgHeight.get(quanQuanDynamicEntity.getQuanquanId()) != null) {
                                heightGreaterThanWidthLayoutParams.height = imgHeight.get(quanQuanDynamicEntity.getQuanquanId());
                                heightGreaterThanWidthLayoutParams.width = defaultWidthSmall;
                                holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            } else {
                                int height  = quanQuanDynamicEntity.getImgHeight() * defaultWidthSmall / quanQuanDynamicEntity.getImgWidth();
                                com.blankj.utilcode.util.af.e("当前计算的高度：" + height);
                                imgHeight.put(quanQuanDynamicEntity.getQuanquanId(), height);
                                heightGreaterThanWidthLayoutParams.height = height;
                                heightGreaterThanWidthLayoutParams.width = defaultWidthSmall;
                                holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            }

                        } else {
                            if(heightGreaterThanWidthLayoutParams != null) {
                                heightGreaterThanWidthLayoutParams.height = defaultHeightMax;
                                heightGreaterThanWidthLayoutParams.width = defaultWidthSmall;
                                holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            } else {
                                heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams(defaultWidthSmall, defaultHeightMax);
                                heightGreaterThanWidthLayoutParams.topMargin = DensityUtil.dip2px(12);
                                holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                            }
                        }
                    } else {
                        if(heightGreaterThanWidthLayoutParams != null) {
                            heightGreaterThanWidthLayoutParams.height = defaultHeightMax;
                            heightGreaterThanWidthLayoutParams.width = defaultWidthSmall;
                            holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                        } else {
                            heightGreaterThanWidthLayoutParams = new LinearLayout.LayoutParams(defaultWidthSmall, defaultHeightMax);
                            heightGreaterThanWidthLayoutParams.topMargin = DensityUtil.dip2px(12);
                            holder.one_photo_item_view.setLayoutParams(heightGreaterThanWidthLayoutParams);
                        }
                    }

                    // A null or empty image list clears the photo and its click handler.
                    if(quanQuanDynamicEntity.getImgList() != null && !quanQuanDynamicEntity.getImgList().isEmpty()) {
                        ImageLoadUtils.loadRoundPhoto(context, quanQuanDynamicEntity.getImgList().get(0), 4, holder.one_photo_item_view);
                        holder.one_photo_item_view.setOnClickListener(v -> {
                            RuntimeVariableUtils.getInstace().currentCatPhotoList = quanQuanDynamicEntity.getImgList();
                            MyActivityUtils.startActivity(context, PhotoCatActivity.class, "0");
                        });
                    } else {
                        holder.one_photo_item_view.setImageDrawable(null);
                        holder.one_photo_item_view.setOnClickListener(null);
                    }
                }

                // 点击菜单弹框
                holder.open_more.setOnClickListener(v -> {

                    if(quanQuanDynamicEntity.getUid().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                        // 我自己的动态

                        DialogUtils.getInstance().showBottomMenuDialog(context, "更多选项", myDynamicMenu, integer -> {
                            // 根据当前点击的position 执行相关操作
                            com.blankj.utilcode.util.af.e("当前需要删除的数据的真实位置：" + postion, GsonUtils.toJson(quanQuanDynamicEntity));
                            if(onDeleteDynamicClick != null) {
                                onDeleteDynamicClick.onItemClick(postion, quanQuanDynamicEntity);
                            }
                        });
                    } else {
                        // 其他人的动态
                        DialogUtils.getInstance().showBottomMenuDialog(context, "更多选项", otherDynamicMenu, integer -> {
                            if(onReportDynamicClick != null) {
                                // The report event is recorded only when a report callback is set,
                                // and it is recorded before that callback runs.
                                PublicFunction.getIstance().eventAdd("圈圈页举报按钮","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                onReportDynamicClick.onItemClick(i, quanQuanDynamicEntity);
                            }
                        });
                    }

                });

                // A null or empty address both hide the label and clear its text, so a recycled
                // holder never keeps the previous post's location; the topic below follows the
                // same rule.
                if(quanQuanDynamicEntity.getAddress() != null && !quanQuanDynamicEntity.getAddress().equals("")) {
                    holder.quanquan_location.setText(quanQuanDynamicEntity.getAddress());
                    holder.quanquan_location.setVisibility(View.VISIBLE);
                } else {
                    holder.quanquan_location.setText("");
                    holder.quanquan_location.setVisibility(View.GONE);
                }
                if(quanQuanDynamicEntity.getTopic() != null && !quanQuanDynamicEntity.getTopic().equals("")) {

                    holder.quaquan_topic.setVisibility(View.VISIBLE);
                    holder.quaquan_topic.setText(quanQuanDynamicEntity.getTopic());
                } else {
                    holder.quaquan_topic.setVisibility(View.GONE);
                    holder.quaquan_topic.setText("");
                }

                // The content passes through PublicFunction.getEmoji before display, and the
                // adapter position i is passed along with it.
                holder.dynamic_content.setText(PublicFunction.getEmoji(quanQuanDynamicEntity.getContent()), i);

                // 获取用户信息
                if("男".equals(quanQuanDynamicEntity.getSex())) {
                    holder.user_is_auth.setVisibility(View.GONE);
                    holder.user_man_sex.setVisibility(View.VISIBLE);
                    holder.user_women_sex.setVisibility(View.GONE);
                    if(quanQuanDynamicEntity.isVip()){
                        if("blackGlod".equals(quanQuanDynamicEntity.getVipType())) {
                            holder.tv_user_isvip.setVisibility(View.GONE);
                            holder.tv_user_black_isvip.setVisibility(View.VISIBLE);
                        }else {
                            holder.tv_user_isvip.setVisibility(View.VISIBLE);
                            holder.tv_user_black_isvip.setVisibility(View.GONE);
                        }
                    }else {
                        holder.tv_user_isvip.setVisibility(View.GONE);
                        holder.tv_user_black_isvip.setVisibility(View.GONE);
                    }
                } else {
                    // 女生
                    holder.user_man_sex.setVisibility(View.GONE);
                    holder.user_women_sex.setVisibility(View.VISIBLE);
                    holder.tv_user_isvip.setVisibility(View.GONE);
                    holder.tv_user_black_isvip.setVisibility(View.GONE);
                    // getPersonStatus() must not be null. Otherwise the exception ends the bind in
                    // the catch, and the send time, like count, nickname, avatar and like
                    // listeners keep the previous post's values.
                    if(quanQuanDynamicEntity.getPersonStatus().equals("2")) {
                        holder.user_is_auth.setVisibility(View.VISIBLE);
                    } else {
                        holder.user_is_auth.setVisibility(View.GONE);
                    }
                }

                holder.dynamic_send_time.setText(quanQuanDynamicEntity.getDate());

                // 点赞数据处理
                if(quanQuanDynamicEntity.getDianzanCount() > 0) {
                    holder.dianzan_count.setText("" + quanQuanDynamicEntity.getDianzanCount());
                    holder.women_dianzan_count.setText("" + quanQuanDynamicEntity.getDianzanCount());
                    holder.homosexual_dianzan_count.setText("" + quanQuanDynamicEntity.getDianzanCount());
                } else {
                    holder.dianzan_count.setText("点赞");
                    holder.women_dianzan_count.setText("点赞");
                    holder.homosexual_dianzan_count.setText("点赞");
                }

                holder.user_nickname.setText(PublicFunction.getEmoji(quanQuanDynamicEntity.getNickname()));
                // The avatar listener reads the logged-in user when tapped, not at bind time, so a
                // login change between bind and tap is seen.
                ImageLoadUtils.loadNormalPhoto(context, quanQuanDynamicEntity.getHeadImg(), holder.user_head);

                // 用户头像点击回调
                holder.user_head.setOnClickListener(v -> {
                    // 查看用户信息

                    // 先判断是不是查看自己
                    if(quanQuanDynamicEntity.getUid().equals(UserLoginUtils.getInstance().userInfoEntity.getUid())) {
                        // Tapping one's own avatar only shows a toast; neither the head callback
                        // nor the profile lookup runs.
                        MyToast.showShortMsg("不可查看自己");
                    } else {

                        if(onHeadClick != null) {
                            // The adapter position i is passed as both arguments.
                            // noPermissionCatUserInfo then runs whether or not a callback is set.
                            onHeadClick.onItemClick(i,i);
                        }

                        PublicFunction.getIstance().noPermissionCatUserInfo(context,quanQuanDynamicEntity.getUid());
                    }
                });

                // 处理点赞数据
                if(quanQuanDynamicEntity.getDianzan()) {
                    if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals(quanQuanDynamicEntity.getSex())) {

                        holder.homosexual_dianzan_container.setVisibility(View.VISIBLE);
                        holder.dianzan_container.setVisibility(View.GONE);
                        holder.women_dianzan_container.setVisibility(View.GONE);
                        holder.homosexual_dianzan_img.setImageResource(R.mipmap.praise_pressed);

                    } else {

                        holder.homosexual_dianzan_container.setVisibility(View.GONE);

                        //  当前是男生点赞--------->显示亲亲----大圈的动画
                        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                            holder.dianzan_animation.setAnimation("jsonanimation/json_kiss0.json");
                            holder.dianzan_container.setVisibility(View.VISIBLE);
                            holder.women_dianzan_container.setVisibility(View.GONE);
                        } else {

                            //  当前是女生点赞--------->显示送花----大花的动画
                            holder.dianzan_container.setVisibility(View.GONE);
                            holder.women_dianzan_container.setVisibility(View.VISIBLE);
                            holder.women_dianzan_animation.setAnimation("jsonanimation/json_sendflower0.json");
                        }
                    }
                } else {
                    if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals(quanQuanDynamicEntity.getSex())) {
                        holder.homosexual_dianzan_container.setVisibility(View.VISIBLE);
                        holder.dianzan_container.setVisibility(View.GONE);
                        holder.women_dianzan_container.setVisibility(View.GONE);
                        holder.homosexual_dianzan_img.setImageResource(R.mipmap.praise_defult);

                    } else {
                        holder.homosexual_dianzan_container.setVisibility(View.GONE);
                        //  当前是男生点赞--------->显示亲亲的动画
                        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                            holder.dianzan_animation.setAnimation("jsonanimation/json_kiss1.json");
                            holder.dianzan_container.setVisibility(View.VISIBLE);
                            holder.women_dianzan_container.setVisibility(View.GONE);
                        } else {
                            //  当前是女生点赞--------->显示送花----大花的动画
                            holder.dianzan_container.setVisibility(View.GONE);
                            holder.women_dianzan_container.setVisibility(View.VISIBLE);
                            holder.women_dianzan_animation.setAnimation("jsonanimation/json_sendflower1.json");
                        }
                    }
                }

                // 点赞动画执行
                holder.dianzan_container.setOnClickListener(view -> {
                    if(lastClickTime > 0) {
                        Long second = PublicFunction.getIstance().checkTimeSeconds(lastClickTime);
                        if(second >= 1) {
                            com.blankj.utilcode.util.af.e("当前点赞点击时间超过一秒了");
                            // 可以点击了，记录当前点击时间
                            lastClickTime = System.currentTimeMillis();
                            clickDianZan(quanQuanDynamicEntity, holder, i);
                        } else  {
                            com.blankj.utilcode.util.af.e("当前点赞点击时间没超过一秒");
                        }
                    } else {
                        lastClickTime = System.currentTimeMillis();
                        clickDianZan(quanQuanDynamicEntity, holder, i);
                    }
                });

                // 点赞动画执行 同性用户
                holder.homosexual_dianzan_container.setOnClickListener(view -> {

                    if(lastClickTime > 0) {
                        Long second = PublicFunction.getIstance().checkTimeSeconds(lastClickTime);
                        if(second >= 1) {
                            com.blankj.utilcode.util.af.e("当前点赞点击时间超过一秒了");
                            // 可以点击了，记录当前点击时间
                            lastClickTime = System.currentTimeMillis();
                            clickDianZan(quanQuanDynamicEntity, holder, i);
                        } else  {
                            com.blankj.utilcode.util.af.e("当前点赞点击时间没超过一秒");
                        }
                    } else {
                        lastClickTime = System.currentTimeMillis();
                        clickDianZan(quanQuanDynamicEntity, holder, i);
                    }

                });

                // 点赞动画执行 女性用户送花
                holder.women_dianzan_container.setOnClickListener(view -> {
                    if(lastClickTime > 0) {
                        Long second = PublicFunction.getIstance().checkTimeSeconds(lastClickTime);
                        if(second >= 1) {
                            com.blankj.utilcode.util.af.e("当前点赞点击时间超过一秒了");
                            // 可以点击了，记录当前点击时间
                            lastClickTime = System.currentTimeMillis();
                            clickDianZan(quanQuanDynamicEntity, holder, i);
                        } else  {
                            com.blankj.utilcode.util.af.e("当前点赞点击时间没超过一秒");
                        }
                    } else {
                        lastClickTime = System.currentTimeMillis();
                        clickDianZan(quanQuanDynamicEntity, holder, i);
                    }

                });

            }
        }catch (Exception e) {
            com.blankj.utilcode.util.af.e("onBindViewHolder--" + e.toString());
        }

    }

    // 执行点赞按钮点击
    public void clickDianZan(QuanQuanDynamicEntity quanQuanDynamicEntity,ViewHolder holder, int i) {
        // 点赞按钮执行点赞动画
        if(quanQuanDynamicEntity.getDianzan()) {

            quanQuanDynamicEntity.setDianzan(false);
            int  dianZanCount;
            // The count is floored at zero when unliking: 5 becomes 4, and 0 stays 0 rather than
            // going negative.
            if(quanQuanDynamicEntity.getDianzanCount() > 0) {
                dianZanCount = quanQuanDynamicEntity.getDianzanCount() - 1;
            } else {
                dianZanCount = 0;
            }
            quanQuanDynamicEntity.setDianzanCount(dianZanCount);
            holder.dianzan_count.setText(""+dianZanCount);
            holder.women_dianzan_count.setText(""+dianZanCount);
            holder.homosexual_dianzan_count.setText(""+dianZanCount);

            // Same-sex unlike just swaps in the default image; no animation is played on this
            // path.
            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals(quanQuanDynamicEntity.getSex())) {

                holder.homosexual_dianzan_container.setVisibility(View.VISIBLE);
                holder.dianzan_container.setVisibility(View.GONE);
                holder.women_dianzan_container.setVisibility(View.GONE);
                holder.homosexual_dianzan_img.setImageResource(R.mipmap.praise_defult);

            } else {
                holder.homosexual_dianzan_container.setVisibility(View.GONE);

                //  当前是男生点赞--------->显示亲亲的动画
                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {

                    // 点赞动画执行
                    holder.dianzan_animation.setAnimation("jsonanimation/json_kiss0.json");
                    holder.dianzan_container.setVisibility(View.VISIBLE);
                    holder.women_dianzan_container.setVisibility(View.GONE);
                    holder.dianzan_animation.playAnimation();
                } else {

                    //  当前是女生点赞--------->显示送花----大花的动画
                    holder.dianzan_container.setVisibility(View.GONE);
                    holder.women_dianzan_container.setVisibility(View.VISIBLE);
                    holder.women_dianzan_animation.setAnimation("jsonanimation/json_sendflower0.json");
                    holder.women_dianzan_animation.playAnimation();
                }
            }

            // 取消点赞数据
            com.blankj.utilcode.util.af.e("当前取消点赞数据：" + i , GsonUtils.toJson(quanQuanDynamicEntity));
            // The unlike callback receives the adapter position i, which counts the header when
            // one is set.
            if(onCancelDianZanDynamicClick != null) {
                onCancelDianZanDynamicClick.onItemClick(i,quanQuanDynamicEntity);
            }
        } else {

            quanQuanDynamicEntity.setDianzan(true);
            // The local value and the stored count are both the old count plus 1, so the labels
            // match the entity after the update; this path has no upper bound.
            int dianZanCount = quanQuanDynamicEntity.getDianzanCount() + 1;
            quanQuanDynamicEntity.setDianzanCount(quanQuanDynamicEntity.getDianzanCount() + 1);
            holder.dianzan_count.setText(""+dianZanCount);
            holder.women_dianzan_count.setText(""+dianZanCount);
            holder.homosexual_dianzan_count.setText(""+dianZanCount);

            // 同性
            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals(quanQuanDynamicEntity.getSex())) {

                holder.homosexual_dianzan_container.setVisibility(View.VISIBLE);
                holder.dianzan_container.setVisibility(View.GONE);
                holder.women_dianzan_container.setVisibility(View.GONE);
                holder.homosexual_dianzan_img.setImageResource(R.mipmap.praise_pressed);

            } else {

                // 不是同性点赞，发送消息，执行动画
                EventBus.getDefault().post(new MyMessageEvent("PLAY_DIANZAN_ANIMATION", quanQuanDynamicEntity.getSex()));
                holder.homosexual_dianzan_container.setVisibility(View.GONE);

                //  当前是男生点赞--------->显示亲亲的动画
                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {

                    // 点赞动画执行
                    holder.dianzan_animation.setAnimation("jsonanimation/json_kiss1.json");
                    holder.dianzan_animation.playAnimation();
                    holder.dianzan_container.setVisibility(View.VISIBLE);
                    holder.women_dianzan_container.setVisibility(View.GONE);
                } else {

                    //  当前是女生点赞--------->显示送花----大花的动画
                    holder.dianzan_container.setVisibility(View.GONE);
                    holder.women_dianzan_container.setVisibility(View.VISIBLE);
                    holder.women_dianzan_animation.setAnimation("jsonanimation/json_sendflower1.json");
                    holder.women_dianzan_animation.playAnimation();
                }
            }

            com.blankj.utilcode.util.af.e("当前点赞数据：" + i, GsonUtils.toJson(quanQuanDynamicEntity));
            // The like callback runs after the visuals change, with the entity already marked as
            // liked and its count raised.
            if(onDianZanDynamicClick != null) {
                onDianZanDynamicClick.onItemClick(i, quanQuanDynamicEntity);
            }
        }


    }

    /**
     * Counts one extra row while a header is set, matching the position shift in getItemViewType
     * and onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        if(mHeaderView != null) {
            return quanQuanDynamicEntities.size() + 1;
        }
        return quanQuanDynamicEntities.size();
    }

    /**
     * Looks up the views every content layout shares once, when the holder is created.
     * Kind-specific views such as the voice, video and photo widgets stay null here and are filled
     * during each bind. For the header, ids it lacks come back null, but header rows are never
     * bound, so those fields are not read.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ExpandableTextView dynamic_content;
        public TextView dynamic_send_time;
        public TextView dianzan_count;

        // 点赞容器
        public LinearLayout dianzan_container;

        // 顶部个人信息
        public CircleImageView user_head;
        public TextView user_nickname;
        public ImageView open_more;
        public ImageView user_man_sex;
        public ImageView user_women_sex;
        public TextView user_is_auth;
        public TextView tv_user_isvip;
        public TextView quanquan_location ;
        public TextView tv_user_black_isvip ;
        public TextView quaquan_topic;
        // 点赞动画
        public LottieAnimationView dianzan_animation;

        // 视频的帧显示
        public ImageView video_preview_img;

        // 语音控件
        public VoiceQuanQuanButtonView voice_container;

        public MyGridView myGridView;

        // 视频模块
        public RelativeLayout video_container;

        public ImageView one_photo_item_view;

        public ImageView two_photo_view ,one_photo_view;


        public LinearLayout homosexual_dianzan_container;

        public LinearLayout women_dianzan_container;

        public ImageView homosexual_dianzan_img;

        public LottieAnimationView women_dianzan_animation;

        public TextView homosexual_dianzan_count;

        public TextView women_dianzan_count;


        /**
         * The type argument is accepted but the lookups below are the same for every layout.
         */
        public ViewHolder(View itemView, int type ) {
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
        }
    }

}
