package designer.command.designer;

import java.util.ArrayList;
import java.util.List;

import model.abstractsyntaxlayout.AbstractsyntaxlayoutFactory;
import model.abstractsyntaxlayout.Anchor;
import model.abstractsyntaxlayout.Container;
import model.abstractsyntaxlayout.Edge;
import model.abstractsyntaxlayout.EdgeKind;
import model.abstractsyntaxlayout.Location;
import model.abstractsyntaxlayout.Node;

import vlspec.abstractsyntax.LinkType;
import vlspec.abstractsyntax.SymbolType;

/**
 * Brings the sub types, the super type or the associated symbol types of a node's symbol type
 * into the diagram, with their GEN or LINK edges, as far as they are not shown yet.
 */
public class ShowRelationCommand extends ModelChangeCommand {

	private final Node node;

	private final String type;

	/** The type is "show sub type relation", "show super type relation" or "show association". */
	public ShowRelationCommand(Node node, String type) {
		super(type);
		this.node = node;
		this.type = type;
	}

	/** True when a node or an edge is missing. */
	public boolean canExecute() {
		return show(true);
	}

	protected void run() {
		show(false);
	}

	/** Adds the missing nodes and edges; with dry it only tells whether any is missing. */
	private boolean show(boolean dry) {
		SymbolType s = node.getSymbolType();
		Container c = node.getContainer();
		// begin and end of each relation, and its link type (null: generalisation)
		List<SymbolType> ends = new ArrayList<SymbolType>();
		List<LinkType> types = new ArrayList<LinkType>();
		if (type.equals("show association")) {
			List<LinkType> all = new ArrayList<LinkType>(s.getBeginLinkType());
			all.addAll(s.getEndLinkType());
			for (LinkType t : all) {
				ends.add(t.getBegin());
				ends.add(t.getEnd());
				types.add(t);
			}
		} else if (type.equals("show super type relation")) {
			if (s.getSuper() != null) {
				ends.add(s);
				ends.add(s.getSuper());
				types.add(null);
			}
		} else
			for (SymbolType sub : s.getSub()) {
				ends.add(sub);
				ends.add(s);
				types.add(null);
			}
		Location l = node.getLocation();
		int k = 0;
		for (int i = 0; i < types.size(); i++) {
			Anchor[] a = new Anchor[2];
			for (int j = 0; j < 2; j++) {
				Node n = c.getNode(ends.get(2 * i + j));
				if (n == null) {
					if (dry)
						return true;
					n = AbstractsyntaxlayoutFactory.eINSTANCE.createNode();
					n.setSymbolType(ends.get(2 * i + j));
					prepare(n);
					k++;
					n.setLocation(new Location(l.getX() + 150 * (k - 1), l.getY() + 150));
					add(c.getNodes(), -1, n);
				}
				a[j] = n.getAnchors().get(0);
			}
			LinkType t = types.get(i);
			boolean drawn = false;
			for (Edge e : a[0].getSourceEdge())
				drawn |= e.getTargetAnchor() == a[1] && (t == null ? e.getKind() == EdgeKind.GEN
						: e.getLink() != null && e.getLink().getLinkType() == t);
			if (!drawn) {
				if (dry)
					return true;
				connect(newEdge(t), a[0], a[1]);
			}
		}
		return false;
	}
}
