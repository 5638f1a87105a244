/*
 * Tests drags, deletes, renames and property edits on the diagram of the Fixture's specification.
 * Each test builds a GEF request and asks the part for a command, or drives the SWT text and cell
 * editors as the tools do. It runs the result on the shared command stack through run, then checks
 * the model and the parts looked up again in the viewer's registry. undoRedo compares state() text
 * after undo and after redo, then undoes again, so the next step of a test starts from the same
 * model.
 */
package designer;

import static org.eclipse.gef.RequestConstants.*;
import static org.junit.Assert.*;

import figures.ITextFigure;
import model.abstractsyntaxlayout.Attribute;
import vlspec.abstractsyntax.SymbolRole;

import java.util.Arrays;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.IPropertySource;
import org.junit.Test;

/** Moving, deleting, renaming, properties, undo and redo. */
public class EditTest extends Fixture {

	/** A drag of the part by a delta, or of a handle by a size delta. */
	Rectangle drag(Object model, String type, Point move, Dimension size) {
		GraphicalEditPart part = p(model);
		// A copy, because translate and resize change the rectangle in place.
		Rectangle r = part.getFigure().getBounds().getCopy();
		ChangeBoundsRequest q = new ChangeBoundsRequest(type);
		q.setEditParts(part);
		q.setMoveDelta(move);
		q.setSizeDelta(size);
		// With the south-east handle the top-left corner stays put, so the expected bounds are the
		// old ones moved by move and grown by size.
		q.setResizeDirection(PositionConstants.SOUTH_EAST);
		run(part.getCommand(q));
		// The part is looked up again after the command and the layout, and its figure's bounds
		// are compared.
		assertEquals(r.translate(move).resize(size), p(model).getFigure().getBounds());
		// r now holds the bounds after the drag, since the assertion above changed it in place.
		return r;
	}

	@Test
	public void moveAndResize() {
		String before = state();
		// na starts at (20, 20); moved by (30, 10) it lands at (50, 30).
		drag(na, REQ_MOVE, new Point(30, 10), new Dimension());
		assertEquals(50, na.getLocation().getX());
		assertEquals(30, na.getLocation().getY());
		undoRedo(before);
		// The resize has no move, so nb's model size must equal the grown figure's width and
		// height.
		Rectangle r = drag(nb, REQ_RESIZE, new Point(), new Dimension(20, 10));
		assertEquals(r.width, nb.getDimension().getWidth());
		assertEquals(r.height, nb.getDimension().getHeight());
		undoRedo(before);
	}

	@Test
	public void moveLinkLabel() {
		String before = state();
		// The expected location equals the delta, so the link label starts at offset (0, 0).
		drag(ea.getLink(), REQ_MOVE, new Point(7, 3), new Dimension());
		assertEquals(7, ea.getLink().getLocation().getX());
		assertEquals(3, ea.getLink().getLocation().getY());
		undoRedo(before);
	}

	void delete(Object model) {
		GroupRequest r = new GroupRequest(REQ_DELETE);
		r.setEditParts(p(model));
		run(p(model).getCommand(r));
		// A deleted model object has no part left in the registry.
		assertNull(p(model));
	}

	@Test
	public void delete() {
		String before = state();
		// Deleting A's node removes type A and its link type toA, clears S's super and drops gen,
		// con and ea, but keeps eb.
		delete(na);
		assertFalse(al.getSymbolType().contains(a) || al.getLinkType().contains(toA));
		assertNull(s.getSuper());
		assertEquals(Arrays.asList(toB), e.getBeginLinkType());
		assertTrue(p(gen) == null && p(con) == null && p(ea) == null && p(eb) != null);
		undoRedo(before);
		// Deleting the node of edge symbol type E removes E and both of its link types.
		delete(ne);
		assertFalse(al.getSymbolType().contains(e));
		assertTrue(al.getLinkType().isEmpty() && a.getEndLinkType().isEmpty());
		assertTrue(p(ea) == null && p(eb) == null && p(con) != null);
		undoRedo(before);
		// Deleting the first attribute's part removes its type, name, from A and leaves x and
		// entry in order.
		delete(na.getAttributes().get(0));
		assertEquals(Arrays.asList(x, entry), a.getAttributeType());
		undoRedo(before);
		delete(gen);
		assertNull(s.getSuper());
		assertTrue(a.getSub().isEmpty());
		undoRedo(before);
		delete(con);
		assertNull(con.getSourceAnchor());
		undoRedo(before);
		// An attribute with no attribute type can still be deleted; it is the last step, so there
		// is no undo.
		Attribute none = F.createAttribute();
		na.getAttributes().add(none);
		delete(none);
	}

	/** Direct edit as the selection tool starts it: the text typed, then Enter. */
	String type(Object model, String text) {
		GraphicalEditPart part = p(model);
		// The request opens a Text child on the viewer's control, which the loop below finds.
		part.performRequest(new DirectEditRequest());
		for (Control t : ((Composite) v.getControl()).getChildren())
			if (t instanceof Text) {
				((Text) t).setText(text);
				// DefaultSelection is the event that Enter sends, and it commits the typed text.
				t.notifyListeners(SWT.DefaultSelection, new Event());
			}
		layout();
		return ((ITextFigure) part.getFigure()).getLabel().getText();
	}

	@Test
	public void rename() {
		// An empty name and "B", the name of another symbol type, are refused, so the label stays
		// "A".
		assertEquals("A", type(na, ""));
		assertEquals("A", type(na, "B"));
		assertEquals("A2", type(na, "A2"));
		assertEquals("A2", a.getName());
		Attribute n = na.getAttributes().get(0);
		// An attribute label reads name:type; "x" is refused, and "B" is taken even though a
		// symbol type is named B.
		assertEquals("name:String", type(n, "x"));
		assertEquals("B:String", type(n, "B"));
		assertEquals("ab", type(ea.getLink(), "ab"));
		assertEquals("ab", toA.getName());
		assertNull(p(na.getAttributes().get(1)).getEditPolicy(EditPolicy.DIRECT_EDIT_ROLE));
		// Only the three accepted renames are undone: the link, the attribute and A.
		undo();
		undo();
		undo();
		assertEquals(Arrays.asList("A", "name", "toA"), Arrays.asList(a.getName(), name.getName(), toA
				.getName()));
		assertEquals("toA", ((ITextFigure) p(ea.getLink()).getFigure()).getLabel().getText());
		// an attribute may have no attribute type: nothing to edit in place
		Attribute none = F.createAttribute();
		na.getAttributes().add(none);
		assertEquals("", type(none, "z"));
	}

	@Test
	public void properties() {
		// Row 0 is the name and row 2 is the container flag as a choice index; index 0 clears it
		// here, and index 1 sets it in ViewTest.
		assertFalse(edit(p(na), 0, "B"));
		assertTrue(edit(p(na), 0, "A"));
		assertTrue(edit(p(na), 0, "A2"));
		assertEquals("A2", ((ITextFigure) p(na).getFigure()).getLabelText());
		assertFalse(edit(p(na), 1, SymbolRole.EDGE));
		assertTrue(edit(p(na), 2, 0));
		assertFalse(a.isContainerNode());
		Attribute n = na.getAttributes().get(0);
		assertFalse(edit(p(n), 0, "x"));
		assertTrue(edit(p(n), 1, "int"));
		assertEquals("name:int", ((ITextFigure) p(n).getFigure()).getLabel().getText());
		assertFalse(edit(p(na.getAttributes().get(1)), 0, "z"));
		assertFalse(edit(p(na.getAttributes().get(1)), 1, "long"));
		assertFalse(edit(p(ea.getLink()), 0, "toB"));
		assertFalse(edit(p(ea.getLink()), 1, "B"));
		// The begin and end of the edge's link type show the renamed A2.
		IPropertySource ps = (IPropertySource) p(ea).getAdapter(IPropertySource.class);
		assertEquals(Arrays.asList("E", "A2"), Arrays.asList(ps.getPropertyValue("begin"), ps
				.getPropertyValue("end")));
		Attribute none = F.createAttribute();
		na.getAttributes().add(none);
		assertNull(p(none).getAdapter(IPropertySource.class));
	}
}
