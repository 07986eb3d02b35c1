/*
 * Dialog describing the ranking rules. It shows either the men's or the women's description,
 * depending on the sex given at construction, and closes through DialogUtils when the close view
 * is tapped.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.utils.DialogUtils;

public class RankingDescDialog extends Dialog {
    private String sex="";
    @BindView(a = R.id.women_desc_container)
    LinearLayout women_desc_container;
    @BindView(a = R.id.man_desc_container)
    LinearLayout man_desc_container;
    /**
     * sex must be non-null, because onCreate calls equals on it.
     */
    public RankingDescDialog(Context context ,String sex) {
        super(context, R.style.MyDialog);
        this.sex=sex;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState );
        this.setContentView(R.layout.ranking_desc_dialog_layout );
        ButterKnife.a(this);
        // Only the exact value "男" shows the men's container. Any other value, including an empty
        // one, shows the women's container.
        if(sex.equals("男")){
            man_desc_container.setVisibility(View.VISIBLE);
            women_desc_container.setVisibility(View.GONE);
        }else{
            man_desc_container.setVisibility(View.GONE);
            women_desc_container.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(a = R.id.close_dialog)
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.close_dialog:
                // Closing goes through DialogUtils rather than dismiss, which leaves the hiding to
                // that helper.
                DialogUtils.getInstance().hideRankingDescDialog();
                break;
        }
    }
}
