/*
 * Lets the user pick a province and a city on two wheels and passes the chosen city to a callback.
 * The constructor builds the province list, with "附近" and "全国" first and the global province keys
 * after them, and a map from each province to its cities. onCreate binds the views, sizes the card
 * and fills the first wheel. The second wheel is filled from the province at the first wheel's
 * position and is reloaded whenever the first wheel changes. Confirm reads the city at both
 * positions, rejects "" and "其他", turns "附近" into the user's current city, calls back and hides
 * the dialog through DialogUtils.
 */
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
import com.caltenex.strangerchat.utils.UserLoginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐页面 推荐城市选择 弹出框
 */

public class RecommendCityPickerDialog extends Dialog {

    @BindView(a = R.id.xiongweidaxiao_container)
    SingleSelectWhereView xiongweidaxiao_container;

    @BindView(a = R.id.zhaobei_container)
    SingleSelectWhereView zhaobei_container;

    @BindView(a = R.id.title)
    TextView tv_title;

    @BindView(a = R.id.dialog_container)
    CardView dialog_container;

    /**
     * Position i on the first wheel is provinceList.get(i). Each of these names must be a key in
     * provinceAndCityList, or the city lookups get null.
     */
    private List<String> provinceList = new ArrayList<>();
    private Map<String, List<String>> provinceAndCityList = new HashMap<>();//存放省份和所有城市的映射关系
    private String titleString = "";
    private String currentSelectCity = "";

    public RecommendCityPickerDialog(Context context, String title, final BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.titleString = title;
        // Both collections are rebuilt for each dialog, so the two pseudo-provinces always come
        // first, ahead of the global keys.
        provinceList = new ArrayList<>();
        provinceAndCityList = new HashMap<>();

        provinceList.add("附近");
        provinceList.add("全国");
        provinceList.addAll(RuntimeVariableUtils.getInstace().provinceKey);

        List<String> currentCityList = new ArrayList<>();
        currentCityList.add("附近");
        provinceAndCityList.put("附近",currentCityList);

        List<String> otherCityList = new ArrayList<>();
        otherCityList.add("全国");
        provinceAndCityList.put("全国",otherCityList);

        // Copied after the two manual entries. A global map holding the key "附近" or "全国" would
        // replace the single-item list put here.
        provinceAndCityList.putAll(RuntimeVariableUtils.getInstace().provinceAndCityList);

    }

    /**
     * Set by the constructor and called only on a valid confirm.
     */
    BaseDialogCallBack<String> baseDialogCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.city_select_dialog_layout);
        // Must run before the code below, because the bound fields are still null until
        // ButterKnife fills them.
        ButterKnife.a(this);

        ViewGroup.LayoutParams layoutParams = dialog_container.getLayoutParams();
        // Multiplies before the integer division. For example, a width of 1080 gives 1080 * 9 / 10
        // = 972.
        layoutParams.width = Constant.width * 9 / 10;
        dialog_container.setLayoutParams(layoutParams);


        xiongweidaxiao_container.setSelectData(provinceList);
        // Position 0 is "附近", so the second wheel opens with the one-item list ["附近"].
        xiongweidaxiao_container.setCurrentPosition(0);

        zhaobei_container.setSelectData(provinceAndCityList.get(provinceList.get(xiongweidaxiao_container.getCurrentPosition())));


        xiongweidaxiao_container.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<String>() {
            @Override
            public void onWheelSelected(String item, int position) {
                zhaobei_container.setSelectData(provinceAndCityList.get(provinceList.get(xiongweidaxiao_container.getCurrentPosition())));
                // Resets to 0, because the old index may not exist in the new, shorter city list.
                zhaobei_container.setCurrentPosition(0);
            }
        });

        //设置标题
        tv_title.setText(titleString);
    }

    @OnClick(a = {R.id.close_dialog,R.id.confirm_setting})
    public void OnClick(View view){
        int i = view.getId();
        if (i == R.id.close_dialog) {
            DialogUtils.getInstance().hideRecommendCityPickerDialog();
        } else if (i == R.id.confirm_setting) {
            // Chains both wheel positions through the map. For example, positions (1, 0) give
            // "全国", which is passed to the callback unchanged.
            String currentCity = provinceAndCityList.get(provinceList.get(xiongweidaxiao_container.getCurrentPosition())).get(zhaobei_container.getCurrentPosition());
            // "" and "其他" do not count as real cities, so the dialog stays open and only shows a
            // toast.
            if(currentCity.equals("") || currentCity.equals("其他")){//选择不在范围内的城市
                MyToast.showShortMsg("请选择正确的城市");
                return;
            }

            // "附近" is sent as the stored current city of the logged-in user, not as the literal
            // text.
            if (currentCity.equals("附近")) { //选择附近 - 即用户当前所在城市
                baseDialogCallBack.callBack(UserLoginUtils.getInstance().currentCity);
            } else {
                //推荐用户的目标城市
                baseDialogCallBack.callBack(currentCity);
            }
            //关闭
            DialogUtils.getInstance().hideRecommendCityPickerDialog();
        }
    }

}
