/*
 * Demo form composer that fills a grid with two sample order rows and shows, in labels, the saved
 * entities and the last cell change. After ZK wires the items grid, the three unit columns and the
 * labels by id, doAfterCompose gives those columns one shared unit store and renders every cell
 * with ExampleRenderer. That renderer picks a component by column type and registers save
 * listeners, so edits write back into the same DynamicEntity objects held in entities, and the
 * save button prints their current contents.
 */
package com.core.cbx.ui.zk.example;

import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.*;
import com.core.cbx.ui.zk.cul.event.CbxGridChangeEvent;
import com.core.cbx.ui.zk.cul.grid.*;
import com.core.cbx.ui.zk.cul.grid.renderer.AbstractCellRenderer;

import java.util.*;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.*;

public class ExampleComposer extends BaseFormComposer {

	/**
	 * Holds the same map instances the save listeners modify, so save shows the edited values.
	 */
	private final List<DynamicEntity> entities = new ArrayList<>();
	private BaseGrid items;
	private BaseColumn unit, unitName, packUnit;
	private Label saved, changed;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// TreeMap keeps the keys sorted, so radio and dropdown options list kg before pc.
		Map<String, String> units = new TreeMap<>();
		units.put("kg", "Kilogram");
		units.put("pc", "Piece");
		unit.setStore(units);
		unitName.setStore(units);
		packUnit.setStore(units);
		ExampleRenderer renderer = new ExampleRenderer();
		for (String name : new String[] {"Bolt", "Nut"}) {
			DynamicEntity entity = new DynamicEntity("Order");
			entity.put("name", name);
			// The quantity is the name length times 1000.5: 4002.0 for Bolt and 3001.5 for Nut.
			entity.put("qty", name.length() * 1000.5);
			entity.put("unit", "pc");
			entity.put("docStatus", "active");
			entity.put("status", "new");
			entities.add(entity);
			Row row = new Row();
			items.getRows().appendChild(row);
			// One cell per column, in column order, so each row lines up with the header.
			for (Component col : items.getColumns().getChildren()) {
				Cell cell = new Cell();
				row.appendChild(cell);
				renderer.render(cell, (BaseColumn) col, entity);
			}
		}
	}

	/**
	 * Forwarded onClick from the component with id save.
	 */
	public void onClick$save() {
		saved.setValue(entities.toString());
	}

	/**
	 * Handles the grid-change event posted to the items grid; getData is the new value.
	 */
	public void onCbxGridChange$items(CbxGridChangeEvent event) {
		changed.setValue(event.getColumn().getId() + " = " + event.getData());
	}

	/**
	 * Chooses the cell component from the column type. Label and Status cells are read-only and
	 * return early, RadioGroup registers each radio itself, and all other types share the
	 * registration at the end.
	 */
	private static class ExampleRenderer extends AbstractCellRenderer {

		@Override
		public void render(Cell cell, BaseColumn col, Object data) {
			// Read once up front; only the Status, Text and Dropdown cases use it.
			Object value = getFieldValue(col, data);
			Component comp;
			switch (col.getType()) {
			case "Label":
				renderLabel(cell, col, data, null);
				return;
			case "Status":
				// The column id is passed as the field id; the value is expected to be a String.
				cell.appendChild(new Label(getStatusName(col.getId(), (String) value, data, (BaseGrid) col.getGrid())));
				return;
			case "Text":
				// Expects a String or a null value.
				comp = new Textbox((String) value);
				break;
			case "Date":
				comp = new CbxDatebox();
				break;
			case "Checkbox":
				comp = new Checkbox();
				break;
			case "Radio":
				comp = new Radio();
				break;
			case "RadioGroup":
				comp = new Radiogroup();
				// One radio per store entry, labelled with its text and valued with its key; each
				// radio gets its own save listener because check events fire on the radio.
				for (Map.Entry<String, String> entry : col.getStore().entrySet()) {
					Radio radio = new Radio(entry.getValue());
					radio.setValue(entry.getKey());
					registerSaveEvent(radio, col, data);
					comp.appendChild(radio);
				}
				cell.appendChild(comp);
				return;
			case "Dropdown":
				CbxDropdown dropdown = new CbxDropdown();
				for (Map.Entry<String, String> entry : col.getStore().entrySet()) {
					Comboitem item = dropdown.appendItem(entry.getValue());
					item.setValue(entry.getKey());
					// Preselects the entry whose key equals the current value, e.g. unit pc
					// selects Piece.
					if (entry.getKey().equals(value)) {
						dropdown.setSelectedItem(item);
					}
				}
				comp = dropdown;
				break;
			default:
				// Any other type gets an upload button labelled Upload.
				comp = new CbxUpload();
				((Button) comp).setLabel("Upload");
			}
			// Shared save registration for the editable components that broke out of the switch.
			registerSaveEvent(comp, col, data);
			cell.appendChild(comp);
		}
	}
}
