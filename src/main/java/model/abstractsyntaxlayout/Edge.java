package model.abstractsyntaxlayout;

/**
 * A line between two anchors: a link type, a generalisation or a containment.
 */
public class Edge extends LayoutElement {

	private Anchor sourceAnchor;

	private Anchor targetAnchor;

	private EdgeKind kind = EdgeKind.LINK;

	private Link link;

	public Anchor getSourceAnchor() {
		return sourceAnchor;
	}

	/**
	 * Also moves this edge from the old anchor's source edges to the new one's.
	 */
	public void setSourceAnchor(Anchor newAnchor) {
		Anchor oldAnchor = sourceAnchor;
		if (oldAnchor != null)
			oldAnchor.getSourceEdge().remove(this);
		sourceAnchor = newAnchor;
		if (newAnchor != null)
			newAnchor.getSourceEdge().add(this);
		notify(AbstractsyntaxlayoutPackage.EDGE__SOURCE_ANCHOR, oldAnchor, newAnchor);
	}

	public Anchor getTargetAnchor() {
		return targetAnchor;
	}

	/**
	 * Also moves this edge from the old anchor's target edges to the new one's.
	 */
	public void setTargetAnchor(Anchor newAnchor) {
		Anchor oldAnchor = targetAnchor;
		if (oldAnchor != null)
			oldAnchor.getTargetEdge().remove(this);
		targetAnchor = newAnchor;
		if (newAnchor != null)
			newAnchor.getTargetEdge().add(this);
		notify(AbstractsyntaxlayoutPackage.EDGE__TARGET_ANCHOR, oldAnchor, newAnchor);
	}

	public EdgeKind getKind() {
		return kind;
	}

	public void setKind(EdgeKind newKind) {
		EdgeKind oldKind = kind;
		kind = newKind;
		notify(AbstractsyntaxlayoutPackage.EDGE__KIND, oldKind, newKind);
	}

	public Link getLink() {
		return link;
	}

	public void setLink(Link newLink) {
		Link oldLink = link;
		link = newLink;
		notify(AbstractsyntaxlayoutPackage.EDGE__LINK, oldLink, newLink);
	}
}
