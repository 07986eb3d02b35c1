// Stand-in for OPPO push's PushService (com.coloros.mcssdk): the service OPPO's push app would
// bind to; nothing binds here, and the message hooks do nothing by default.
package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.coloros.mcssdk.e.a_2;
import com.coloros.mcssdk.e.g;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, a_2 message) {
    }

    public void processMessage(Context context, g message) {
    }
}
