/*
 * Converts between JSON text and Java objects with one shared Gson instance, and reads single
 * members of a JSON object as a string or a boolean. Input is parsed into a tree first, so callers
 * may pass either an object or an array, and member lookups work on that tree.
 */
package com.app.baseframework.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {
	private static final Gson gson = new Gson();

	/**
	 * 把Json转成对象；Json数组转成该类对象的List
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getClazzByGson(String json, Class<?> clazz) {
		// Malformed text makes Gson throw JsonSyntaxException before any branch is chosen.
		JsonElement element = JsonParser.parseString(json);
		// For an array, each element becomes one clazz instance and the caller gets a List, so T
		// must be a List type here; e.g. "[{},{}]" yields a list of two.
		if (element.isJsonArray()) {
			List<Object> list = new ArrayList<Object>();
			for (JsonElement item : element.getAsJsonArray()) {
				list.add(gson.fromJson(item, clazz));
			}
			return (T) list;
		}
		return (T) gson.fromJson(element, clazz);
	}

	public static String getJsonStringByGson(Object object) {
		return gson.toJson(object);
	}

	/**
	 * 取Json对象的成员，字符串成员原样返回，其他成员返回其Json文本
	 */
	public static String parserJsonString(String json, String key) {
		JsonElement member = JsonParser.parseString(json).getAsJsonObject().get(key);
		if (member == null || member.isJsonNull()) {
			return null;
		}
		// Every primitive goes through getAsString, so {"n":12} gives "12" and {"s":"a"} gives "a"
		// without quotes, while {"o":{"x":1}} gives its JSON text.
		return member.isJsonPrimitive() ? member.getAsString() : member.toString();
	}

	public static boolean parserJsonBoolean(String json, String key) {
		JsonObject object = JsonParser.parseString(json).getAsJsonObject();
		// An absent key yields false instead of an exception.
		return object.has(key) && object.get(key).getAsBoolean();
	}
}
