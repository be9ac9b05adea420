/*
 * Checked exception for a value outside its allowed range; once a field id is set, the message is
 * prefixed with that id and a colon.
 */
package com.core.cbx.common.exception;

public class ItemOutOfRange extends Exception {

	private String fieldId;

	public ItemOutOfRange(String message) {
		super(message);
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	@Override
	public String getMessage() {
		return fieldId == null ? super.getMessage() : fieldId + ": " + super.getMessage();
	}
}
