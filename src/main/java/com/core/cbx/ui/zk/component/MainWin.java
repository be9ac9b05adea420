/*
 * The window found as the first root of the current desktop's first page, reached through the
 * current execution, with a lookup of its fellow mainPanel.
 */
package com.core.cbx.ui.zk.component;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zul.Window;

public class MainWin extends Window {

	public static MainWin getCurrent() {
		return (MainWin) Executions.getCurrent().getDesktop().getFirstPage().getFirstRoot();
	}

	public Component getMainPanel() {
		return getFellow("mainPanel");
	}
}
