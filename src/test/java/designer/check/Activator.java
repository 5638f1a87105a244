/*
 * Runs inside the launched program. start looks up the designer plug-in's preference store by
 * reflection, then a daemon thread calls check on the UI thread every half second until the report
 * has entries. check finds the FlyoutPaletteComposite in the active window and records the editor
 * class, the stored width, and the palette's and diagram's texts and width. The thread then writes
 * the report, stores the width if one was given, and closes the workbench.
 */
package designer.check;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.TreeSet;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.text.TextFlow;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * WorkbenchIT's bundle: writes what the open editor shows to DESIGNER_CHECK_REPORT and closes
 * the workbench. DESIGNER_CHECK_WIDTH: pins the palette first, stores this width last. The
 * designer bundle exports nothing: its editor and plug-in are known by name.
 */
public class Activator implements BundleActivator {

	/**
	 * Filled on the UI thread by check and read by the poll thread; it stays empty until the
	 * flyout is laid out.
	 */
	private final Properties report = new Properties();

	private IPreferenceStore store;

	public void start(BundleContext context) throws Exception {
		store = ((AbstractUIPlugin) Platform.getBundle("designer").loadClass("designer.DesignerPlugin")
				.getMethod("getDefault").invoke(null)).getPreferenceStore();
		String width = System.getenv("DESIGNER_CHECK_WIDTH");
		// Pinned before the editor opens, so the palette is shown at its stored width.
		if (width != null)
			store.setValue("Palette state", FlyoutPaletteComposite.STATE_PINNED_OPEN);
		Thread poll = new Thread(() -> {
			try {
				while (report.isEmpty()) {
					Thread.sleep(500);
					if (PlatformUI.isWorkbenchRunning())
						PlatformUI.getWorkbench().getDisplay().syncExec(this::check);
				}
				try (OutputStream out = new FileOutputStream(System.getenv("DESIGNER_CHECK_REPORT"))) {
					report.store(out, null);
				}
				// Stored after the report is written, so this run reports the old width and the
				// next run reads this one.
				if (width != null)
					store.setValue("Palette Size", Integer.parseInt(width));
				// The close is posted to the display thread, because the poll thread is not the UI
				// thread.
				PlatformUI.getWorkbench().getDisplay().asyncExec(() -> PlatformUI.getWorkbench().close());
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// As a daemon, the thread can't keep the program alive after the workbench closes.
		poll.setDaemon(true);
		poll.start();
	}

	public void stop(BundleContext context) {
	}

	/**
	 * Reports once the editor's flyout is laid out.
	 */
	private void check() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		Control flyout = page == null || page.getActiveEditor() == null ? null : find(window.getShell());
		// A width of zero means the flyout is not laid out yet; the poll thread tries again.
		if (flyout == null || flyout.getSize().x == 0)
			return;
		report.setProperty("editor", page.getActiveEditor().getClass().getName());
		report.setProperty("storeWidth", "" + store.getInt("Palette Size"));
		for (Control child : ((Composite) flyout).getChildren())
			if (child.getClass().getName().endsWith("$PaletteComposite")) {
				report.setProperty("palette", texts(child, new TreeSet<String>()).toString());
				report.setProperty("paletteWidth", "" + child.getSize().x);
			} else if (child.getClass() == Composite.class) // the page's, around the diagram
				report.setProperty("diagram", texts(child, new TreeSet<String>()).toString());
	}

	private static Control find(Object control) {
		Object found = control instanceof FlyoutPaletteComposite ? control : null;
		for (Object child : children(control))
			found = found != null ? found : find(child);
		return (Control) found;
	}

	private static Object[] children(Object item) {
		// Both figure trees and SWT widget trees are walked; anything else has no children.
		return item instanceof IFigure ? ((IFigure) item).getChildren().toArray()
				: item instanceof Composite ? ((Composite) item).getChildren() : new Object[0];
	}

	/**
	 * The texts of the labels and text flows on the figure canvases in the item.
	 */
	private static TreeSet<String> texts(Object item, TreeSet<String> texts) {
		if (item instanceof Label)
			texts.add(((Label) item).getText());
		if (item instanceof TextFlow)
			texts.add(((TextFlow) item).getText());
		// A canvas's figures aren't SWT children, so the walk goes on through its root figure; the
		// TreeSet sorts the texts and drops duplicates.
		if (item instanceof FigureCanvas)
			texts(((FigureCanvas) item).getLightweightSystem().getRootFigure(), texts);
		for (Object child : children(item))
			texts(child, texts);
		return texts;
	}
}
