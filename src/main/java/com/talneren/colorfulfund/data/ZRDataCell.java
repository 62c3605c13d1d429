/*
 * Abstract base for data objects that carry a string ID and can be built from JSON text or turned
 * back into it.
 */
package com.talneren.colorfulfund.data;

import org.json.JSONException;

/**
 * 数据存取的基本对象
 */
public abstract class ZRDataCell {

	public abstract void setID(String id);

	public abstract String getID();

	/**
	 * 根据数据，从json数据中初始化ZRDataCell对象
	 */
	public abstract ZRDataCell initFromJsonString(String strJson) throws JSONException;

	/**
	 * 获取ZRDataCell的Json形式的数据
	 */
	public abstract String getJsonString() throws JSONException;

}
