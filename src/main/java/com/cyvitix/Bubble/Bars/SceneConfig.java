/*
 * Loads three JSON arrays from text files and keeps each in a static map keyed by every object's
 * "id". The getters return the stored object, or null for an unknown id. Each init method must run
 * before its getter, because the maps start as null.
 */
package com.cyvitix.Bubble.Bars;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalrovex.lib.tool.Utils;

import java.util.HashMap;

/**
 * 场景与商店配置, 按 id 索引.
 * 
 */
public class SceneConfig {

	private static HashMap<Integer, JSONObject> scene_conf;
	private static HashMap<Integer, JSONObject> shop_conf;
	private static HashMap<Integer, JSONObject> tempShop_conf;

	// ==================场景配置==================
	public static final void initSceneConfig(String filename) {

		// Each call builds a fresh map, replacing any earlier one.
		String json = Utils.getTextFile(filename, (byte) 2);
		scene_conf = new HashMap<Integer, JSONObject>();
		JSONArray arr = JSONArray.parseArray(json);
		for (Object o : arr) {
			// A repeated id keeps the later object. An object without an id is stored under a null
			// key.
			scene_conf.put(((JSONObject) o).getInteger("id"), (JSONObject) o);
		}

	}

	public static Object getSceneConf(int id) {
		return scene_conf.get(id);
	}

	// ==================商场配置==================
	public static final void initShopConfig(String filename) {

		String json = Utils.getTextFile(filename, (byte) 2);
		shop_conf = new HashMap<Integer, JSONObject>();
		JSONArray arr = JSONArray.parseArray(json);
		for (Object o : arr) {
			shop_conf.put(((JSONObject) o).getInteger("id"), (JSONObject) o);
		}
	}

	public static Object getShopConf(int id) {
		return shop_conf.get(id);
	}

	// ==================tempShop_config配置==================
	public static final void initTempShopConfig(String filename) {

		String json = Utils.getTextFile(filename, (byte) 2);
		tempShop_conf = new HashMap<Integer, JSONObject>();
		JSONArray arr = JSONArray.parseArray(json);
		for (Object o : arr) {
			tempShop_conf.put(((JSONObject) o).getInteger("id"), (JSONObject) o);
		}
	}

	public static Object getTempShopConf(int id) {
		return tempShop_conf.get(id);
	}
}
