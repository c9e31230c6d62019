/*
 * Shares one Gson instance that skips every final, transient and static field when serializing and
 * deserializing.
 */
package com.smart.app.jijia.xin.todayVideo.s;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

public class GsonHolder {
    public static final Gson gson = new GsonBuilder().excludeFieldsWithModifiers(
            Modifier.FINAL,
            Modifier.TRANSIENT,
            Modifier.STATIC
    ).create();
}
