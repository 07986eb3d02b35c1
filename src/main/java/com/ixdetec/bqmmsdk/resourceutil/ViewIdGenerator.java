package com.ixdetec.bqmmsdk.resourceutil;

/**
 * Ids for the detail views built in code.
 */
public class ViewIdGenerator {

    public static int generateId() {
        return IdGenerator.generateId();
    }
}
