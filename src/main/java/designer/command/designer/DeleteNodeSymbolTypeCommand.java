package designer.command.designer;

import java.util.ArrayList;
import java.util.List;

import model.LayoutContainer;
import model.abstractsyntaxlayout.Anchor;
import model.abstractsyntaxlayout.Edge;
import model.abstractsyntaxlayout.Node;

import org.eclipse.emf.common.util.EList;

import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.LinkType;
import vlspec.abstractsyntax.SymbolRole;
import vlspec.abstractsyntax.SymbolType;

/**
 * Deletes a node and its symbol type with all that would dangle: the edges at the node, the
 * super/sub relations, and the link types that join it (for an edge symbol type only its begin
 * link types) with their LINK edges.
 */
public class DeleteNodeSymbolTypeCommand extends ModelChangeCommand {

	private Node node;

	private LayoutContainer layoutContainer;

	public DeleteNodeSymbolTypeCommand() {
		this("Delete node symbol type");
	}

	protected DeleteNodeSymbolTypeCommand(String label) {
		super(label);
	}

	public void setNode(Node node) {
		this.node = node;
	}

	public void setLayoutContainer(LayoutContainer layoutContainer) {
		this.layoutContainer = layoutContainer;
	}

	protected void run() {
		SymbolType s = node.getSymbolType();
		Alphabet a = layoutContainer.getVlspec().getAlphabet();
		EList<Node> nodes = layoutContainer.getAbstractSyntaxContainer().getNodes();
		List<LinkType> types = new ArrayList<LinkType>(s.getBeginLinkType());
		if (s.getRole() == SymbolRole.NODE)
			types.addAll(s.getEndLinkType());
		Anchor anchor = node.getAnchors().get(0);
		List<Edge> edges = new ArrayList<Edge>();
		for (Node n : nodes)
			for (Anchor x : n.getAnchors())
				for (Edge e : x.getSourceEdge())
					if (x == anchor || e.getTargetAnchor() == anchor || e.getLink() != null
							&& types.contains(e.getLink().getLinkType()))
						edges.add(e);
		for (Edge e : edges)
			connect(e, null, null);
		setSuper(s, null);
		for (SymbolType sub : new ArrayList<SymbolType>(s.getSub()))
			setSuper(sub, null);
		for (LinkType t : types) {
			setEnds(t, null, null);
			remove(a.getLinkType(), t);
		}
		remove(nodes, node);
		remove(a.getSymbolType(), s);
	}
}
