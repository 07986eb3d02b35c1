package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.FragmentContainerActivity;
import com.caltenex.strangerchat.adapter.HeaderTopicAdapter;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.utils.MyActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈圈列表头部：上面运营位轮播，下面一行热门话题；两部分各自有数据后才显示
 */
public class CustomHeaderView extends LinearLayout {

    OperationalLocationView header_operational;
    RecyclerView header_topic_list;
    HeaderTopicAdapter headerTopicAdapter;

    public CustomHeaderView(Context context) {
        this(context, null);
    }

    public CustomHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A tapped topic opens the topic's post list in FragmentContainerActivity.
     */
    public CustomHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_custom_header_view, this);
        header_operational = findViewById(R.id.header_operational);
        header_topic_list = findViewById(R.id.header_topic_list);
        header_topic_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        headerTopicAdapter = new HeaderTopicAdapter(getContext(), new ArrayList<>());
        headerTopicAdapter.setOnItemClick(topic -> MyActivityUtils.startActivity(getContext(),
                FragmentContainerActivity.class, "TopicQuanQuanFragment", topic));
        header_topic_list.setAdapter(headerTopicAdapter);
    }

    /**
     * currentLocation names the click event the banner records; an empty list hides the banner.
     */
    public void setOperationalData(List<OperationalLocationEntity> operationalLocationEntities, String currentLocation) {
        header_operational.setVisibility(VISIBLE);
        header_operational.setCurrentData(operationalLocationEntities, currentLocation);
    }

    public void setTopicData(List<String> topics) {
        headerTopicAdapter.refreshData(topics);
        header_topic_list.setVisibility(topics.isEmpty() ? GONE : VISIBLE);
    }
}
