/*
 * Base class for grid cell renderers. Subclasses implement render and can use the helpers here to
 * read a row's field value, turn a status code into a display label, append a read-only label, and
 * bind an editable component back to the row. registerSaveEvent picks one listener by column type.
 * Each listener writes the component's new value into the rendered row map, so edits go straight
 * into that data object. The default change path also converts dates and posts a grid change event
 * to the column's grid.
 */
package com.core.cbx.ui.zk.cul.grid.renderer;

import com.core.cbx.common.exception.ItemOutOfRange;
import com.core.cbx.common.type.DateTime;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.listener.DeferrableEventListener;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.composer.GenericComposer;
import com.core.cbx.ui.zk.cul.CbxDatebox;
import com.core.cbx.ui.zk.cul.CbxLabel;
import com.core.cbx.ui.zk.cul.event.CbxGridChangeEvent;
import com.core.cbx.ui.zk.cul.grid.BaseColumn;
import com.core.cbx.ui.zk.cul.grid.BaseGrid;
import com.core.cbx.ui.zk.util.CbxUiUtils;
import com.core.cbx.ui.zk.util.FieldValueGetter;
import com.core.cbx.ui.zk.util.FieldValueSetter;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.CheckEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Row;

public abstract class AbstractCellRenderer implements CellRenderer,Serializable{

	/**
	 * Custom event that the Image and Attach listeners wait for; the event's data becomes the
	 * field value.
	 */
	public static final String EVENT_ON_SET_COMP_VALUE = "onSetCompValue";
	private static final long serialVersionUID = 8949460090518056522L;
	/**
	 * Accessor called reflectively on the default change path, so the component needs no common
	 * interface.
	 */
	private static final String METHOD_GET_VALUE = "getValue";

	@Override
	public abstract void render(Cell cell, BaseColumn col, Object data);
	
	/**
	 * The data must be a Map. The mapping is used when it is not blank, otherwise the column id: a
	 * blank mapping with id "qty" reads "qty".
	 */
	protected Object getFieldValue(BaseColumn col, Object data) {
		String dataIndex = StringUtils
				.defaultIfBlank(col.getMapping(), col.getId());
		return FieldValueGetter.getEntityFieldValue((Map<String, Object>) data,
				dataIndex);
	}

	/**
	 * Returns the raw status unless a label lookup yields non-blank text.
	 */
	protected String getStatusName(String fieldId, String status,
			Object data,BaseGrid grid) {
		String statusName = status;
		Object composer = grid.getAttribute("composer") ;
		String module = "";
		String statusNameStr = "";
		// With no BaseFormComposer on the grid, the module comes from the entity name, so data
		// must then be a DynamicEntity.
		if(composer!=null&&composer instanceof BaseFormComposer) {
			module = ((BaseFormComposer)composer).getModule();
		}else {
			module = StringUtils
					.uncapitalize(((DynamicEntity) data).getEntityName());
		}
		// The suffix match lets prefixed ids such as "header.docStatus" match; the plain status
		// case needs the exact id "status" and a non-blank module.
		if (StringUtils.endsWithIgnoreCase(fieldId, "docStatus")) {

			statusNameStr = CbxUiUtils.getDocStatusLabel(status);
		} else if (StringUtils.endsWithIgnoreCase(fieldId, "editingStatus")) {
			statusNameStr = CbxUiUtils.getEditingStatusLabel(status);
		} else if (StringUtils.equals(fieldId, "status")
				&& StringUtils.isNotBlank(module)) {

			statusNameStr = CbxUiUtils.getStatusLabel(module, status);
		}

		// A blank lookup result keeps the raw status as the fallback.
		if (StringUtils.isNotBlank(statusNameStr)) {
			statusName = statusNameStr;

		}
		return statusName;
	}
	
	protected void registerSaveEvent(final Component comp,  final BaseColumn col,final Object data) {
		// Type names are compared ignoring case, and col.getType() is dereferenced here, so it
		// must be non-null.
		if (col.getType().equalsIgnoreCase("Image")) {
			// Image and Attach ignore the mapping and put the event data under the column id.
			comp.addEventListener(EVENT_ON_SET_COMP_VALUE,
					new EventListener<Event>() {
						@Override
						public void onEvent(Event e) {

							((DynamicEntity) data).put(col.getId(), e.getData());

						}
					});
		}else if (col.getType().equalsIgnoreCase("Attach")) {
			comp.addEventListener(EVENT_ON_SET_COMP_VALUE,
					new EventListener<Event>() {
						@Override
						public void onEvent(Event e) {

							((DynamicEntity) data).put(col.getId(), e.getData());

						}
					});
			
		} else if(col.getType().equalsIgnoreCase("Radio")) {
			// Radio and Checkbox store the checked flag as a Boolean, at the mapping if it is set,
			// otherwise at the id.
			comp.addEventListener(Events.ON_CHECK, new EventListener<CheckEvent>() {
	            public void onEvent(CheckEvent event) throws Exception {
	            	
	            	if (!StringUtils.isBlank(col.getMapping())) {

						FieldValueSetter.setEntityFieldValue((Map<String, Object>) data,col.getMapping(),
								event.isChecked());
					} else {
						FieldValueSetter.setEntityFieldValue((Map<String, Object>) data,col.getId(),event.isChecked());
					}
	            }
	        });
		} else if(col.getType().equalsIgnoreCase("RadioGroup")) {
			comp.addEventListener(Events.ON_CHECK, new EventListener<CheckEvent>() {
	            public void onEvent(CheckEvent event) throws Exception {
	            	// Only the radio that becomes checked writes its string value, so unchecking
	            	// never clears the field; comp must be a Radio.
	            	if(event.isChecked()){
		            	String value = ((Radio)comp).getValue();
						FieldValueSetter.setEntityFieldValue((Map<String, Object>) data,col.getId(),value);
	            	}
	            }
	        });
		} else if(col.getType().equalsIgnoreCase("Checkbox")) {
			comp.addEventListener(Events.ON_CHECK, new EventListener<CheckEvent>() {
	            public void onEvent(CheckEvent event) throws Exception {
	            	
	            	if (!StringUtils.isBlank(col.getMapping())) {
						FieldValueSetter.setEntityFieldValue((Map<String, Object>) data,col.getMapping(),
								event.isChecked());
					} else {
						FieldValueSetter.setEntityFieldValue((Map<String, Object>) data,col.getId(),event.isChecked());
					}
	            }
	        });
		} else if("Dropdown".equalsIgnoreCase(col.getType())) {
			// The selection is read through a reflective getData call. Only NoSuchMethodException
			// is wrapped in a UIException; other reflection failures propagate from onEvent.
			comp.addEventListener(Events.ON_SELECT,
				     new EventListener<Event>() {
		            public void onEvent(Event event) throws Exception {
		 				try {
		 					// the dropdown component exposes its selected value through getData
		 					Method m = comp.getClass().getMethod("getData");
		 					Object value = m.invoke(comp);
		 					if (!StringUtils.isBlank(col.getMapping())) {
								FieldValueSetter.setEntityFieldValue((Map<String, Object>) data,col.getMapping(),
										value);
							} else {
								FieldValueSetter.setEntityFieldValue((Map<String, Object>) data,col.getId(),value);
							}
		 					
		 				} catch (NoSuchMethodException e) {
							throw new UIException("000005","can not register event 'onChange' to component "+comp.toString()+"when render "+comp.toString(),e);
		 				}
		            }
		        }
		    
			);
		} else {
		
			// Default path for all other types: the value is read on change through getValue.
			comp.addEventListener(Events.ON_CHANGE,
				     new DeferrableEventListener<InputEvent>() {
		            public void onEvent(InputEvent event) throws Exception {
			 				try {
			 					Method m = comp.getClass().getMethod(METHOD_GET_VALUE);
			 					Object value = m.invoke(comp);
			 					// Date values are stored as DateTime. Calendar months are
			 					// zero-based, so March (MONTH 2) becomes 3.
			 					if(value instanceof Date) {
			 						Calendar cal = Calendar.getInstance();
			 						cal.setTime((Date) value); 
			 						value = new DateTime(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH)+1,cal.get(Calendar.DAY_OF_MONTH),cal.get(Calendar.HOUR_OF_DAY),cal.get(Calendar.MINUTE),cal.get(Calendar.SECOND),cal.get(Calendar.MILLISECOND) );
			 					}
			 					if (!StringUtils.isBlank(col.getMapping())) {
			 						
									FieldValueSetter.setEntityFieldValue((Map<String, Object>) data,col.getMapping(),
											value);
								} else {
									FieldValueSetter.setEntityFieldValue((Map<String, Object>) data,col.getId(),value);
								}
			 					// The event is posted only after the entity is updated, so grid
			 					// listeners see the new value.
			 					CbxGridChangeEvent evt = new CbxGridChangeEvent("onCbxGridChange",col.getGrid(),col,comp, value,(DynamicEntity)data);
			 					
			 					Events.postEvent(col.getGrid(), evt);
			 					
			 				} catch (NoSuchMethodException e) {
								throw new UIException("000012","can not register event 'onChange' to component "+comp.toString()+"when render "+comp.toString(),e);
			 				}catch (ItemOutOfRange e) {
			 					if(comp instanceof CbxDatebox){
			 						((CbxDatebox)comp).setValue(null);
			 					}
			 					String fieldId = col.getId();
			 					// The grid is taken as the column's grandparent, and the form
			 					// definition comes from the main panel's "$composer" attribute.
			 					String gridId = ((BaseGrid)col.getParent().getParent()).getId();
			 					BaseFormComposer composer =  ((BaseFormComposer)MainWin.getCurrent().getMainPanel().getAttribute("$composer"));
			 					String label = CbxUiUtils.getFieldLabel(fieldId, gridId, composer.getFormDef());
			 					e.setFieldId(label);
			 					throw e;
			 				}
		            }
		        }
		    
			);
		}
	}

	/**
	 * The cell's parent must be a Row, and the grid's "composer" attribute must be a
	 * GenericComposer or null.
	 */
	protected void renderLabel(Cell cell, BaseColumn col, Object data, String renderer) {
		BaseGrid grid = (BaseGrid)((Row)cell.getParent()).getGrid();
		GenericComposer composer =  ((GenericComposer)grid.getAttribute("composer"));
		Object value = this.getFieldValue(col, data);
		CbxLabel label = new CbxLabel(value, col.getFormat(),
				renderer,composer,col.getComboKey(),col.getStore());
		// The max length is applied only when the column defines one.
		if(col.getMaxlength()!=null){
			label.setMaxlength(col.getMaxlength());
		}
		cell.appendChild(label);
	}
	
	/**
	 * Returns null here; subclasses can override it.
	 */
	public Object dataFilterRule(Object fieldValue) {
		return null;
	}
}
