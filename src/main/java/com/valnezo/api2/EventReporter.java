package com.valnezo.api2;

import com.valnezo.api.event.EventRecord;
import com.valnezo.api.event.EventUploader;
import com.valnezo.util.JsonWriter;

import org.json.JSONObject;

class EventReporter implements OpenIdCallback {
    final AccountClient owner;
    final String eventTitle;
    final String eventType;
    final JSONObject eventParams;

    EventReporter(AccountClient owner, String eventTitle, String eventType, JSONObject eventParams) {
        this.owner = owner;
        this.eventTitle = eventTitle;
        this.eventType = eventType;
        this.eventParams = eventParams;
    }

    @Override
    public void onResult(String openId) {
        try {
            JsonWriter writer = new JsonWriter();
            writer.put("event_title", eventTitle);
            writer.put("event_type", eventType);
            writer.put("event_params", eventParams);
            writer.put("timestamp", System.currentTimeMillis());

            EventRecord record = new EventRecord(owner.config.getAppId(),
                    openId, writer.json.toString());

            EventUploader.INSTANCE.postEvent(record);
            EventUploader.INSTANCE.uploadNow(new EventUploader.Credentials(
                    owner.config.getAppId(), owner.config.getAppKey()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
