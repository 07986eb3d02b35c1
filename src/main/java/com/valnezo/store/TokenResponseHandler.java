/*
 * Parses a token response body and writes the code, the token or the error message into
 * one-element arrays owned by AccessTokenManager.getToken(). It returns nothing itself.
 */
package com.valnezo.store;

import com.valnezo.promotion.net.StreamHandler;
import com.valnezo.util.IoUtils;
import com.valnezo.store.api.ObjectResponse;
import com.valnezo.store.api.model.AccessToken;
import com.valnezo.store.api.parser.AccessTokenParser;

import java.io.IOException;
import java.io.InputStream;

final class TokenResponseHandler implements StreamHandler<Void> {

    final int[] statusHolder;
    final AccessToken[] tokenHolder;
    final String[] errorHolder;

    TokenResponseHandler(int[] statusHolder, AccessToken[] tokenHolder, String[] errorHolder) {
        this.statusHolder = statusHolder;
        this.tokenHolder = tokenHolder;
        this.errorHolder = errorHolder;
    }

    @Override
    public Void parse(InputStream inputStream) throws IOException {
        ObjectResponse<AccessToken> response = new ObjectResponse<AccessToken>(IoUtils.readAll(inputStream), new AccessTokenParser());
        statusHolder[0] = response.getCode();
        // Status 0 stores the token. Any other code stores only the message and leaves the token
        // holder unchanged.
        if (statusHolder[0] == 0)
            tokenHolder[0] = response.getData();
        else
            errorHolder[0] = response.getMessage();
        return null;
    }

}
