/*
 * A drag tracker that always reports the connection it was given as the target, whatever lies
 * under the cursor.
 */
package commands;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.DragEditPartsTracker;

import parts.graphicals.EdgeEditPart;

public class EndRoleTracker extends DragEditPartsTracker {
	EdgeEditPart connection;

	public EndRoleTracker(EditPart sourceEditPart, EdgeEditPart connection) {
		super(sourceEditPart);
		this.connection = connection;
	}

	protected EditPart getTargetEditPart() {
		return connection;
	}
}
