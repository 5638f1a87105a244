/*
 * Tests the palette's generalize and containment tools, reconnecting the S-A generalisation, and
 * ConstraintsChecker's rules. tool builds a connection request with an OwnerCreationFactory and
 * passes it through Fixture.connect; a null command means that a part refused one of the two
 * clicks. drawn confirms that a new or moved edge is shown between the right parts. Accepted
 * commands go through run and undoRedo, so each case starts from the fixture's model.
 */
package designer;

import static org.eclipse.gef.RequestConstants.*;
import static org.junit.Assert.*;

import editor.OwnerCreationFactory;
import model.ConstraintsChecker;
import model.abstractsyntaxlayout.Anchor;
import model.abstractsyntaxlayout.Edge;
import model.abstractsyntaxlayout.EdgeKind;
import model.abstractsyntaxlayout.Node;

import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.junit.Test;

import vlspec.layout.CompartmentFigure;
import vlspec.layout.Constraint;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.ShapeState;
import vlspec.rules.Symbol;

/** Generalisation, containment, reconnection and the checker's rules. */
public class RelationTest extends Fixture {

	/** The palette's generalize (1) or containement (2) request, from one node to another. */
	CreateConnectionRequest r;

	/**
	 * The request is kept in r, so that a test can read the object the factory created.
	 */
	Command tool(int kind, Node from, Node to) {
		r = new CreateConnectionRequest();
		r.setFactory(new OwnerCreationFactory(Edge.class, kind));
		return connect(r, REQ_CONNECTION_START, REQ_CONNECTION_END, from, to);
	}

	/** The edge drawn between the parts of the two nodes, or null. */
	Edge drawn(Node from, Node to) {
		Anchor t = to.getAnchors().get(0);
		// Only the first anchor is searched, because each Fixture node gets exactly one.
		for (Edge g : from.getAnchors().get(0).getSourceEdge()) {
			ConnectionEditPart part = (ConnectionEditPart) p(g);
			Connection f = (Connection) part.getFigure();
			// The model anchors, the connection part's ends and the figure's source anchor owner
			// must all point at the two nodes.
			if (g.getTargetAnchor() == t && part.getSource() == p(from) && part.getTarget() == p(to)
					&& f.getSourceAnchor().getOwner() == p(from).getFigure())
				return g;
		}
		return null;
	}

	@Test
	public void generalisation() {
		// A generalisation to or from the node of edge symbol type E is refused in both
		// directions.
		assertNull(tool(1, nb, ne));
		assertNull(tool(1, ne, nb));
		// S already has the super A, so S under B is refused; A under its own sub S is refused
		// too.
		assertNull(tool(1, ns, nb));
		assertNull(tool(1, na, ns));
		String before = state();
		// B under A: B gets the super A, and A's subs become S and then B.
		run(tool(1, nb, na));
		Edge g = drawn(nb, na);
		assertSame(r.getNewObject(), g);
		assertEquals(EdgeKind.GEN, g.getKind());
		assertSame(a, b.getSuper());
		assertEquals(Arrays.asList(s, b), a.getSub());
		undoRedo(before);
	}

	@Test
	public void containment() {
		// B to A is refused, while A, the container node type, may contain S.
		assertNull(tool(2, nb, na));
		String before = state();
		run(tool(2, na, ns));
		Edge g = drawn(na, ns);
		assertEquals(EdgeKind.CONTAIN, g.getKind());
		assertEquals(ColorConstants.blue, p(g).getFigure().getForegroundColor());
		undoRedo(before);
	}

	/** Drags an end of the S-A generalisation onto a node. */
	Command drag(String end, Node to) {
		ReconnectRequest q = new ReconnectRequest(end);
		// The part of gen is dragged; the end given decides whether S or A is replaced.
		q.setConnectionEditPart((ConnectionEditPart) p(gen));
		q.setTargetEditPart(p(to));
		q.setLocation(mid(to));
		return p(to).getCommand(q);
	}

	@Test
	public void reconnect() {
		// Moving the target onto A, where it already is, onto E, or moving the source onto A
		// itself, is refused.
		assertNull(drag(REQ_RECONNECT_TARGET, na));
		assertNull(drag(REQ_RECONNECT_TARGET, ne));
		assertNull(drag(REQ_RECONNECT_SOURCE, na));
		String before = state();
		// The target moves to B: S moves under B after H, and A is left with no subs.
		run(drag(REQ_RECONNECT_TARGET, nb));
		assertSame(gen, drawn(ns, nb));
		assertSame(b, s.getSuper());
		assertEquals(Arrays.asList(h, s), b.getSub());
		assertTrue(a.getSub().isEmpty());
		undoRedo(before);
		// The source moves to B: B goes under A and S loses its super.
		run(drag(REQ_RECONNECT_SOURCE, nb));
		assertSame(gen, drawn(nb, na));
		assertSame(a, b.getSuper());
		assertNull(s.getSuper());
		undoRedo(before);
		// Once a Symbol of B, and then of S, exists, the reconnection still returns a command, but
		// it can't execute.
		new Symbol(b);
		assertFalse(drag(REQ_RECONNECT_SOURCE, nb).canExecute());
		new Symbol(s);
		assertFalse(drag(REQ_RECONNECT_TARGET, nb).canExecute());
	}

	/** The layout constraints on the link types of S's super A, and the symbols of the types. */
	@Test
	public void constraintsChecker() {
		ConstraintsChecker k = new ConstraintsChecker();
		CompartmentFigure second = new CompartmentFigure(s, ShapeState.SECONDARY);
		CompartmentFigure primary = new CompartmentFigure(s, ShapeState.PRIMARY);
		vlspec.layout.Anchor other = new vlspec.layout.Anchor(new CompartmentFigure(b,
				ShapeState.PRIMARY));
		// The constraint on toA is an anchor on B's primary figure that begins at S's secondary
		// figure.
		other.getBeginConnection().add(second);
		List<Constraint> l = toA.getConstraint();
		l.add(other);
		// Respecialisation of S is allowed until S's primary figure is also at the constraint's
		// end.
		assertTrue(k.isRespeciolisationAllowed(s));
		other.getEndConnection().add(primary);
		assertFalse(k.isRespeciolisationAllowed(s));
		assertTrue(k.isReGeneralisationAllowed(s));
		// An anchor directly on S's figure, or a containment between S's figures, also blocks
		// respecialisation.
		l.set(0, new vlspec.layout.Anchor(second));
		assertFalse(k.isRespeciolisationAllowed(s));
		l.set(0, new ContainmentConstraint(primary, second));
		assertFalse(k.isRespeciolisationAllowed(s));
		l.clear();
		Symbol ss = new Symbol(s);
		assertFalse(k.isReGeneralisationAllowed(a));
		// The list is built before getSymbols runs, so the Symbol of A made here already exists;
		// A's symbols come before those of its sub S.
		assertEquals(Arrays.asList(new Symbol(a), ss), k.getSymbols(a));
	}
}
