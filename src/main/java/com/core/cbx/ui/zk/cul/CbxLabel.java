/*
 * Builds a label's text from a value: a store lookup comes first, then a date or number pattern,
 * and otherwise the value itself is shown.
 */
package com.core.cbx.ui.zk.cul;

import com.core.cbx.ui.zk.composer.GenericComposer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.zkoss.zul.Label;

public class CbxLabel extends Label {

	public CbxLabel(Object value, String format, String renderer, GenericComposer composer, String comboKey,
			Map store) {
		Object text = store == null ? null : store.get(value);
		// Formatting runs only on a store miss with a non-blank pattern, e.g. 1234.5 with #,##0.00
		// gives 1,234.50; a String value is never formatted.
		if (text == null && StringUtils.isNotBlank(format) && (value instanceof Date || value instanceof Number)) {
			text = (value instanceof Date ? new SimpleDateFormat(format) : new DecimalFormat(format)).format(value);
		}
		// ObjectUtils.toString turns a null result into an empty string.
		setValue(ObjectUtils.toString(text == null ? value : text));
	}
}
