package designer.app;

import designer.DesignerPlugin;
import designer.VlspecEditorInput;

import org.eclipse.ui.PartInitException;
import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * Opens the designer's perspective and, once the workbench is up, the editor on the example
 * specification.
 */
public class Advisor extends WorkbenchAdvisor {

	public String getInitialWindowPerspectiveId() {
		return Perspective.ID;
	}

	public void postStartup() {
		try {
			getWorkbenchConfigurer().getWorkbench().getActiveWorkbenchWindow()
					.getActivePage().openEditor(
							new VlspecEditorInput(ExampleSpecification.create()),
							"designer.VlspecTreeEditor");
		} catch (PartInitException e) {
			DesignerPlugin.getDefault().getLog().log(e.getStatus());
		}
	}
}
