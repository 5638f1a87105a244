package designer.viewers;

import designer.parts.ISynchronizerEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;

/**
 * Carries a selection over between ITViewers: a part maps to the first part that the other
 * viewer registered under one of its keys.
 */
public class DSelectionSynchronizer extends SelectionSynchronizer {

	protected EditPart convert(EditPartViewer viewer, EditPart part) {
		if (part instanceof ISynchronizerEditPart && viewer instanceof ITViewer)
			for (Object key : ((ISynchronizerEditPart) part).getKeys()) {
				EditPart found = ((ITViewer) viewer).getRefrencesEditParts().get(key);
				if (found != null)
					return found;
			}
		return null;
	}
}
