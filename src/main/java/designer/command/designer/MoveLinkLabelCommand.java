/*
 * Command that shifts a link label's location by a delta; setLink and setDelta must be called
 * before it runs.
 */
package designer.command.designer;

import model.abstractsyntaxlayout.Link;
import model.abstractsyntaxlayout.Location;

import org.eclipse.draw2d.geometry.Point;

/**
 * Moves a link label's offset by a delta.
 */
public class MoveLinkLabelCommand extends ModelChangeCommand {

	private Link link;

	private Point delta;

	public MoveLinkLabelCommand() {
		super("Move link label");
	}

	public void setLink(Link link) {
		this.link = link;
	}

	public void setDelta(Point delta) {
		this.delta = delta;
	}

	protected void run() {
		final Location l = link.getLocation();
		// The new location is built from the location read just before, e.g. (10, 20) moved by (5,
		// -3) gives (15, 17); undo sets the old Location back.
		final Location n = new Location(l.getX() + delta.x, l.getY() + delta.y);
		change(() -> link.setLocation(n), () -> link.setLocation(l));
	}
}
