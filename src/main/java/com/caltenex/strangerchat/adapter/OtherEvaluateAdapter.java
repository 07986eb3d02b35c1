/*
 * Lists evaluation entries, each a description and a count, and can show the counts in a
 * highlighted state. With estimate false every row shows the plain count on the normal background.
 * With estimate true rows use the selected background and, once selectList is set, a row whose
 * flag is non-zero shows its count plus one. reSet changes the mode and the flags together, then
 * redraws.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.DetailsEvaluationEntity;

import java.util.List;

public class OtherEvaluateAdapter extends BaseAdapter {

    private List<DetailsEvaluationEntity> detailsEvaluationEntityList;
    private Context mContext;
    /**
     * Per-position flags that run parallel to the entry list. It is null until reSet; once set it
     * must have at least as many entries as the list, since getView indexes it by position.
     */
    private List<Integer> selectList;
    private boolean estimate;

    public OtherEvaluateAdapter(Context context, List<DetailsEvaluationEntity> detailsEvaluationEntityList, boolean estimate) {
        this.detailsEvaluationEntityList = detailsEvaluationEntityList;
        this.mContext = context;
        this.estimate = estimate;
    }

    public void reSet(boolean estimate, List<Integer> selectList) {
        this.estimate = estimate;
        this.selectList = selectList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return detailsEvaluationEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return detailsEvaluationEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_evalution_item, null, false);
            viewHolder = new ViewHolder();
            viewHolder.evaluation_num = convertView.findViewById(R.id.evaluation_num);
            viewHolder.evaluation_describe = convertView.findViewById(R.id.evaluation_describe);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.evaluation_describe.setText(detailsEvaluationEntityList.get(position).getDescribe());
        // In this mode the background is always the selected one; only the number depends on
        // selectList.
        if (estimate) {
            viewHolder.evaluation_num.setBackgroundResource(R.mipmap.fedata_win_ico_comment_sel);
            if (selectList == null) {
                // With no flags yet, the raw count is shown.
                viewHolder.evaluation_num.setText(detailsEvaluationEntityList.get(position).getNum() + "");
            } else {
                // For example, num 3 with flag 0 shows "3", and with any non-zero flag shows "4";
                // the entity's count itself is not changed.
                if (selectList.get(position) == 0) {
                    viewHolder.evaluation_num.setText(detailsEvaluationEntityList.get(position).getNum() + "");
                } else {
                    viewHolder.evaluation_num.setText((detailsEvaluationEntityList.get(position).getNum() + 1) + "");
                }
            }
        } else {
            viewHolder.evaluation_num.setText(detailsEvaluationEntityList.get(position).getNum() + "");
            viewHolder.evaluation_num.setBackgroundResource(R.mipmap.fedata_win_ico_comment_nor);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView evaluation_num;
        TextView evaluation_describe;
    }
}
