/*
 * Reads one field from an entity map by key, giving null for a missing key.
 */
package com.core.cbx.ui.zk.util;

import java.util.Map;

public class FieldValueGetter {

	public static Object getEntityFieldValue(Map<String, Object> entity, String fieldId) {
		return entity.get(fieldId);
	}
}
