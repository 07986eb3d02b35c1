package com.ixdetec.bqmmsdk.resourceutil;

import android.content.Context;

/**
 * Looks up the app's resources by name, through the app's generated R class.
 */
public class ResourceUtils {

    /**
     * The id of the named resource of the given type ("style", "color", ...), 0 when the app has
     * none; throws when the app has no R class for that type.
     */
    public static int getResourceId(Context context, String type, String name) throws ClassNotFoundException {
        Class<?> r = Class.forName(context.getPackageName() + ".R$" + type);
        try {
            return r.getField(name).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return 0;
        }
    }
}
