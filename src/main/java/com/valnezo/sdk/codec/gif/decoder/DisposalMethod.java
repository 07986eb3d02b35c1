package com.valnezo.sdk.codec.gif.decoder;

/**
 * What happens to a GIF frame's area before the next frame is drawn.
 */
public enum DisposalMethod {
    NOT_SPECIFIED(0), DO_NOT_DISPOSE(1), RESTORE_TO_BACKGROUND(2), RESTORE_TO_PREVIOUS(3);

    private final int value;

    DisposalMethod(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DisposalMethod fromValue(int value) {
        for (DisposalMethod method : values()) {
            if (method.value == value) {
                return method;
            }
        }
        return NOT_SPECIFIED;
    }
}
