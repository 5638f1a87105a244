/*
 * GEF creation request that also carries a source edit part, a target edit part and a start
 * command, each set and read through plain accessors. All three start as null until their setters
 * are called.
 */
package tools;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.TargetRequest;

public class CreateEdgeNodeRequest extends CreateRequest implements TargetRequest {

	private EditPart sourceEditPart;
	private EditPart targetEditPart;
	/**
	 * Stays null until setStartCommand is called, so readers of the request must handle null.
	 */
	private Command startCommand;
	
	public EditPart getSourceEditPart() {
		return sourceEditPart;
	}

	public EditPart getTargetEditPart() {
		return targetEditPart;
	}
	
	public Command getStartCommand() {
		return startCommand;
	}

	public void setSourceEditPart(EditPart part) {
		this.sourceEditPart = part;
	}
	
	public void setTargetEditPart(EditPart part) {
		this.targetEditPart = part;
	}
	
	public void setStartCommand(Command c) {
		this.startCommand = c;
	}
}
