/*
 * Pages through a user's photos, pairing each prebuilt OtherUserPhotoFragment with the UMulti at
 * the same index. getItem copies that UMulti's photo url, type, isbuy and isview into a Bundle,
 * sets it as the fragment's arguments, and returns the fragment. The two lists must stay the same
 * length and in the same order, since getCount uses only the fragment list's size.
 */
package com.caltenex.strangerchat.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.caltenex.strangerchat.entity.UMulti;
import com.caltenex.strangerchat.fragment.OtherUserPhotoFragment;

import java.util.List;

public class CatOtherUserPhotoAdapter extends FragmentStatePagerAdapter {
    List<OtherUserPhotoFragment> list;
    List<UMulti> data;

    public CatOtherUserPhotoAdapter(FragmentManager fm, List<OtherUserPhotoFragment> list, List<UMulti> data){
        super(fm);
        this.list = list;
        this.data = data;
    }

    /**
     * Replaces both lists together, keeping their indexes paired, then calls notifyDataSetChanged.
     */
    public void resetAdtapter(List<OtherUserPhotoFragment> list, List<UMulti> data){
        this.list = list;
        this.data = data;
        this.notifyDataSetChanged();;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("imageID",data.get(position).getPhotoUrl());
        bundle.putInt("imageType",data.get(position).getPhotoType());
        bundle.putInt("isbuy",data.get(position).getIsBuy());
        bundle.putInt("isview",data.get(position).getIsView());
        list.get(position).setArguments(bundle);
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
