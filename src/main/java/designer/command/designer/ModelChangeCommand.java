package designer.command.designer;

import java.util.ArrayList;
import java.util.List;

import model.abstractsyntaxlayout.AbstractsyntaxlayoutFactory;
import model.abstractsyntaxlayout.Anchor;
import model.abstractsyntaxlayout.Dimension;
import model.abstractsyntaxlayout.Edge;
import model.abstractsyntaxlayout.EdgeKind;
import model.abstractsyntaxlayout.Link;
import model.abstractsyntaxlayout.Location;
import model.abstractsyntaxlayout.Node;
import model.abstractsyntaxlayout.NodeKind;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

import vlspec.ModelElement;
import vlspec.abstractsyntax.LinkType;
import vlspec.abstractsyntax.SymbolRole;
import vlspec.abstractsyntax.SymbolType;

/**
 * A command that records each change of the model with its inverse: undo runs the inverses
 * backwards, redo replays the changes on the same objects.
 */
public abstract class ModelChangeCommand extends Command {

	private final List<Runnable[]> changes = new ArrayList<Runnable[]>();

	protected ModelChangeCommand(String label) {
		super(label);
	}

	/** Makes the changes through {@link #change} and the helpers below. */
	protected abstract void run();

	public void execute() {
		changes.clear();
		run();
	}

	public void undo() {
		for (int i = changes.size(); i-- > 0;)
			changes.get(i)[1].run();
	}

	public void redo() {
		for (Runnable[] c : changes)
			c[0].run();
	}

	/** Runs the change and records it with its inverse. */
	protected void change(Runnable change, Runnable inverse) {
		change.run();
		changes.add(new Runnable[] { change, inverse });
	}

	/** Inserts o at the index; -1 or out of range: at the end. */
	protected <T> void add(final EList<T> list, int index, final T o) {
		final int i = index < 0 || index > list.size() ? list.size() : index;
		change(() -> list.add(i, o), () -> list.remove(o));
	}

	protected <T> void remove(final EList<T> list, final T o) {
		final int i = list.indexOf(o);
		change(() -> list.remove(o), () -> list.add(i, o));
	}

	/** Joins the edge to the anchors, null detaches; undo puts it back in place. */
	protected void connect(final Edge e, final Anchor s, final Anchor t) {
		final Anchor os = e.getSourceAnchor(), ot = e.getTargetAnchor();
		final int i = os == null ? 0 : os.getSourceEdge().indexOf(e);
		final int j = ot == null ? 0 : ot.getTargetEdge().indexOf(e);
		change(() -> {
			if (s != os)
				e.setSourceAnchor(s);
			if (t != ot)
				e.setTargetAnchor(t);
		}, () -> {
			if (s != os) {
				e.setSourceAnchor(os);
				if (os != null)
					os.getSourceEdge().move(i, e);
			}
			if (t != ot) {
				e.setTargetAnchor(ot);
				if (ot != null)
					ot.getTargetEdge().move(j, e);
			}
		});
	}

	/** Sets the super type; undo puts the sub back in place among the old super's subs. */
	protected void setSuper(final SymbolType sub, final SymbolType sup) {
		final SymbolType old = sub.getSuper();
		final int i = old == null ? 0 : old.getSub().indexOf(sub);
		change(() -> sub.setSuper(sup), () -> {
			sub.setSuper(old);
			if (old != null)
				old.getSub().move(i, sub);
		});
	}

	/** Sets begin and end of the link type; undo puts it back in place in the old ends' lists. */
	protected void setEnds(final LinkType t, final SymbolType b, final SymbolType e) {
		final SymbolType ob = t.getBegin(), oe = t.getEnd();
		final int i = ob == null ? 0 : ob.getBeginLinkType().indexOf(t);
		final int j = oe == null ? 0 : oe.getEndLinkType().indexOf(t);
		change(() -> {
			t.setBegin(b);
			t.setEnd(e);
		}, () -> {
			t.setBegin(ob);
			t.setEnd(oe);
			if (ob != null)
				ob.getBeginLinkType().move(i, t);
			if (oe != null)
				oe.getEndLinkType().move(j, t);
		});
	}

	/** The prefix with the first number that names no element of the lists. */
	protected static String newName(String prefix, List<?>... lists) {
		for (int n = 1;; n++) {
			boolean used = false;
			for (List<?> l : lists)
				for (Object o : l)
					used |= (prefix + n).equals(((ModelElement) o).getName());
			if (!used)
				return prefix + n;
		}
	}

	/** Gives the node the kind of its symbol type's role, and an anchor if it has none. */
	protected static void prepare(Node n) {
		if (n.getSymbolType().getRole() == SymbolRole.EDGE)
			n.setKind(NodeKind.EDGE_SYMBOL_TYPE);
		if (n.getAnchors().isEmpty())
			n.getAnchors().add(AbstractsyntaxlayoutFactory.eINSTANCE.createAnchor());
	}

	protected static void place(Node n, Rectangle r) {
		n.setLocation(new Location(r.x, r.y));
		n.setDimension(new Dimension(r.width, r.height));
	}

	/** A LINK edge labelled with the link type, or a GEN edge for null. */
	protected static Edge newEdge(LinkType t) {
		Edge e = AbstractsyntaxlayoutFactory.eINSTANCE.createEdge();
		if (t == null)
			e.setKind(EdgeKind.GEN);
		else {
			Link l = AbstractsyntaxlayoutFactory.eINSTANCE.createLink();
			l.setLinkType(t);
			e.setLink(l);
		}
		return e;
	}
}
