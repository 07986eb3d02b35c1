/*
 * Dialog that shows a caller-supplied title, body and commit-button label, held from the
 * constructor until onCreate. onCreate sets the layout, calls ButterKnife.a(this) and then
 * setView. setView runs last because it dereferences the three TextView fields that the companion
 * $$ViewBinder's bind assigns. Commit reports true to the callback and close reports nothing; both
 * then hide the dialog through the DialogUtils singleton.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;

public class DetailsTipsDialog extends Dialog
{

    @BindView(a = R.id.dialog_tittle)
    TextView dialog_tittle;
    @BindView(a = R.id.dialog_content)
    TextView dialog_content;
    @BindView(a = R.id.dialog_commit)
    TextView dialog_commit;

    private Context mContext;
    private BaseCallBack<Boolean> baseCallBack;
    private String tittle;
    private String content;
    private String commitContent;

    public DetailsTipsDialog(Context context, BaseCallBack<Boolean> baseCallBack1, String tittle1, String content1, String commitContent1)
    {
        super(context, R.style.MyDialog);
        mContext = context;
        baseCallBack = baseCallBack1;
        tittle = tittle1;
        content = content1;
        commitContent = commitContent1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_tips_dialog);
        ButterKnife.a(this);
        setView();
    }

    @OnClick(a = {R.id.dialog_commit, R.id.dialog_close})
    public void simpleOnclick(View view)
    {
        switch (view.getId())
        {
            case R.id.dialog_close:
                DialogUtils.getInstance().hideDetailsTipsDialog();
                break;
            case R.id.dialog_commit:
                // The callback fires before the hide request and only ever receives true. Closing
                // is signalled by the absence of any call.
                baseCallBack.onSuccess(true);
                DialogUtils.getInstance().hideDetailsTipsDialog();
                break;
        }
    }


    private void setView()
    {
        dialog_tittle.setText(tittle);
        dialog_content.setText(content);
        dialog_commit.setText(commitContent);
    }

}
