/*
 * Base for ZK event listeners that declare themselves deferrable, so the client may queue their
 * events and send them with the next non-deferrable request.
 */
package com.core.cbx.ui.listener;

import org.zkoss.zk.ui.event.Deferrable;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

public abstract class DeferrableEventListener<T extends Event> implements EventListener<T>, Deferrable {

	@Override
	public boolean isDeferrable() {
		return true;
	}
}
