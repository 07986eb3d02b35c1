/*
 * Shows a user's photos and videos as RecyclerView cells, with an optional add-photo cell. Each
 * UMulti's photoType picks the layout: -5 gives the add button, and any other value gives a photo
 * cell whose video marker, status icon and image URL depend on the type. Taps on either kind of
 * cell report the bound position to the OnItemClick given through setOnItemClick, if one is set.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.UMulti;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.ImageLoadUtils;

import java.util.List;

public class PersonPhotoPreviewAdapter extends RecyclerView.Adapter<PersonPhotoPreviewAdapter.ViewHolder> {

    List<UMulti> uMultiList;
    /**
     * View-type constants; AddPhotoButton is also the photoType value that marks the add cell.
     */
    private static int NormalPhoto = 1;
    private static int AddPhotoButton = -5;
    Context context;
    OnItemClick onItemClick;

    public PersonPhotoPreviewAdapter(Context context, List<UMulti> uMultiList) {
        this.uMultiList = uMultiList;
        this.context = context;
    }

    public void refreshData(List<UMulti> uMultiList) {
        this.uMultiList = uMultiList;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        // viewType comes from getItemViewType, so only these two constants reach here.
        if (viewType == AddPhotoButton) {
            itemView = LayoutInflater.from(context).inflate(R.layout.addphoto_button_layout, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.person_info_photo_container, parent, false);
        }
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Any exception thrown while binding is caught and its text is passed to af.e, so it does
        // not escape onBindViewHolder.
        try {
            UMulti uMulti = uMultiList.get(position);
            if (uMulti.getPhotoType() == AddPhotoButton) {
                holder.upload_my_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onItemClick(position);
                        }
                    }
                });
            } else {
                // Types 4 and 5 show the video marker and load the URL with a fixed suffix
                // appended. Type 5 also shows the mine_ico_pic_redpacket icon, and type 4 hides
                // the status icon.
                if (uMulti.getPhotoType() == 5 || uMulti.getPhotoType() == 4) {
                    holder.video_status.setVisibility(View.VISIBLE);
                    if (uMulti.getPhotoType() ==5 ) {
                        holder.photo_status.setVisibility(View.VISIBLE);
                        holder.photo_status.setImageResource(R.mipmap.mine_ico_pic_redpacket);
                    }else{
                        holder.photo_status.setVisibility(View.GONE);
                    }
                    ImageLoadUtils.loadNormalPhoto(context, uMultiList.get(position).getPhotoUrl() + "?vframe/jpg/offset/1", holder.iv_photo_container);
                } else {
                    // For other types the video marker is hidden and the URL is loaded unchanged.
                    // Type 1 shows the redpacket icon, type 2 shows the ruin icon, and any other
                    // type hides the status icon.
                    holder.video_status.setVisibility(View.GONE);
                    holder.photo_status.setVisibility(View.VISIBLE);
                    if (uMulti.getPhotoType() == 1) {
                        holder.photo_status.setImageResource(R.mipmap.mine_ico_pic_redpacket);
                    } else if (uMulti.getPhotoType() == 2) {
                        holder.photo_status.setImageResource(R.mipmap.mine_ico_pic_ruin);
                    }else{
                        holder.photo_status.setVisibility(View.GONE);
                    }
                    ImageLoadUtils.loadNormalPhoto(context, uMultiList.get(position).getPhotoUrl(), holder.iv_photo_container);
                }
                // The position reported is the one captured when this cell was bound.
                holder.iv_photo_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onItemClick(position);
                        }
                    }
                });
            }
        } catch (Exception e) {
            com.blankj.utilcode.util.af.e(new Object[]{"onBindViewHolder--" + e.toString()});
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any photoType other than -5 maps to NormalPhoto; for example types 1, 2, 4 and 5 all
        // share the photo layout.
        if (uMultiList.get(position).getPhotoType() == AddPhotoButton) {
            return AddPhotoButton;
        } else {
            return NormalPhoto;
        }
    }

    @Override
    public int getItemCount() {
        return uMultiList.size();
    }

    /**
     * Looks up only the views of the layout for its viewType, so the other fields stay null;
     * binding code must check the type before using them, as onBindViewHolder does.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo_container, video_status, photo_status;
        ImageView upload_my_photo;
        View black_bg;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == AddPhotoButton) {
                upload_my_photo = itemView.findViewById(R.id.upload_my_photo);
            } else {
                iv_photo_container = itemView.findViewById(R.id.iv_photo_container);
                video_status = itemView.findViewById(R.id.video_status);
                photo_status = itemView.findViewById(R.id.photo_status);
                black_bg=  itemView.findViewById(R.id.black_bg);
            }
        }
    }

}
