/*
 * Converts org.json trees into plain Java collections. toList and toMap call each other on every
 * nested value, so a JSONArray becomes a List and a JSONObject becomes a Map at any depth, while
 * all other values are stored exactly as get returns them.
 */
package com.meta.onekeyboost.function.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonConverter {
    public static List<Object> toList(JSONArray array) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Object obj = array.get(i);
            if (obj instanceof JSONArray) {
                obj = toList((JSONArray) obj);
            } else if (obj instanceof JSONObject) {
                obj = toMap((JSONObject) obj);
            }
            list.add(obj);
        }
        return list;
    }

    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        HashMap map = new HashMap();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // A JSON null comes back from get as JSONObject.NULL and is stored as that object, not
            // as a Java null. Key order is not kept, because the result is a HashMap.
            Object obj = object.get(key);
            if (obj instanceof JSONArray) {
                obj = toList((JSONArray) obj);
            } else if (obj instanceof JSONObject) {
                obj = toMap((JSONObject) obj);
            }
            map.put(key, obj);
        }
        return map;
    }
}
