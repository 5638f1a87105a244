package tools;

import org.eclipse.gef.tools.ConnectionCreationTool;

/**
 * The edge symbol type tool: click a node symbol, then another. Its CreateConnectionRequests
 * carry REQ_BEGIN_LINK for the first click and REQ_END_LINK after it, so only the edge-symbol
 * policy answers them. The factory comes from the entry's properties.
 */
public class EdgeNodeCreationTool extends ConnectionCreationTool {

	public EdgeNodeCreationTool() {
		setUnloadWhenFinished(true);
	}

	/**
	 * The request type; AbstractConnectionCreationTool.updateTargetRequest sets it from this name.
	 */
	protected String getCommandName() {
		if (isInState(STATE_CONNECTION_STARTED | STATE_ACCESSIBLE_DRAG_IN_PROGRESS))
			return OwnerRequestConstants.REQ_END_LINK;
		return OwnerRequestConstants.REQ_BEGIN_LINK;
	}
}
