/*
 * Wraps a HashMap so a map of values fits in a Bundle as one Serializable value; getMap returns
 * the live map, so callers fill it in place.
 */
package com.talneren.colorfulfund.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 可放入 Bundle 的 map
 */
public class ZRSerializableMap implements Serializable {
    /**
     * Serializing succeeds only if every stored value is itself Serializable.
     */
    private final Map<String, Object> map = new HashMap<>();

    public Map<String, Object> getMap() {
        return map;
    }
}
