/*
 * Tests the show requests on node parts, property edits through the tree viewer's parts, and the
 * selection kept in step between the tree and the diagram. A show request is known only by its
 * type string; a part that understands one returns a command that adds hidden nodes and edges
 * through the shared stack. tree() adds a second viewer on the same edit domain, so its edits go
 * onto the same stack.
 */
package designer;

import static org.junit.Assert.*;

import designer.parts.SpecTreeEditPart;
import designer.viewers.DSelectionSynchronizer;
import designer.viewers.DTreeViewer;
import model.abstractsyntaxlayout.Edge;
import model.abstractsyntaxlayout.EdgeKind;
import model.abstractsyntaxlayout.Node;

import java.util.Arrays;
import java.util.Collections;

import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.TreeEditPart;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

/** The show actions, the tree's properties and the selection in step. */
public class ViewTest extends Fixture {

	@Test
	public void show() {
		Request sub = new Request("show sub type relation"), sup = new Request(
				"show super type relation"), as = new Request("show association");
		// B has the hidden sub H, S has the super A, and A is the end of link type toA.
		assertTrue(p(nb).understandsRequest(sub) && p(ns).understandsRequest(sup)
				&& p(na).understandsRequest(as));
		assertFalse(p(ns).understandsRequest(sub) || p(nb).understandsRequest(sup)
				|| p(ns).understandsRequest(as));
		// S's super A is already shown, so the command can't execute.
		assertFalse(p(ns).getCommand(sup).canExecute());
		String before = state();
		// H gets a node with a generalisation edge to B's anchor.
		run(p(nb).getCommand(sub));
		Edge g = c.getNode(h).getAnchors().get(0).getSourceEdge().get(0);
		assertEquals(EdgeKind.GEN, g.getKind());
		assertSame(nb.getAnchors().get(0), g.getTargetAnchor());
		assertNotNull(p(g));
		undoRedo(before);
		// E's node and its edges are taken out of the diagram, so the association can be shown
		// anew.
		for (Edge l : new Edge[] { ea, eb }) {
			l.setSourceAnchor(null);
			l.setTargetAnchor(null);
		}
		c.getNodes().remove(ne);
		before = state();
		// A new node of E gets exactly one edge to A, labelled with link type toA.
		run(p(na).getCommand(as));
		Node n = c.getNode(e);
		g = n.getAnchors().get(0).getSourceEdge().get(0);
		assertSame(na.getAnchors().get(0), g.getTargetAnchor());
		assertEquals(Arrays.asList(g), n.getAnchors().get(0).getSourceEdge());
		assertEquals("toA", ((Label) p(g.getLink()).getFigure()).getText());
		undoRedo(before);
	}

	DTreeViewer tree() {
		DTreeViewer t = new DTreeViewer(lc);
		domain.addViewer(t);
		t.createControl(shell);
		t.setContents(new SpecTreeEditPart(al));
		return t;
	}

	@Test
	public void treeProperties() {
		DTreeViewer t = tree();
		EditPart part = (EditPart) t.getEditPartRegistry().get(entry);
		// Row 1 of an attribute type is its type; the tree item shows entry:int, although entry
		// has no part in the diagram.
		assertTrue(edit(part, 1, "int"));
		assertEquals("entry:int", ((TreeItem) ((TreeEditPart) part).getWidget()).getText());
		assertFalse(edit((EditPart) t.getEditPartRegistry().get(x), 0, "z"));
		assertFalse(edit((EditPart) t.getEditPartRegistry().get(toA), 0, "B"));
		// Choice index 1 sets B as a container node type.
		assertTrue(edit((EditPart) t.getEditPartRegistry().get(b), 2, 1));
		assertTrue(b.isContainerNode());
	}

	@Test
	public void selection() {
		DTreeViewer t = tree();
		DSelectionSynchronizer s = new DSelectionSynchronizer();
		s.addViewer(v);
		s.addViewer(t);
		v.select(p(na));
		assertEquals(a, ((EditPart) t.getSelectedEditParts().get(0)).getModel());
		// Link type toA in the tree selects edge ea in the diagram.
		t.select((EditPart) t.getEditPartRegistry().get(toA));
		assertEquals(Arrays.asList(p(ea)), v.getSelectedEditParts());
		t.select((EditPart) t.getEditPartRegistry().get(name));
		assertEquals(Arrays.asList(p(na.getAttributes().get(0))), v.getSelectedEditParts());
		// H has no diagram part, so the diagram selection is empty.
		t.select((EditPart) t.getEditPartRegistry().get(h));
		assertEquals(Collections.EMPTY_LIST, v.getSelectedEditParts());
	}
}
