package com.valnezo.api.user;

public enum GenderType {
    MALE(1), FEMALE(2);

    private final int value;

    GenderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
