package com.dravenex.kindle.mylabor;

import android.content.res.AssetManager;

import com.dravenex.kindle.application.DraveNex;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class NativeJson {
	/**
	 * Lines are joined with no separator, so line breaks are dropped. On any read error, the text
	 * read so far is returned, or "" if nothing was read. The asset is closed either way.
	 */
	public static String asset(String name) {
		String assetText = "";
		AssetManager manager = DraveNex.instance.getAssets();
		try (BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(manager.open(name)))) {
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				assetText = assetText + line;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assetText;
	}

	public static <T> T from(String json, Class<T> classOfT) {
		Gson gson = new Gson();
		return gson.fromJson(json, classOfT);
	}

	/**
	 * json here is an asset file name, not JSON text.
	 */
	public static <T> T fromRes(String json, Class<T> classOfT) {
		String result = asset(json);
		Gson gson = new Gson();
		return gson.fromJson(result, classOfT);
	}
}
