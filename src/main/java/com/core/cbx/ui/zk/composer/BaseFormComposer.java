/*
 * Composer that reads the module and form definition names from string attributes of the component
 * it is bound to.
 */
package com.core.cbx.ui.zk.composer;

public class BaseFormComposer extends GenericComposer {

	public String getModule() {
		return (String) self.getAttribute("module");
	}

	public String getFormDef() {
		return (String) self.getAttribute("formDef");
	}
}
