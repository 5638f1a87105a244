package designer.app;

import designer.DesignerPlugin;
import designer.VlspecEditorInput;

import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Opens the designer's perspective and, once the workbench is up, the editor on the example
 * specification.
 */
public class Advisor extends WorkbenchAdvisor {

	public String getInitialWindowPerspectiveId() {
		return Perspective.ID;
	}

	/**
	 * The window's undo and redo actions, which the page's global handlers serve, so that their
	 * keys act on the editor's command stack.
	 */
	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(
			IWorkbenchWindowConfigurer configurer) {
		return new WorkbenchWindowAdvisor(configurer) {
			public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer bars) {
				return new ActionBarAdvisor(bars) {
					protected void makeActions(IWorkbenchWindow window) {
						register(ActionFactory.UNDO.create(window));
						register(ActionFactory.REDO.create(window));
					}
				};
			}
		};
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
