/*
 * Defers a parameterised event count: reportEvent wraps the name and parameters here, and the
 * handler later runs it to pass both to EventTracker.
 */
package com.valnezo.store;

import com.ixdetec.bqmmsdk.event.EventTracker;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

final class EventReportRunnable implements Runnable{

    final String value;
    final BQMMEventParam param;

    EventReportRunnable(String value,BQMMEventParam param) {
        this.value = value;
        this.param = param;
    }

    @Override
    public void run() {
        EventTracker.countEventWithParam(value,param);
    }
}
