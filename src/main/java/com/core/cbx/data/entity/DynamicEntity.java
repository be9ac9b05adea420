/*
 * A string-keyed map of field values that also carries the name of the entity it represents.
 */
package com.core.cbx.data.entity;

import java.util.HashMap;

public class DynamicEntity extends HashMap<String, Object> {

	private final String entityName;

	public DynamicEntity(String entityName) {
		this.entityName = entityName;
	}

	public String getEntityName() {
		return entityName;
	}
}
