/*
 * Shows the activity_voice_telephony layout and nothing else; the activity has no fields,
 * listeners or state of its own.
 */
package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.caltenex.strangerchat.R;

public class VoiceTelephonyActivity extends AppCompatActivity {
    public VoiceTelephonyActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_voice_telephony);
    }
}
