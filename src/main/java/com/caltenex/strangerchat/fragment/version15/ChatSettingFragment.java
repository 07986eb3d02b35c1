/*
 * Inflates the fragment_chat_setting layout and offers a factory with an empty argument bundle;
 * the fragment holds no state and registers no listeners.
 */
package com.caltenex.strangerchat.fragment.version15;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltenex.strangerchat.R;

public class ChatSettingFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_setting, container, false);
        return view;
    }

    /**
     * The bundle is empty but set, so getArguments() on the new fragment returns this bundle
     * rather than null.
     */
    public static ChatSettingFragment newInstance() {
        Bundle args = new Bundle();
        ChatSettingFragment fragment = new ChatSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
