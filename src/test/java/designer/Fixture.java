package designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import designer.viewers.DScrollingGraphicalViewer;
import model.LayoutContainer;
import model.abstractsyntaxlayout.AbstractsyntaxlayoutFactory;
import model.abstractsyntaxlayout.Attribute;
import model.abstractsyntaxlayout.Container;
import model.abstractsyntaxlayout.Edge;
import model.abstractsyntaxlayout.EdgeKind;
import model.abstractsyntaxlayout.Location;
import model.abstractsyntaxlayout.Node;
import model.abstractsyntaxlayout.NodeKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.junit.After;

import parts.graphicals.EditPartsFactory;
import vlspec.VLSpec;
import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.LinkType;
import vlspec.abstractsyntax.SymbolRole;
import vlspec.abstractsyntax.SymbolType;

/**
 * A specification shown in the program's viewer: container node type A (attributes name and x
 * shown, entry not), B, S sub of A, edge symbol type E from A to B, H sub of B not shown; a
 * containment from A to B.
 */
public abstract class Fixture {
	static final AbstractsyntaxlayoutFactory F = AbstractsyntaxlayoutFactory.eINSTANCE;
	final Shell shell = new Shell(Display.getDefault());
	final DScrollingGraphicalViewer v = new DScrollingGraphicalViewer() {
		/** Scrolling to a part asks the platform's adapter manager: only in the workbench. */
		public void reveal(EditPart part) {
		}
	};
	final EditDomain domain = new EditDomain();
	final CommandStack cs = domain.getCommandStack();
	final Alphabet al = new Alphabet();
	final LayoutContainer lc = new LayoutContainer();
	final Container c = F.createContainer();
	final SymbolType a = st("A"), b = st("B"), s = st("S"), e = st("E"), h = st("H");
	final AttributeType name = at("name"), x = at("x"), entry = at("entry");
	final LinkType toA = lt("toA", a), toB = lt("toB", b);
	final Node na = node(a, 20, 20), nb = node(b, 400, 20), ns = node(s, 20, 300), ne = node(e, 200, 160);
	final Edge gen = edge(ns, na, EdgeKind.GEN), con = edge(na, nb, EdgeKind.CONTAIN),
			ea = edge(ne, na, EdgeKind.LINK), eb = edge(ne, nb, EdgeKind.LINK);

	Fixture() {
		VLSpec spec = new VLSpec();
		spec.setAlphabet(al);
		lc.setVlspec(spec);
		lc.setAbstractSyntaxContainer(c);
		a.setContainerNode(true);
		s.setSuper(a);
		h.setSuper(b);
		e.setRole(SymbolRole.EDGE);
		ne.setKind(NodeKind.EDGE_SYMBOL_TYPE);
		link(ea, toA);
		link(eb, toB);
		for (AttributeType t : new AttributeType[] { name, x }) {
			Attribute at = F.createAttribute();
			at.setAttributeType(t);
			na.getAttributes().add(at);
		}
		shell.setSize(800, 600);
		shell.setLayout(new FillLayout());
		domain.addViewer(v);
		v.createControl(shell);
		v.setRootEditPart(new ScalableFreeformRootEditPart());
		v.setEditPartFactory(new EditPartsFactory());
		v.setContents(c);
		shell.open();
		layout();
	}

	@After
	public void close() {
		shell.dispose();
	}

	private SymbolType st(String n) {
		SymbolType t = new SymbolType();
		t.setName(n);
		al.getSymbolType().add(t);
		return t;
	}

	private AttributeType at(String n) {
		AttributeType t = new AttributeType();
		t.setName(n);
		t.setType("String");
		a.getAttributeType().add(t);
		return t;
	}

	private LinkType lt(String n, SymbolType end) {
		LinkType t = new LinkType();
		t.setName(n);
		t.setBegin(e);
		t.setEnd(end);
		al.getLinkType().add(t);
		return t;
	}

	private Node node(SymbolType t, int px, int py) {
		Node n = F.createNode();
		n.setSymbolType(t);
		n.setLocation(new Location(px, py));
		n.getAnchors().add(F.createAnchor());
		c.getNodes().add(n);
		return n;
	}

	private Edge edge(Node from, Node to, EdgeKind k) {
		Edge g = F.createEdge();
		g.setKind(k);
		g.setSourceAnchor(from.getAnchors().get(0));
		g.setTargetAnchor(to.getAnchors().get(0));
		return g;
	}

	private void link(Edge g, LinkType t) {
		model.abstractsyntaxlayout.Link l = F.createLink();
		l.setLinkType(t);
		g.setLink(l);
	}

	/** Validates and paints the diagram. */
	void layout() {
		v.flush();
		((FigureCanvas) v.getControl()).getLightweightSystem().getUpdateManager().performUpdate();
	}

	/** The part of a model object; null if the diagram does not show it. */
	GraphicalEditPart p(Object model) {
		return (GraphicalEditPart) v.getEditPartRegistry().get(model);
	}

	/** The centre of a part's figure, absolute. */
	Point mid(Object model) {
		IFigure f = p(model).getFigure();
		Point pt = f.getBounds().getCenter();
		f.translateToAbsolute(pt);
		return pt;
	}

	/** The target a tool finds for the request at its location. */
	EditPart at(final Request r) {
		return v.findObjectAtExcluding(((DropRequest) r).getLocation(), Collections.EMPTY_SET,
				ep -> ep.getTargetEditPart(r) != null).getTargetEditPart(r);
	}

	/** Runs the command on the stack as the tools do. */
	void run(Command cmd) {
		assertTrue(cmd.canExecute());
		cs.execute(cmd);
		layout();
	}

	void undo() {
		cs.undo();
		layout();
	}

	/** The model and the parts that show it, as text. */
	String state() {
		List<Object> l = new ArrayList<Object>();
		for (SymbolType t : al.getSymbolType())
			Collections.addAll(l, t, t.getName(), t.getSuper(), t.getSub(), t.getAttributeType(),
					t.getBeginLinkType(), t.getEndLinkType());
		for (LinkType t : al.getLinkType())
			Collections.addAll(l, t, t.getName(), t.getBegin(), t.getEnd());
		for (Node n : c.getNodes()) {
			Collections.addAll(l, p(n), n.getLocation().getX(), n.getLocation().getY(), n
					.getDimension().getWidth(), n.getDimension().getHeight(), n.getAnchors(), p(n)
					.getChildren());
			for (Edge g : n.getAnchors().get(0).getSourceEdge())
				Collections.addAll(l, p(g), g.getTargetAnchor(), p(g).getChildren());
		}
		return l.toString();
	}

	/** Undo of the last command gives back the state before, redo the state after it. */
	void undoRedo(String before) {
		String after = state();
		undo();
		assertEquals(before, state());
		cs.redo();
		layout();
		assertEquals(after, state());
		undo();
	}

	/**
	 * Edits a row of a part's properties as the property sheet does: through the row's cell
	 * editor and its validator; false if the row has no editor or refuses the value.
	 */
	boolean edit(EditPart part, int row, Object value) {
		IPropertySource ps = (IPropertySource) part.getAdapter(IPropertySource.class);
		IPropertyDescriptor d = ps.getPropertyDescriptors()[row];
		CellEditor ed = d.createPropertyEditor(shell);
		if (ed == null)
			return false;
		ed.setValue(value);
		if (!ed.isValueValid())
			return false;
		ps.setPropertyValue(d.getId(), ed.getValue());
		layout();
		return true;
	}

	/**
	 * The two clicks of a connection tool from one node to another: the start command stored in
	 * the request, then the command the target completes; null if either part refuses.
	 */
	Command connect(CreateConnectionRequest r, String start, String end, Node from, Node to) {
		r.setType(start);
		r.setLocation(mid(from));
		EditPart src = at(r);
		r.setTargetEditPart(src);
		if (src == null || src.getCommand(r) == null)
			return null;
		r.setSourceEditPart(src);
		r.setType(end);
		r.setLocation(mid(to));
		EditPart t = at(r);
		r.setTargetEditPart(t);
		return t.getCommand(r);
	}
}
