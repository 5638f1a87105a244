package parts.policies;

import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editpolicies.FlowLayoutEditPolicy;

/**
 * Ordered layout policy for a content pane laid out by a ToolbarLayout. The insertion reference
 * and the insertion line of FlowLayoutEditPolicy follow the layout's orientation: for a vertical
 * layout the child whose middle lies below the mouse is the reference, none below the last one.
 */
public abstract class ToolbarLayoutEditPolicy extends FlowLayoutEditPolicy {

	/**
	 * FlowLayoutEditPolicy casts the content pane's layout to FlowLayout; here it is a ToolbarLayout.
	 */
	protected boolean isHorizontal() {
		GraphicalEditPart host = (GraphicalEditPart) getHost();
		return ((ToolbarLayout) host.getContentPane().getLayoutManager()).isHorizontal();
	}
}
