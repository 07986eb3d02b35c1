/*
 * Bottom-anchored dialog for picking a score with a ScaleRatingBar. The latest rating is kept in
 * score and shown in tv_current_score as it changes. When the confirm button is clicked, the score
 * is passed as a string to the BaseDialogCallBack, and then hideCommentScoreDialog is called on
 * DialogUtils.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.willy.ratingbar.ScaleRatingBar;
import com.willy.ratingbar.b;

public class CommentScoreDialog extends Dialog {

    BaseDialogCallBack<String> baseDialogCallBack;



    @BindView(a = R.id.score_rating_bar)
    ScaleRatingBar score_rating_bar;

    @BindView(a = R.id.tv_current_score)
    TextView tv_current_score;

    /**
     * Starts at 5, so confirming without touching the bar reports "5.0", because a float
     * concatenated with a string prints with a decimal point.
     */
    private float score = 5;

    public CommentScoreDialog(Context context, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.BottomMenuDialog);
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.comment_score_dialog_layout);
        ButterKnife.a(this);
        // Registered after setContentView, because score_rating_bar must already refer to the bar
        // from this layout when this line runs.
        score_rating_bar.setOnRatingChangeListener(new b.a_2() {
            @Override
            public void onRatingChange(b ratingBar, float rating) {
                score = rating;
                tv_current_score.setText("分数  " + rating);
            }
        });
    }

    @OnClick(a = R.id.tv_confirm)
    public void OnClick(View view){
        if (view.getId() == R.id.tv_confirm) {
            // The callback receives the score as text; for example, a rating of 3.5 arrives as
            // "3.5".
            baseDialogCallBack.callBack(score+"");
            DialogUtils.getInstance().hideCommentScoreDialog();
        }
    }
}
