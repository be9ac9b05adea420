/*
 * Contract for filling one grid cell with components, given a column and a row's data object.
 */
package com.core.cbx.ui.zk.cul.grid.renderer;

import com.core.cbx.ui.zk.cul.grid.BaseColumn;

import org.zkoss.zul.Cell;

public interface CellRenderer {

	void render(Cell cell, BaseColumn col, Object data);
}
