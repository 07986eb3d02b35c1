/*
 * Presents a bottom sheet that lists VIP price options in a horizontal RecyclerView and reports
 * the chosen option when the open button is pressed. onCreate sets up the list and takes the first
 * entity already marked as chosen as the starting selection. It also installs an item click
 * handler that moves the choice flag to the tapped entry and refreshes the adapter.
 * currentVipPriceEntity is shared between that handler and OnClick, which passes it to the
 * callback and hides the dialog through DialogUtils. show stretches the window across the bottom
 * of the screen.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.VipPriceAdapter;
import com.caltenex.strangerchat.entity.VipPriceEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import java.util.ArrayList;

public class OpenVipDialog extends Dialog {

    @BindView(a = R.id.vip_price_container)
    RecyclerView vip_price_container;

    @BindView(a = R.id.tv_open_vip)
    TextView tv_open_vip;

    ArrayList<VipPriceEntity> vipPriceEntities;

    BaseDialogCallBack<VipPriceEntity> baseDialogCallBack;

    LinearLayoutManager linearLayoutManager;

    /**
     * DividerItemDecoration is used as a horizontal divider decoration with a custom drawable set by setDrawable.
     */
    DividerItemDecoration dividerItemDecoration;

    VipPriceAdapter vipPriceAdapter;

    /**
     * This stays null if no entity starts with getChoice true and nothing is tapped; in that case
     * OnClick passes null to the callback.
     */
    VipPriceEntity currentVipPriceEntity;


    public OpenVipDialog(
            Context context, ArrayList<VipPriceEntity> vipPriceEntities, BaseDialogCallBack<VipPriceEntity> baseDialogCallBack) {
        super(context, R.style.BottomRecordVoiceDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.vipPriceEntities = vipPriceEntities;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_vip_price_select_dialog);
        ButterKnife.a(this);
        try {
            linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL);
            dividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.recycleview_diver_default_width));
            vip_price_container.addItemDecoration(dividerItemDecoration);
            vip_price_container.setLayoutManager(linearLayoutManager);

            // 获取默认的选中项
            for (VipPriceEntity vipPriceEntity : vipPriceEntities) {
                // Only the first entity with its flag set is taken; any later ones that are also
                // flagged are ignored.
                if (vipPriceEntity.getChoice()) {
                    this.currentVipPriceEntity = vipPriceEntity;
                    break;
                }
            }

            // An empty list leaves the RecyclerView without an adapter, so nothing can be tapped
            // and the selection stays as found above.
            if (vipPriceEntities != null && vipPriceEntities.size() > 0) {
                vipPriceAdapter = new VipPriceAdapter(getContext(), vipPriceEntities);
                vip_price_container.setAdapter(vipPriceAdapter);
                vipPriceAdapter.setOnItemClick(new OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        // The tapped entry becomes the selection before the check. Tapping the
                        // entry that is already chosen therefore keeps it and skips the refresh.
                        // For example, with entries 0 to 2 and entry 1 chosen, tapping entry 2
                        // sets the flags to false, false, true and redraws the list.
                        currentVipPriceEntity = vipPriceEntities.get(position);
                        if (currentVipPriceEntity.getChoice()) {
                            return;
                        }
                        for (int i = 0; i < vipPriceEntities.size(); i++) {
                            if (i == position) {
                                vipPriceEntities.get(i).setChoice(true);
                            } else {
                                vipPriceEntities.get(i).setChoice(false);
                            }
                        }
                        vipPriceAdapter.refreshData(vipPriceEntities);
                    }
                });
            }


            // For an existing VIP only the button label changes; the button still fires the same
            // callback.
            if (UserLoginUtils.getInstance().userInfoEntity.isVip()) {
                tv_open_vip.setText("续费会员");
            }
        } catch (Exception e) {
        }
    }

    @OnClick(a = {R.id.tv_open_vip})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_open_vip:
                // The callback receives whatever currentVipPriceEntity holds, which can be null as
                // noted on the field.
                baseDialogCallBack.callBack(currentVipPriceEntity);
                DialogUtils.getInstance().hideOpenVipDialog();
                break;

        }
    }

    @Override
    public void show() {
        super.show();
        try {
            WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Clearing the decor view padding, together with the MATCH_PARENT width, lets the
            // sheet span the full screen width at the bottom.
            this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            this.getWindow().setAttributes(attributes);
        } catch (Exception e) {
            af.e(e.toString());
        }
    }
}
