/*
 * Receives the parsed GIF items, or an error code and message.
 */
package com.valnezo.api2;

import com.valnezo.core.api.model.entity.AssociationItem;

public interface GifListener {
	void onSuccess(AssociationItem[] array);

	void onFailure(int code, String reason);
}
