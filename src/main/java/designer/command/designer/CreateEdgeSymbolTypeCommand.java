package designer.command.designer;

import model.LayoutContainer;
import model.abstractsyntaxlayout.Anchor;
import model.abstractsyntaxlayout.Node;

import org.eclipse.draw2d.geometry.Rectangle;

import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.LinkType;
import vlspec.abstractsyntax.SymbolRole;
import vlspec.abstractsyntax.SymbolType;

/**
 * Creates an edge symbol type between two node symbol types: its node, and a link type with its
 * LINK edge to each of them. It is the tool's start command, so it can execute once the begin
 * side is set; it runs only after the end side is set.
 */
public class CreateEdgeSymbolTypeCommand extends ModelChangeCommand {

	private LayoutContainer layoutContainer;

	private Node node;

	private Anchor beginAnchor, endAnchor;

	private SymbolType beginNodeSymbolType, endNodeSymbolType;

	private String beginLinkName, endLinkName;

	private Rectangle rectangle;

	public CreateEdgeSymbolTypeCommand() {
		super("Create edge symbol type");
	}

	public void setLayoutContainer(LayoutContainer layoutContainer) {
		this.layoutContainer = layoutContainer;
	}

	public void setNode(Node node) {
		this.node = node;
	}

	public void setBeginAnchor(Anchor beginAnchor) {
		this.beginAnchor = beginAnchor;
	}

	public void setEndAnchor(Anchor endAnchor) {
		this.endAnchor = endAnchor;
	}

	public void setBeginNodeSymbolType(SymbolType beginNodeSymbolType) {
		this.beginNodeSymbolType = beginNodeSymbolType;
	}

	public void setEndNodeSymbolType(SymbolType endNodeSymbolType) {
		this.endNodeSymbolType = endNodeSymbolType;
	}

	public void setBeginLinkName(String beginLinkName) {
		this.beginLinkName = beginLinkName;
	}

	public void setEndLinkName(String endLinkName) {
		this.endLinkName = endLinkName;
	}

	public void setRectangle(Rectangle rectangle) {
		this.rectangle = rectangle;
	}

	public boolean canExecute() {
		return layoutContainer != null && node != null && beginAnchor != null
				&& beginNodeSymbolType != null;
	}

	protected void run() {
		Alphabet a = layoutContainer.getVlspec().getAlphabet();
		SymbolType s = new SymbolType();
		s.setRole(SymbolRole.EDGE);
		s.setName(newName("EdgeSymbolType", a.getSymbolType(), a.getLinkType()));
		add(a.getSymbolType(), -1, s);
		node.setSymbolType(s);
		prepare(node);
		place(node, rectangle);
		add(layoutContainer.getAbstractSyntaxContainer().getNodes(), -1, node);
		link(a, s, beginLinkName, beginNodeSymbolType, beginAnchor);
		link(a, s, endLinkName, endNodeSymbolType, endAnchor);
	}

	/** Adds a link type from s to the end symbol type, and its edge to the end's anchor. */
	private void link(Alphabet a, SymbolType s, String name, SymbolType end, Anchor target) {
		LinkType t = new LinkType();
		t.setName(name);
		add(a.getLinkType(), -1, t);
		setEnds(t, s, end);
		connect(newEdge(t), node.getAnchors().get(0), target);
	}
}
