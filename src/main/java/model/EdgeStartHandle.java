/*
 * A connection handle drawn at the source end of a connection; dragging it starts an
 * EdgeEndpointTracker whose command is named "Reconnection source", unless the handle is fixed.
 */
package model;

import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.handles.ConnectionHandle;

public final class EdgeStartHandle extends ConnectionHandle{
	
	public EdgeStartHandle(ConnectionEditPart owner) {
		// The owner is set first, because getConnection() reads the owner's figure to anchor the
		// locator.
		setOwner(owner);
		ConnectionLocator locator = new ConnectionLocator(getConnection(),
				ConnectionLocator.SOURCE);
		setLocator(locator);
	}
	
	public EdgeStartHandle(ConnectionEditPart owner, boolean fixed) {
		super(fixed);
		setOwner(owner);
		ConnectionLocator locator = new ConnectionLocator(getConnection(),
				ConnectionLocator.SOURCE);
		setLocator(locator);
	}
	
	public EdgeStartHandle() {}
	
	protected DragTracker createDragTracker() {
		// A fixed handle returns no tracker and so cannot start a reconnection.
		if (isFixed())
			return null;
		EdgeEndpointTracker tracker = new EdgeEndpointTracker((ConnectionEditPart)getOwner());
		tracker.setCommandName("Reconnection source");
		tracker.setDefaultCursor(getCursor());
		return tracker;
	}
}
