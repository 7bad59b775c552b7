/*
 * Converts between JSON text and Java lists or beans with Gson, building a new Gson on each call.
 * Lists can be read as elements of a given class, as a caller-supplied Type, or as untyped values.
 */
package com.talmenia.app.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * json操作数据
 * 
 */
public class JsonData {

	/**
	 * 数组
	 * 
	 * @param <T>
	 * @param json
	 * @param cls
	 * @return
	 */
	public static <T> List<T> getPersons(String json, Class<T> cls) {
		List<T> list = new ArrayList<T>();
		Gson gson = new Gson();
		// Gson returns null for null or empty input, so the method then returns null rather than
		// an empty list. Otherwise each element is bound to cls separately.
		JsonArray array = gson.fromJson(json, JsonArray.class);
		if (array == null) {
			return null;
		}
		for (JsonElement element : array) {
			list.add(gson.fromJson(element, cls));
		}
		return list;
	}

	/**
	 * json字符串转换成list数据
	 * 
	 * @param datas
	 * @return
	 */
	public List<?> jsonToList(String datas, Type listType) {
		List<?> list = null;
		Gson gson = new Gson();
		try {
			// Any parse or type error is caught, which leaves list null.
			list = gson.fromJson(datas, listType);
		} catch (Exception e) {

		}
		return list;
	}
	public static String jsonToString(List<?> data) {
		Gson gson = new Gson();
		String datas = new String();
		datas = gson.toJson(data);
		return datas;
	}
	public List<?> jsonToList(String datas) {
		Gson gson = new Gson();
		// With an untyped element type, Gson turns JSON objects into maps and numbers into
		// doubles.
		List<?> list = gson.fromJson(datas,
				new TypeToken< List<?> >() {
				}.getType());
		return list;
	}
	/**
	 * json字符串转换成bean数据
	 * 
	 * @param datas
	 * @param cls
	 * @return
	 */
	public <T> Object jsonToBean(String datas, Class<T> cls) {
		Gson gson = new Gson();
		Object object = null;
		try {
			object = gson.fromJson(datas, cls);
		} catch (Exception e) {
		}
		return object;
	}
}
