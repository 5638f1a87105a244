package parts.policies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.Handle;
import org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy;
import org.eclipse.gef.handles.SquareHandle;
import org.eclipse.gef.tools.SelectEditPartTracker;

/**
 * Marks a selected relation with a handle at its middle. The route is the router's and the model
 * has no bendpoints, so the handle only selects the relation and cannot be dragged.
 */
public class RelationSelectionHandlesEditPolicy extends SelectionHandlesEditPolicy {

	protected List<Handle> createSelectionHandles() {
		ConnectionEditPart part = (ConnectionEditPart) getHost();
		List<Handle> list = new ArrayList<Handle>();
		list.add(new SquareHandle(part, new ConnectionLocator(
				(Connection) part.getFigure(), ConnectionLocator.MIDDLE)) {
			protected DragTracker createDragTracker() {
				return new SelectEditPartTracker(getOwner());
			}
		});
		return list;
	}
}
