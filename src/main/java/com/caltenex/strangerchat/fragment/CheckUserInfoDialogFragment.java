/*
 * Shows one page of a paged list. onCreateView reads the int argument "page" and inflates an item
 * layout, then setView puts a fixed image and caption on it for pages 1 to 4.
 */
package com.caltenex.strangerchat.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltenex.strangerchat.R;

public class CheckUserInfoDialogFragment extends Fragment {
    int page;
    ImageView img;
    TextView text;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle; a missing "page" key reads as 0,
        // which matches no case.
        page = getArguments().getInt("page");
        View view = inflater.inflate(R.layout.check_userinfo_dialog_page_item,container,false);
        img = view.findViewById(R.id.item_img);
        text = view.findViewById(R.id.item_text);
        setView(page);
        return view;
    }

    /**
     * Uses img and text assigned in onCreateView, so it only works after the view has been
     * created. Page values outside 1 to 4 leave the layout's own image and text.
     */
    public void setView(int page) {
        switch (page) {
            case 1:
                img.setImageResource(R.mipmap.vip_lvshizhiliao);
                text.setText("女士资料，不限次查看");
                break;
            case 2:
                img.setImageResource(R.mipmap.vip_fabuyuehui);
                text.setText("发布约会，不限次发布");
                break;
            case 3:
                img.setImageResource(R.mipmap.vip_sirenguanjia);
                text.setText("私人管家，推荐优质女士");
                break;
            case 4:
                img.setImageResource(R.mipmap.vip_gaoguishenfen);
                text.setText("高贵身份，专属身份标签");
                break;
        }
    }

}
