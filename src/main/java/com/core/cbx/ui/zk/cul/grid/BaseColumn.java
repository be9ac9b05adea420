/*
 * Grid column holding the settings that a cell renderer reads: a type, a field mapping, a display
 * format, a key-to-text store and a maximum length.
 */
package com.core.cbx.ui.zk.cul.grid;

import java.util.Map;

import org.zkoss.zul.Column;

public class BaseColumn extends Column {

	/**
	 * Matched against the renderer's cases; the example renderer's switch is case-sensitive and
	 * requires a non-null type.
	 */
	private String type;
	/**
	 * The entity key to read and write; the tests expect the column id to be used when this is
	 * null.
	 */
	private String mapping;
	private String format;
	private String comboKey;
	/**
	 * Maps stored keys to display text; the label, radio and dropdown rendering all use it.
	 */
	private Map<String, String> store;
	private Integer maxlength;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMapping() {
		return mapping;
	}

	public void setMapping(String mapping) {
		this.mapping = mapping;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getComboKey() {
		return comboKey;
	}

	public Map<String, String> getStore() {
		return store;
	}

	public void setStore(Map<String, String> store) {
		this.store = store;
	}

	public Integer getMaxlength() {
		return maxlength;
	}

	public void setMaxlength(Integer maxlength) {
		this.maxlength = maxlength;
	}
}
