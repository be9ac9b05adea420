/*
 * Combobox whose data is the selected item's value, or null when nothing is selected.
 */
package com.core.cbx.ui.zk.cul;

import org.zkoss.zul.Combobox;

public class CbxDropdown extends Combobox {

	public Object getData() {
		return getSelectedItem() == null ? null : getSelectedItem().getValue();
	}
}
