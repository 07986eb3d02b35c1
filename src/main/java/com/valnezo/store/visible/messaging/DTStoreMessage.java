/*
 * Holds a chat message as an ordered list of text, emoji and sticker elements, and converts it to
 * and from a JSON array of two-entry element arrays. Both add overloads set a flag as soon as a
 * non-text element arrives. Both addAll overloads route each element through those adds, so bulk
 * inserts update the flag too. The flag is only ever set to true, never back to false. toString
 * joins the elements, wrapping non-text values in brackets.
 */
package com.valnezo.store.visible.messaging;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class DTStoreMessage extends ArrayList<DTStoreMessageElement> {
    /**
     * Set to true by either add overload when an element is not TEXT.
     */
    private boolean mContainsEmoji = false;

    public DTStoreMessage() {
    }
    public DTStoreMessage(int initialCapacity) {
        super(initialCapacity);
    }

    public JSONArray toJSONArray() {
        JSONArray jsonArray = new JSONArray();

        for (DTStoreMessageElement element : this) {
            jsonArray.put(element.toJSONArray());
        }

        return jsonArray;
    }

    @Override
    public boolean add(DTStoreMessageElement element) {
        if (element.type != DTStoreMessageElement.Type.TEXT) {
            mContainsEmoji = true;
        }
        return super.add(element);
    }

    @Override
    public void add(int index, DTStoreMessageElement element) {
        if (element.type != DTStoreMessageElement.Type.TEXT) {
            mContainsEmoji = true;
        }
        super.add(index, element);
    }

    @Override
    public boolean addAll(Collection<? extends DTStoreMessageElement> collection) {
        int listSize = collection.size();
        int capacity = this.size();
        // Grows the backing array once up front, so the per-element add calls below don't
        // reallocate repeatedly.
        ensureCapacity(capacity + listSize);
        for (DTStoreMessageElement element : collection) {
            add(element);
        }
        // Returns true for any non-empty collection and false for an empty one, since every
        // element is appended.
        return listSize == 0 ? false : true;
    }

    @Override
    public boolean addAll(int index, Collection<? extends DTStoreMessageElement> collection) {
        int listSize = collection.size();
        int capacity = this.size();
        ensureCapacity(capacity + listSize);
        int i = 0;
        final Iterator<? extends DTStoreMessageElement> iterator = collection.iterator();
        boolean changed = false;
        while (iterator.hasNext()) {
            // Each element goes at index plus its offset, which keeps the collection's order:
            // inserting [a,b] at 1 into [x,y] gives [x,a,b,y].
            add(i + index, iterator.next());
            i++;
        }
        return listSize == 0 ? changed : true;
    }

    public boolean containsEmoji() {
        return mContainsEmoji;
    }

    public static DTStoreMessage fromJSONArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }

        try {
            DTStoreMessage message = new DTStoreMessage(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); ++i) {
                DTStoreMessageElement element = DTStoreMessageElement.fromJSONArray(jsonArray.getJSONArray(i));
                // Elements that parse to null, such as arrays with fewer than two entries, are
                // skipped while the rest of the message is kept.
                if (element != null) {
                    message.add(element);
                }
            }
            return message;

        } catch (JSONException e) {
            // An entry that is not an array makes getJSONArray throw, so the whole message becomes
            // null rather than skipping that entry.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        for (DTStoreMessageElement element : this) {
            element.toString(stringBuilder);
        }

        return stringBuilder.toString();
    }
}
