/*
 * Shows a list of evaluation entries in a grid that expands to full height inside a dialog with
 * the MyDialog style. The list from the constructor is handed to a MyEvaluateAdapter in onCreate
 * once the layout is set, and the close button hides the dialog through DialogUtils.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.MyEvaluateAdapter;
import com.caltenex.strangerchat.entity.DetailsEvaluationEntity;
import com.caltenex.strangerchat.utils.DialogUtils;

import java.util.List;

/**
 * 展示评价列表的dialog
 */


public class MyEvaluateDialog extends Dialog {

    private List<DetailsEvaluationEntity> detailsEvaluationEntityList;

    public MyEvaluateDialog(Context context, List<DetailsEvaluationEntity> detailsEvaluationEntity) {
        super(context,R.style.MyDialog);
        this.detailsEvaluationEntityList=detailsEvaluationEntity;
    }
    /**
     * The field is not private because the generated binder assigns it directly on the dialog.
     */
    @BindView(a = R.id.my_evaluate_container)
    MyGridView my_evaluate_container;
    MyEvaluateAdapter myEvaluateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_evaluate_dialog_layout);
        ButterKnife.a(this);
        // A color of 0 is fully transparent, so pressed grid items get no highlight.
        my_evaluate_container.setSelector(new ColorDrawable (0));
        myEvaluateAdapter=new MyEvaluateAdapter(getContext(),detailsEvaluationEntityList);
        my_evaluate_container.setAdapter(myEvaluateAdapter);
    }

    @OnClick(a = R.id.close_dialog)
    public void OnClick(View view){
        // Only close_dialog is handled; a click from any other view id has no effect.
        switch (view.getId()){
            case R.id.close_dialog:
                DialogUtils.getInstance().hideMyEvaluateDialog();
                break;
        }
    }

}
