/*
 * Resolves display labels from ZK label resources, building dotted keys from a prefix and a status
 * or field id.
 */
package com.core.cbx.ui.zk.util;

import org.zkoss.util.resource.Labels;

public class CbxUiUtils {

	public static String getDocStatusLabel(String status) {
		return Labels.getLabel("docStatus." + status);
	}

	public static String getEditingStatusLabel(String status) {
		return Labels.getLabel("editingStatus." + status);
	}

	public static String getStatusLabel(String module, String status) {
		return Labels.getLabel(module + ".status." + status);
	}

	public static String getFieldLabel(String fieldId, String gridId, String formDef) {
		// Unlike the status lookups, this falls back to the field id when no label exists; e.g.
		// orderForm, items and shipDate look up orderForm.items.shipDate.
		return Labels.getLabel(formDef + "." + gridId + "." + fieldId, fieldId);
	}
}
