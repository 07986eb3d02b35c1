/*
 * Receives the open id for one pending event, writes it into the event, and saves it through
 * EmojiDatabase, also setting the dispatcher's store field.
 */
package com.ixdetec.bqmmsdk.event;

import com.valnezo.api.net.OpenIdListener;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.sop.api.models.open.forms.BQMMEvent;

class OpenIdCallback implements OpenIdListener {
  final EventDispatcher owner;
  final BQMMEvent event;

  OpenIdCallback(EventDispatcher owner, BQMMEvent event) {
    this.owner = owner;
    this.event = event;
  }

  @Override
  public void onResult(String openId) {
    event.setOpen_id(openId);
    owner.store = EmojiDatabase.getInstance();
    owner.store.saveEvent(event);
  }
}
