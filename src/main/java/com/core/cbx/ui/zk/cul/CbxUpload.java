/*
 * Button that opens an upload dialog and reposts the first uploaded media as a set-value event on
 * itself, for listeners registered under that event name.
 */
package com.core.cbx.ui.zk.cul;

import com.core.cbx.ui.zk.cul.grid.renderer.AbstractCellRenderer;

import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.UploadEvent;
import org.zkoss.zul.Button;

public class CbxUpload extends Button {

	public CbxUpload() {
		setUpload("true");
	}

	public void onUpload(UploadEvent event) {
		Events.postEvent(AbstractCellRenderer.EVENT_ON_SET_COMP_VALUE, this, event.getMedia());
	}
}
