package designer.app;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The editor area with the Properties view beside it.
 */
public class Perspective implements IPerspectiveFactory {

	/** The id in plugin.xml. */
	public static final String ID = "designer.perspective";

	public void createInitialLayout(IPageLayout layout) {
		layout.addView(IPageLayout.ID_PROP_SHEET, IPageLayout.RIGHT, 0.72f,
				layout.getEditorArea());
	}
}
