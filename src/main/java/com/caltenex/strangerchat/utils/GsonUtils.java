/*
 * Holds one shared Gson built by initGson, plus helpers that parse strings into JSON trees and
 * convert between trees and Java objects. initGson must run before any conversion method, because
 * gson starts out null and every conversion dereferences it. Date fields are read from millisecond
 * numbers.
 */
package com.caltenex.strangerchat.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.internal.Primitives;

import java.lang.reflect.Type;
import java.util.Date;

public class GsonUtils {

    public static Gson gson;

    /**
     * Gson初始化
     */
    public static void initGson(){
        GsonBuilder builder = new GsonBuilder();
        // The adapter only deserializes. A Date must be a JSON number, read as milliseconds since
        // the epoch, so 1500 becomes 1.5 seconds after it. A JSON string that is not numeric
        // throws, and an object or array fails getAsJsonPrimitive.
        builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                Date date = new Date(json.getAsJsonPrimitive().getAsLong());
                return date;
            }
        });
        gson = builder.create();
    }

    /**
     * type names the list or map to build, element type included, e.g.
     * new TypeToken<List<X>>(){}.getType(); T is erased at runtime and cannot name it.
     */
    public static <T> T returnListOrMap(JsonArray jsonArray, Type type){
        return gson.fromJson(jsonArray,type);
    }

    /**
     * Primitives.wrap turns a primitive class such as int.class into Integer.class so that cast
     * succeeds; for ordinary classes the class is unchanged.
     */
    public static <T> T returnEntity(JsonObject jsonObject, Class<T> classOfT){
        T t = gson.fromJson(jsonObject, classOfT);
        return Primitives.wrap(classOfT).cast(t);
    }

    public static String toJson(Object obj){
        return gson.toJson(obj);
    }


    /**
     * 将String类型的数据解析为JsonObject
     * @param data 待解析的数据
     * @return 解析后的JsonObject
     */
    public static JsonObject getJsonObject(String data){
        JsonParser jsonParser = new JsonParser();
        // Malformed text throws a JSON parse exception, and valid JSON whose top level is not an
        // object, such as "[1]", throws IllegalStateException.
        return jsonParser.parse(data).getAsJsonObject();
    }

    /**
     * 将String类型的数据解析为JsonArray
     * @param data 待解析的数据
     * @return 解析后的JsonArray
     */
    public static JsonArray getJsonArray(String data){
        JsonParser jsonParser = new JsonParser();
        return jsonParser.parse(data).getAsJsonArray();
    }

}
