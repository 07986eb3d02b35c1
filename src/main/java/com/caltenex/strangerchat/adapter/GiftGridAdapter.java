/*
 * Fills one page of the gift grid with a cell per SoulGiftEntity, showing an image, a name and a
 * price or count line, and a highlighted border on the entity whose select flag is set. What the
 * price line says depends on the giftType string given at construction. A tapped cell's position
 * goes to an OnItemClick that must be set before any tap. GiftPagerAdapter creates one of these
 * per page and changes the select flags before calling notifyDataSetChanged.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.SelfAdaptionImageView;
import com.caltenex.strangerchat.entity.SoulGiftEntity;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.ImageLoadUtils;

import java.util.List;

public class GiftGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<SoulGiftEntity> soulGiftEntities;
    int width = 0;
    OnItemClick onItemClick;
    String giftType = "";
    int height = 0;

    public GiftGridAdapter(Context mContext, String giftType, List<SoulGiftEntity> soulGiftEntities) {
        this.soulGiftEntities = soulGiftEntities;
        this.mContext = mContext;
        this.giftType = giftType;
        // Cell width is Constant.width less 64dp, split into four columns. For example, 1080px
        // less 192px (64dp at density 3) gives (1080 - 192) / 4 = 222px; the height is a fixed
        // 104dp.
        width = (Constant.width - DensityUtil.dip2px(64)) / 4;
        height = DensityUtil.dip2px(104);
    }

    @Override
    public int getCount() {
        return soulGiftEntities.size() ;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Swaps in the new list reference and redraws all cells.
     */
    public void reflashData(List<SoulGiftEntity> soulGiftEntities) {
        this.soulGiftEntities = soulGiftEntities;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return soulGiftEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        SoulGiftEntity soulGiftEntity = soulGiftEntities.get(position);
        // A new cell inflates its views and looks them up once, sets the fixed cell size and
        // stores the holder in the tag; a recycled cell gets its holder back from the tag.
        if (convertView == null) {
            // Inflated with no parent, so gift_parent's size comes only from the layout params set
            // just below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gift_item_view_layout, null, false);
            holder = new ViewHolder();
            holder.gift_picture = convertView.findViewById(R.id.gift_picture);
            holder.gift_parent = convertView.findViewById(R.id.gift_parent);
            holder.gift_name = convertView.findViewById(R.id.gift_name);
            holder.gift_price = convertView.findViewById(R.id.gift_price);
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(width, height);
            holder.gift_parent.setLayoutParams(linearParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.gift_name.setText(soulGiftEntity.getName());

        // In "giftStores" the suffix is chosen by whether the type contains "silver" or "icon",
        // tested in that order, so a type containing both gets the first suffix. "giftBacks" shows
        // the remaining count, "giftMagic" always uses the gold suffix, and any other giftType
        // shows nothing.
        if (giftType.equals("giftStores")) {
            if (soulGiftEntity.getType().contains("silver")) {
                holder.gift_price.setText(soulGiftEntity.getIcon() + "银币");
            } else if (soulGiftEntity.getType().contains("icon")) {
                holder.gift_price.setText(soulGiftEntity.getIcon() + "金币");
            } else {
                holder.gift_price.setText("");
            }
        } else if (giftType.equals("giftBacks")) {
            holder.gift_price.setText("剩余" + soulGiftEntity.getCount() + "个");
        } else if (giftType.equals("giftMagic")) {
            holder.gift_price.setText(soulGiftEntity.getIcon() + "金币");
        } else {
            holder.gift_price.setText("");
        }

        holder.gift_name.setText(soulGiftEntity.getName());
        // The border only mirrors the select flag, so the cell changes only when the list is
        // redrawn after the flags change.
        if (soulGiftEntity.getSelect()) {
            holder.gift_parent.setBackgroundResource(R.drawable.shape_gift_item_bg_boder);
        } else {
            holder.gift_parent.setBackgroundResource(R.drawable.shape_gift_item_noselect_bg_boder);
        }

        ImageLoadUtils.loadNormalPhoto(mContext, soulGiftEntity.getImg(), holder.gift_picture);

        // The listener is replaced on every getView, so a recycled cell reports its current
        // position.
        holder.gift_parent.setOnClickListener(v -> {
            af.e(new Object[]{"点击事件：" + position});
            onItemClick.onItemClick(position);
        });

        return convertView;
    }

    class ViewHolder {
        SelfAdaptionImageView gift_picture;
        RelativeLayout gift_parent;
        TextView gift_name;
        TextView gift_price;
    }
}
