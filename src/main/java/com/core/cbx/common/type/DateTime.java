/*
 * Holds a date and time as seven numeric parts and prints them in a fixed, zero-padded form.
 */
package com.core.cbx.common.type;

import com.core.cbx.common.exception.ItemOutOfRange;

import java.io.Serializable;

public class DateTime implements Serializable {

	private final Object[] items;

	public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond)
			throws ItemOutOfRange {
		// Only the year is range-checked; the other parts are stored as given, e.g.
		// 2026,1,5,8,30,0,0 prints as 2026-01-05 08:30:00.000.
		if (year < 1 || year > 9999) {
			throw new ItemOutOfRange("year " + year + " is not within 1 to 9999");
		}
		items = new Object[] {year, month, day, hour, minute, second, millisecond};
	}

	@Override
	public String toString() {
		return String.format("%04d-%02d-%02d %02d:%02d:%02d.%03d", items);
	}
}
