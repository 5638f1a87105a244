/*
 * Context-menu action that sends a "show association" request to the first selected edit part.
 * calculateEnabled stores that part in a field when it understands the request. run later asks the
 * stored part for a command and executes it only when it exists and can execute, so run relies on
 * enablement having been computed first.
 */
package action;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

public class ShowAssociationAction extends SelectionAction {

	protected final String commandType;

	private EditPart part;

	private Request req;

	public ShowAssociationAction(IWorkbenchPart part) {
		super(part);
		req = new Request();
		// One string serves as id, label, tooltip and request type.
		commandType = "show association";
		this.setId(commandType);
		this.setText(commandType);
		req.setType(commandType);
	}

	protected boolean calculateEnabled() {

		return understandAction();
	}

	private boolean understandAction() {
		List list = getSelectedObjects();
		if (list == null || list.isEmpty())
			return false;

		Object obj = list.get(0);
		if (!(obj instanceof EditPart))
			return false;
		part = (EditPart) obj;
		return part.understandsRequest(req);
	}

	public String getCommandType() {
		return commandType;
	}

	public void run() {
		Command command = part.getCommand(req);
		if (command != null && command.canExecute())
			this.execute(command);
	}

	protected void init() {
		super.init();
		this.setText(getCommandType());
		this.setToolTipText(getCommandType());
		this.setId(getCommandType());

	}
}
