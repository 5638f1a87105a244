package designer.listener;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;

/**
 * Drop of a template from the specification tree. The target is the part under the cursor that
 * understands the drop request, so the parts' once-only rules decide whether and where it lands.
 */
public class TemplateTransferDropTargetListener extends
		org.eclipse.gef.dnd.TemplateTransferDropTargetListener {

	public TemplateTransferDropTargetListener(EditPartViewer viewer) {
		super(viewer);
	}

	/**
	 * The viewer answers its contents when no part qualifies; then there is no target.
	 */
	protected void updateTargetEditPart() {
		final Request request = getTargetRequest();
		EditPart part = getViewer().findObjectAtExcluding(getDropLocation(),
				getExclusionSet(), new EditPartViewer.Conditional() {
					public boolean evaluate(EditPart editpart) {
						return editpart.understandsRequest(request);
					}
				});
		setTargetEditPart(part != null && part.understandsRequest(request) ? part : null);
	}
}
