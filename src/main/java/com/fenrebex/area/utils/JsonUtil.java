/*
 * Turns an org.json object into a UTF-8 JSON request body, and copies JSON values into an object's
 * fields by reflection.
 */
package com.fenrebex.area.utils;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static HttpEntity Json2Entity(JSONObject data){
        ByteArrayEntity entity = new ByteArrayEntity(data.toString().getBytes(StandardCharsets.UTF_8));
        entity.setContentType(new BasicHeader("Content-Type", "application/json"));
        return entity;
    }

    public static Object toBean(JSONObject json, Object bean) throws IllegalAccessException, JSONException {
        Field[] fields = bean.getClass().getDeclaredFields();//获取对象所有字段
        for(Field field:fields){//循环遍历对象所有属性
            field.setAccessible(true);
            // json.get throws JSONException for any declared field without a matching key. A value
            // whose type does not fit the field makes Field.set throw, so the JSON must cover
            // every declared field.
            field.set(bean,json.get(field.getName()));//从json中获取属性对应的值填充至对象对应属性
        }
        return bean;
    }
}
