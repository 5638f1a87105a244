/*
 * Renames a model element through in-place label editing. While the user types,
 * showCurrentEditValue copies the cell editor's text into the host figure, which must be an
 * ITextFigure. On commit, getDirectEditCommand reads the same text and builds a
 * ChangeModelElementNameCommand for the host's model element. The host must implement
 * IModelElementEditPart.
 */
package parts.policies;

import designer.command.vlspec.ChangeModelElementNameCommand;
import parts.IModelElementEditPart;

import figures.ITextFigure;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;

/**
 * this class the direct edit request is handled when do direct edit for label<br>
 * 
 */
public class LabelDirectEditPolicy extends DirectEditPolicy {

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.DirectEditPolicy#getDirectEditCommand(org.eclipse.gef.requests.DirectEditRequest)
	 */
	protected Command getDirectEditCommand(DirectEditRequest edit) {
		// The cell editor's value is cast to String, so the editor must hold text.
		String name = (String) edit.getCellEditor().getValue();
		IModelElementEditPart part = (IModelElementEditPart) getHost();
		ChangeModelElementNameCommand cmd = new ChangeModelElementNameCommand();
		cmd.setName(name);
		cmd.setElement(part.getModelElement());
		return cmd;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.DirectEditPolicy#showCurrentEditValue(org.eclipse.gef.requests.DirectEditRequest)
	 */
	protected void showCurrentEditValue(DirectEditRequest request) {
		// Only the figure is updated here. The model changes when the command from
		// getDirectEditCommand runs.
		String value = (String) request.getCellEditor().getValue();
		((ITextFigure) getHostFigure()).setLabelText(value);
	}
}
