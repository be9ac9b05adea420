/*
 * Event whose data is a changed value and which also carries the grid column it belongs to; of the
 * remaining arguments, only the name and target are kept.
 */
package com.core.cbx.ui.zk.cul.event;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;

public class CbxGridChangeEvent extends Event {

	private final BaseColumn column;

	public CbxGridChangeEvent(String name, Component target, BaseColumn column, Component component,
			Object value, DynamicEntity entity) {
		super(name, target, value);
		this.column = column;
	}

	public BaseColumn getColumn() {
		return column;
	}
}
