/*
 * Tests AbstractCellRenderer's label rendering, status naming and save listeners through an empty
 * anonymous subclass. A mocked ZK execution is installed as current so that events posted by the
 * code under test are handed straight to fire, which calls the target's listeners on the same
 * thread; assertions can therefore check the entity right after firing. Each test builds columns
 * on one shared grid with a single row and cell, writes into one DynamicEntity, and fires ZK
 * events by hand to simulate user input.
 */
package com.core.cbx.ui.zk.cul.grid.renderer;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.core.cbx.common.exception.ItemOutOfRange;
import com.core.cbx.data.entity.DynamicEntity;
import com.core.cbx.ui.exception.UIException;
import com.core.cbx.ui.zk.component.MainWin;
import com.core.cbx.ui.zk.composer.BaseFormComposer;
import com.core.cbx.ui.zk.cul.*;
import com.core.cbx.ui.zk.cul.grid.*;

import java.util.*;

import org.junit.*;
import org.mockito.stubbing.Answer;
import org.zkoss.util.media.*;
import org.zkoss.zk.ui.*;
import org.zkoss.zk.ui.event.*;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.sys.*;
import org.zkoss.zul.*;

public class AbstractCellRendererTest {

	/**
	 * render is left empty because only the inherited helpers are under test.
	 */
	private final AbstractCellRenderer renderer = new AbstractCellRenderer() {
		@Override
		public void render(Cell cell, BaseColumn col, Object data) {
		}
	};
	/**
	 * Deep stubs let a chained call such as getDesktop().getFirstPage().getFirstRoot() be stubbed
	 * in a single statement.
	 */
	private final Execution exec = mock(Execution.class,
			withSettings().extraInterfaces(ExecutionCtrl.class).defaultAnswer(RETURNS_DEEP_STUBS));
	private final BaseGrid grid = new BaseGrid();
	private final Cell cell = new Cell();
	private final DynamicEntity entity = new DynamicEntity("Order");

	@Before
	public void setUp() {
		grid.appendChild(new Columns());
		grid.appendChild(new Rows());
		grid.getRows().appendChild(new Row());
		grid.getRows().getFirstChild().appendChild(cell);
		// posted events are dispatched at once
		Answer<?> dispatch = a -> fire(a.getArgument(a.getArguments().length - 1));
		// The event is the last argument of both postEvent overloads, so one answer serves both of
		// them.
		doAnswer(dispatch).when(exec).postEvent(anyInt(), any(Event.class));
		doAnswer(dispatch).when(exec).postEvent(anyInt(), any(Component.class), any(Event.class));
		// Installed after stubbing, so Executions.getCurrent() in the code under test returns this
		// mock.
		ExecutionsCtrl.setCurrent(exec);
	}

	private BaseColumn column(String id, String type, String mapping) {
		BaseColumn col = new BaseColumn();
		col.setId(id);
		col.setType(type);
		col.setMapping(mapping);
		// Appending to the grid's Columns makes col.getGrid() return this grid.
		grid.getColumns().appendChild(col);
		return col;
	}

	private Object fire(Event event) throws Exception {
		// Runs the listeners on this thread in registration order, and passes any exception they
		// throw on to the caller.
		for (EventListener listener : event.getTarget().getEventListeners(event.getName())) {
			listener.onEvent(event);
		}
		// Returns null so it can serve as a Mockito Answer.
		return null;
	}

	private Label label(BaseColumn col) {
		// Each call appends another label to the same cell, so the newest one is the last child.
		renderer.renderLabel(cell, col, entity, null);
		return (Label) cell.getLastChild();
	}

	@Test
	public void labelShowsFormattedOrStoredValue() {
		entity.put("qty", 1234.5);
		BaseColumn qty = column("qty", "Label", "");
		qty.setFormat("#,##0.00");
		qty.setMaxlength(6);
		// The 1234.5 value with pattern #,##0.00 is expected as 1,234.50, with the column's
		// maximum length copied onto the label.
		assertEquals("1,234.50", label(qty).getValue());
		assertEquals(6, label(qty).getMaxlength());
		entity.put("unit", "kg");
		BaseColumn unit = column("unitName", "Label", "unit");
		unit.setStore(Collections.singletonMap("kg", "Kilogram"));
		// unitName reads unit through its mapping, so kg is replaced by the store text Kilogram.
		assertEquals("Kilogram", label(unit).getValue());
	}

	@Test
	public void statusNameByFieldIdAndModule() {
		// The expected texts come from label resources; lineStatus gets the raw value back.
		assertEquals("Active", renderer.getStatusName("headerDocStatus", "active", entity, grid));
		assertEquals("Draft", renderer.getStatusName("editingStatus", "draft", entity, grid));
		assertEquals("New Order", renderer.getStatusName("status", "new", entity, grid));
		assertEquals("new", renderer.getStatusName("lineStatus", "new", entity, grid));
		// Once the grid's composer reports module invoice, the status is expected raw, so the
		// module takes part in choosing the label.
		grid.setAttribute("composer", when(mock(BaseFormComposer.class).getModule()).thenReturn("invoice").getMock());
		assertEquals("new", renderer.getStatusName("status", "new", entity, grid));
	}

	@Test
	public void checkWritesStateToMappingElseId() throws Exception {
		Checkbox box = new Checkbox();
		renderer.registerSaveEvent(box, column("approved", "Checkbox", "flag"), entity);
		fire(new CheckEvent(Events.ON_CHECK, box, true));
		Radio radio = new Radio();
		// Type RADIO in upper case with a null mapping: the state is expected under the column id
		// urgent.
		renderer.registerSaveEvent(radio, column("urgent", "RADIO", null), entity);
		fire(new CheckEvent(Events.ON_CHECK, radio, false));
		// The order shown is HashMap's iteration order for these two keys.
		assertEquals("{flag=true, urgent=false}", entity.toString());
	}

	@Test
	public void radioGroupWritesCheckedValueOnly() throws Exception {
		Radio a = new Radio();
		a.setValue("A");
		renderer.registerSaveEvent(a, column("grade", "RadioGroup", null), entity);
		fire(new CheckEvent(Events.ON_CHECK, a, true));
		// Unchecking must not overwrite: grade keeps A after the false event.
		fire(new CheckEvent(Events.ON_CHECK, a, false));
		assertEquals("A", entity.get("grade"));
	}

	@Test(expected = UIException.class)
	public void dropdownWritesSelectedValue() throws Exception {
		CbxDropdown unit = new CbxDropdown();
		unit.appendItem("Kilogram").setValue("kg");
		unit.setSelectedIndex(0);
		renderer.registerSaveEvent(unit, column("unit", "Dropdown", null), entity);
		// onSelect on a dropdown stores the selected item's value, kg.
		fire(new Event(Events.ON_SELECT, unit));
		assertEquals("kg", entity.get("unit"));
		// A Cell registered for a dropdown column has no selection; the test passes only if this
		// second fire throws UIException, after the kg assertion has passed.
		renderer.registerSaveEvent(cell, column("size", "dropdown", null), entity);
		fire(new Event(Events.ON_SELECT, cell));
	}

	@Test
	public void uploadStoresMediaUnderColumnId() {
		Media media = mock(Media.class);
		for (String type : new String[] {"Image", "Attach"}) {
			CbxUpload upload = new CbxUpload();
			// Both columns share the mapping file, yet the media is expected under each column id.
			renderer.registerSaveEvent(upload, column(type, type, "file"), entity);
			// onUpload reposts the media, and the mocked execution dispatches it to the save
			// listener at once.
			upload.onUpload(new UploadEvent(Events.ON_UPLOAD, upload, new Media[] {media}));
		}
		assertEquals("{Attach=" + media + ", Image=" + media + "}", entity.toString());
	}

	@Test
	public void changeWritesValueThenPostsGridChange() throws Exception {
		StringBuilder seen = new StringBuilder();
		// Records the event data and the entity size at dispatch, which shows the value was
		// written before the grid change was posted.
		grid.addEventListener("onCbxGridChange", e -> seen.append(e.getData() + "/" + entity.size() + " "));
		Textbox name = new Textbox("Bolt");
		renderer.registerSaveEvent(name, column("name", "Text", "title"), entity);
		// The event carries a null value, so the saved Bolt must come from the textbox itself.
		fire(new InputEvent(Events.ON_CHANGE, name, null, null));
		CbxDatebox date = new CbxDatebox();
		date.setValue(new GregorianCalendar(2026, 0, 5, 8, 30).getTime());
		renderer.registerSaveEvent(date, column("shipDate", "Date", null), entity);
		fire(new InputEvent(Events.ON_CHANGE, date, null, null));
		// The date is reported in DateTime's format, and by then the entity holds two fields.
		assertEquals("Bolt/1 2026-01-05 08:30:00.000/2 ", seen.toString());
	}

	@Test
	public void dateOutOfRangeClearsBoxAndNamesField() throws Exception {
		MainWin win = new MainWin();
		Div panel = new Div();
		panel.setId("mainPanel");
		win.appendChild(panel);
		// Mimics the composer bound to mainPanel, with form definition orderForm.
		panel.setAttribute("$composer", when(mock(BaseFormComposer.class).getFormDef()).thenReturn("orderForm").getMock());
		// Returned as the first root, so MainWin.getCurrent() finds this window.
		when(exec.getDesktop().getFirstPage().getFirstRoot()).thenReturn(win);
		// The grid id items becomes part of the label key orderForm.items.shipDate.
		grid.setId("items");
		CbxDatebox date = new CbxDatebox();
		// Year 10000 is above DateTime's 9999 limit.
		date.setValue(new GregorianCalendar(10000, 0, 1).getTime());
		renderer.registerSaveEvent(date, column("shipDate", "Date", null), entity);
		// The checked ItemOutOfRange escapes fire; the box is expected to be cleared and the
		// message prefixed with the field label Ship Date and a colon.
		Exception e = assertThrows(ItemOutOfRange.class, () -> fire(new InputEvent(Events.ON_CHANGE, date, null, null)));
		assertNull(date.getValue());
		assertTrue(e.getMessage().startsWith("Ship Date: "));
	}
}
