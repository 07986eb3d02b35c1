// Stand-in for EventBus under its obfuscated name: hands each call on to the real default EventBus.
package org.greenrobot.eventbus;

public class c {
    private static final c DEFAULT = new c();

    /** getDefault */
    public static c a() {
        return DEFAULT;
    }

    /** register */
    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /** unregister */
    public void c(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /** post */
    public void d(Object event) {
        EventBus.getDefault().post(event);
    }
}
