package model.abstractsyntaxlayout;

import vlspec.abstractsyntax.LinkType;

/**
 * The name label of a link type's edge, placed at an offset from the edge's end.
 */
public class Link extends LayoutElement {

	private Location location = new Location(0, 0);

	private LinkType linkType;

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location newLocation) {
		Location oldLocation = location;
		location = newLocation;
		notify(AbstractsyntaxlayoutPackage.LINK__LOCATION, oldLocation, newLocation);
	}

	public LinkType getLinkType() {
		return linkType;
	}

	public void setLinkType(LinkType newLinkType) {
		LinkType old = linkType;
		linkType = newLinkType;
		notify(AbstractsyntaxlayoutPackage.LINK__LINK_TYPE, old, newLinkType);
	}
}
