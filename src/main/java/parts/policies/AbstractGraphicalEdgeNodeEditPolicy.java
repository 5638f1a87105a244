package parts.policies;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.FeedbackHelper;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;

import tools.OwnerRequestConstants;

/**
 * The edge-symbol gesture on a node symbol, like GraphicalNodeEditPolicy with its own request
 * types: REQ_BEGIN_LINK (first click) and REQ_END_LINK (second click), both
 * CreateConnectionRequests. Between the clicks a dummy connection runs from the source to the
 * mouse, or to the anchor of the node under it. The host must be a NodeEditPart.
 */
public abstract class AbstractGraphicalEdgeNodeEditPolicy extends GraphicalEditPolicy
		implements OwnerRequestConstants {

	private FeedbackHelper feedbackHelper;

	private Connection connectionFeedback;

	protected abstract Command getEdgeSymbolCreateCommand(CreateConnectionRequest request);

	protected abstract Command getEdgeSymbolCompleteCommand(CreateConnectionRequest request);

	public Command getCommand(Request request) {
		if (REQ_BEGIN_LINK.equals(request.getType()))
			return getEdgeSymbolCreateCommand((CreateConnectionRequest) request);
		if (REQ_END_LINK.equals(request.getType()))
			return getEdgeSymbolCompleteCommand((CreateConnectionRequest) request);
		return null;
	}

	public EditPart getTargetEditPart(Request request) {
		if (REQ_BEGIN_LINK.equals(request.getType())
				|| REQ_END_LINK.equals(request.getType()))
			return getHost();
		return null;
	}

	/**
	 * Shown on the source while the tool waits for the second click.
	 */
	public void showSourceFeedback(Request request) {
		if (!REQ_END_LINK.equals(request.getType()))
			return;
		CreateConnectionRequest req = (CreateConnectionRequest) request;
		if (feedbackHelper == null) {
			connectionFeedback = new PolylineConnection();
			connectionFeedback.setSourceAnchor(((NodeEditPart) getHost())
					.getSourceConnectionAnchor(req));
			feedbackHelper = new FeedbackHelper();
			feedbackHelper.setConnection(connectionFeedback);
			addFeedback(connectionFeedback);
		}
		EditPart target = req.getTargetEditPart();
		feedbackHelper.update(target instanceof NodeEditPart ? ((NodeEditPart) target)
				.getTargetConnectionAnchor(req) : null, req.getLocation().getCopy());
	}

	public void eraseSourceFeedback(Request request) {
		if (connectionFeedback != null) {
			removeFeedback(connectionFeedback);
			connectionFeedback = null;
			feedbackHelper = null;
		}
	}
}
