/*
 * Feeds a list of DetailsEvaluationEntity items into an AdapterView, one my_evalution_item row per
 * entry, showing its number and description. Rows are recycled: a view is inflated only when none
 * is offered. Its two TextViews are cached in a ViewHolder stored as the view's tag, so later
 * calls skip findViewById.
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

public class MyEvaluateAdapter extends BaseAdapter {
    private List<DetailsEvaluationEntity> detailsEvaluationEntityList;
    private Context mContext;

    public MyEvaluateAdapter(Context context, List<DetailsEvaluationEntity> list) {
        detailsEvaluationEntityList = list;
        mContext = context;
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
        // The position doubles as the item id, so an id only identifies an entry while the list
        // order stays unchanged.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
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
        // Concatenating with "" makes a string. setText then shows the number instead of treating
        // an int as a string resource id.
        viewHolder.evaluation_num.setText(""+detailsEvaluationEntityList.get(position).getNum());
        viewHolder.evaluation_describe.setText(detailsEvaluationEntityList.get(position).getDescribe());
        return convertView;
    }

    private static class ViewHolder {
        TextView evaluation_num;
        TextView evaluation_describe;
    }
}
