/*
 * Writes one field into an entity map, replacing any earlier value for that key.
 */
package com.core.cbx.ui.zk.util;

import java.util.Map;

public class FieldValueSetter {

	public static void setEntityFieldValue(Map<String, Object> entity, String fieldId, Object value) {
		entity.put(fieldId, value);
	}
}
