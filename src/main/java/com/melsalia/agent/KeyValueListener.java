/*
 * Single-method callback interface that receives a pair of key and data strings.
 */
package com.melsalia.agent;

public interface KeyValueListener {
    void onKeyValue(String key, String data);
}
