/*
 * A connection handle drawn at the target end of a connection; dragging it starts an
 * EdgeEndpointTracker whose command is named "Reconnection target", unless the handle is fixed.
 */
package model;

import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.handles.ConnectionHandle;

public final class EdgeEndHandle extends ConnectionHandle{
	
	public EdgeEndHandle(ConnectionEditPart owner) {
		// The owner must be set before getConnection(), because the connection is taken from the
		// owner's figure when the locator is built.
		setOwner(owner);
		ConnectionLocator locator = new ConnectionLocator(getConnection(),
				ConnectionLocator.TARGET);
		setLocator(locator);
	}
	
	public EdgeEndHandle(ConnectionEditPart owner, boolean fixed) {
		super(fixed);
		setOwner(owner);
		ConnectionLocator locator = new ConnectionLocator(getConnection(),
				ConnectionLocator.TARGET);
		setLocator(locator);
	}
	
	/**
	 * Leaves owner and locator unset; they must be supplied before the handle is shown or dragged.
	 */
	public EdgeEndHandle() {}
	
	protected DragTracker createDragTracker() {
		// A fixed handle gets no tracker, so it cannot be dragged.
		if (isFixed())
			return null;
		EdgeEndpointTracker tracker = new EdgeEndpointTracker((ConnectionEditPart)getOwner());
		tracker.setCommandName("Reconnection target");
		tracker.setDefaultCursor(getCursor());
		return tracker;
	}
}
