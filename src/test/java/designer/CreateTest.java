/*
 * Drives the designer's creation paths: the node and edge symbol type tools, attribute creation
 * inside a node, and drops of tree elements. Each case builds a GEF request with an
 * OwnerCreationFactory, asks the target edit part for a command and runs it. It then checks the
 * model and the figures and passes undoRedo the state captured before the command. The viewer, the
 * alphabet and the example nodes come from Fixture.
 */
package designer;

import static org.junit.Assert.*;
import static tools.OwnerRequestConstants.*;

import action.DesignerTransferDropTargetListner;
import editor.OwnerCreationFactory;
import figures.ObjectFigure;
import model.abstractsyntaxlayout.Attribute;
import model.abstractsyntaxlayout.Edge;
import model.abstractsyntaxlayout.EdgeKind;
import model.abstractsyntaxlayout.Node;
import model.abstractsyntaxlayout.NodeKind;

import java.util.Arrays;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.junit.Test;

import parts.graphicals.EdgeEditPart;
import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.LinkType;
import vlspec.abstractsyntax.SymbolRole;
import vlspec.abstractsyntax.SymbolType;

/** What the creation tools and a drop from the tree add. */
public class CreateTest extends Fixture {

	@Test
	public void nodeSymbolType() {
		CreateRequest r = new CreateRequest();
		// Factory argument 0 yields a node symbol type, as the NODE role and kind asserted below
		// show.
		r.setFactory(new OwnerCreationFactory(Node.class, 0));
		r.setLocation(new Point(600, 400));
		r.setSize(new Dimension(80, 50));
		String before = state();
		run(at(r).getCommand(r));
		Node n = (Node) r.getNewObject();
		SymbolType t = n.getSymbolType();
		assertSame(al, t.getAlphabet());
		assertEquals(SymbolRole.NODE, t.getRole());
		assertEquals(NodeKind.NODE_SYMBOL_TYPE, n.getKind());
		assertEquals(1, n.getAnchors().size());
		IFigure f = p(n).getFigure();
		assertEquals(new Rectangle(600, 400, 80, 50), f.getBounds());
		assertEquals(t.getName(), ((ObjectFigure) f).getLabelText());
		undoRedo(before);
	}

	@Test
	public void edgeSymbolType() {
		CreateConnectionRequest r = new CreateConnectionRequest();
		r.setFactory(new OwnerCreationFactory(Node.class, 1));
		// The gesture from ne to na yields no command, so that pair is refused.
		assertNull(connect(r, REQ_BEGIN_LINK, REQ_END_LINK, ne, na));
		r = new CreateConnectionRequest();
		r.setFactory(new OwnerCreationFactory(Node.class, 1));
		String before = state();
		Point p1 = mid(na), p2 = mid(nb);
		run(connect(r, REQ_BEGIN_LINK, REQ_END_LINK, na, nb));
		Node n = (Node) r.getNewObject();
		// The new edge node sits 5 left of and 50 above the midpoint between the two ends'
		// middles; for example, middles at (100,100) and (300,200) give (195,100).
		assertEquals(new Point((p1.x + p2.x) / 2 - 5, (p1.y + p2.y) / 2 - 50),
				new Point(n.getLocation().getX(), n.getLocation().getY()));
		SymbolType t = n.getSymbolType();
		assertEquals(SymbolRole.EDGE, t.getRole());
		assertEquals(NodeKind.EDGE_SYMBOL_TYPE, n.getKind());
		String[] names = { "begin_Link", "end_Link" };
		Node[] ends = { na, nb };
		// The new node's begin link types and its single anchor's source edges share one order:
		// index 0 reaches na and index 1 reaches nb.
		for (int i = 0; i < 2; i++) {
			LinkType l = t.getBeginLinkType().get(i);
			Edge g = n.getAnchors().get(0).getSourceEdge().get(i);
			assertEquals(names[i], l.getName());
			assertSame(ends[i].getSymbolType(), l.getEnd());
			assertSame(al, l.getAlphabet());
			assertEquals(EdgeKind.LINK, g.getKind());
			assertSame(ends[i].getAnchors().get(0), g.getTargetAnchor());
			assertTrue(p(g) instanceof EdgeEditPart);
			assertEquals(names[i], ((Label) p(g.getLink()).getFigure()).getText());
		}
		undoRedo(before);
		// each mouse move asks again; at zoom 2 an edge from A to A still lands above A's middle
		((ScalableFreeformRootEditPart) v.getRootEditPart()).getZoomManager().setZoom(2);
		r = new CreateConnectionRequest();
		r.setFactory(new OwnerCreationFactory(Node.class, 1));
		connect(r, REQ_BEGIN_LINK, REQ_END_LINK, na, na);
		run(r.getTargetEditPart().getCommand(r));
		n = (Node) r.getNewObject();
		// At zoom 2 the expected point is still A's figure centre moved by (-5,-50), so the zoom
		// does not double the offset.
		assertEquals(p(na).getFigure().getBounds().getCenter().translate(-5, -50), new Point(n
				.getLocation().getX(), n.getLocation().getY()));
	}

	/** The new attribute goes before the first whose middle is at or below the mouse, else last. */
	@Test
	public void attributeType() {
		// right of the x label (a label is its own target), at its top and its bottom
		Rectangle l = p(na.getAttributes().get(1)).getFigure().getBounds();
		int right = p(na).getFigure().getBounds().right() - 4;
		Point top = new Point(right, l.y), bottom = new Point(right, l.bottom());
		CreateRequest r = new CreateRequest();
		r.setFactory(new OwnerCreationFactory(Attribute.class, -1));
		r.setLocation(top);
		String before = state();
		run(at(r).getCommand(r));
		Attribute at = (Attribute) r.getNewObject();
		AttributeType t = at.getAttributeType();
		// The new attribute takes index 1 in the node, but its attribute type is appended last to
		// the symbol type's list, whatever its place in the node.
		assertEquals(1, na.getAttributes().indexOf(at));
		assertEquals(a.getAttributeType().size() - 1, a.getAttributeType().indexOf(t));
		assertSame(p(at), p(na).getChildren().get(1));
		assertEquals(t.getName() + ":" + t.getType(), ((Label) p(at).getFigure()).getText());
		undoRedo(before);
		r = new CreateRequest();
		r.setFactory(new OwnerCreationFactory(Attribute.class, -1));
		r.setLocation(bottom);
		run(at(r).getCommand(r));
		// At the label's bottom the label's middle lies above the mouse, so the new attribute goes
		// after it, at index 2.
		assertEquals(2, na.getAttributes().indexOf(r.getNewObject()));
	}

	/** A dragged tree element, dropped at a point; the listener builds its request once. */
	class Drop extends DesignerTransferDropTargetListner {
		final Point pt;

		Drop(Object template, Point pt) {
			super(v);
			TemplateTransfer.getInstance().setTemplate(template);
			this.pt = pt;
		}

		protected Point getDropLocation() {
			return pt;
		}

		EditPart target() {
			// The request is updated first, because the target edit part is looked up from it.
			updateTargetRequest();
			updateTargetEditPart();
			return getTargetEditPart();
		}

		void drop() {
			handleDrop();
		}
	}

	@Test
	public void drop() {
		Point free = new Point(600, 400);
		// Refused drops: a on free space, name on na, and entry on nb get no target edit part.
		assertNull(new Drop(a, free).target());
		assertNull(new Drop(name, mid(na)).target());
		assertNull(new Drop(entry, mid(nb)).target());
		Drop d = new Drop(h, free);
		// h dropped on free space targets the diagram's edit part; the drop adds a node for h at
		// the drop point and selects only that node.
		assertSame(p(c), d.target());
		String before = state();
		d.drop();
		Node n = c.getNode(h);
		assertEquals(free, p(n).getFigure().getBounds().getLocation());
		assertEquals(Arrays.asList(p(n)), v.getSelectedEditParts());
		undoRedo(before);
		d = new Drop(entry, mid(na));
		assertSame(p(na), d.target());
		d.drop();
		assertNotNull(p(na.getAttribute(entry)));
		undoRedo(before);
	}
}
