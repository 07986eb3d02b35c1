package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

import java.util.List;
import java.util.Map;

/**
 * 省市选择弹出框，数据来自启动时读入的城市数据（RuntimeVariableUtils的provinceKey和provinceAndCityList）。
 * isProvinceFilter为true时只选到省份（如约会范围），回调省份名；否则回调城市名
 */
public class CityPickerDialog extends Dialog {

    @BindView(a = R.id.xiongweidaxiao_container)
    SingleSelectWhereView xiongweidaxiao_container;
    @BindView(a = R.id.zhaobei_container)
    SingleSelectWhereView zhaobei_container;
    @BindView(a = R.id.title)
    TextView tv_title;
    @BindView(a = R.id.dialog_container)
    CardView dialog_container;

    private Boolean isProvinceFilter = false;
    private String titleString = "";
    private List<String> provinceList = RuntimeVariableUtils.getInstace().provinceKey;
    private Map<String, List<String>> provinceAndCityList = RuntimeVariableUtils.getInstace().provinceAndCityList;
    BaseDialogCallBack<String> baseDialogCallBack;

    public CityPickerDialog(Context context, String title, BaseDialogCallBack<String> baseDialogCallBack) {
        this(context, false, title, baseDialogCallBack);
    }

    public CityPickerDialog(Context context, Boolean isProvinceFilter, String title, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.isProvinceFilter = isProvinceFilter;
        this.titleString = title;
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_select_dialog_layout);
        ButterKnife.a(this);
        ViewGroup.LayoutParams layoutParams = dialog_container.getLayoutParams();
        layoutParams.width = Constant.width * 9 / 10;
        dialog_container.setLayoutParams(layoutParams);
        tv_title.setText(titleString);
        xiongweidaxiao_container.setSelectData(provinceList);
        if (isProvinceFilter) {
            zhaobei_container.setVisibility(View.GONE);
        } else {
            zhaobei_container.setSelectData(currentCities());
            // A new province refills the city wheel from its first city.
            xiongweidaxiao_container.setOnWheelChangeListener((item, position) -> {
                zhaobei_container.setSelectData(currentCities());
                zhaobei_container.setCurrentPosition(0);
            });
        }
    }

    private List<String> currentCities() {
        if (provinceList.isEmpty()) {
            return null;
        }
        return provinceAndCityList.get(provinceList.get(xiongweidaxiao_container.getCurrentPosition()));
    }

    @OnClick(a = {R.id.close_dialog, R.id.confirm_setting})
    public void OnClick(View view) {
        int i = view.getId();
        if (i == R.id.close_dialog) {
            DialogUtils.getInstance().hideCityPickerDialog();
        } else if (i == R.id.confirm_setting) {
            List<String> cities = zhaobei_container.getDataList();
            String selected;
            if (provinceList.isEmpty()) {
                selected = "";
            } else if (isProvinceFilter) {
                selected = provinceList.get(xiongweidaxiao_container.getCurrentPosition());
            } else {
                selected = cities.isEmpty() ? "" : cities.get(zhaobei_container.getCurrentPosition());
            }
            // As in the recommend city picker, empty and "其他" entries are rejected and the
            // dialog stays open.
            if (selected.equals("") || selected.equals("其他")) {
                MyToast.showShortMsg("请选择正确的城市");
                return;
            }
            baseDialogCallBack.callBack(selected);
            DialogUtils.getInstance().hideCityPickerDialog();
        }
    }
}
