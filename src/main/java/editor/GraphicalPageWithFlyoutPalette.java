/*
 * Hosts a graphical viewer built by a subclass beside a GEF flyout palette, as an Eclipse page
 * that is also a selection provider. The editor part passed in supplies the command stack, action
 * registry and selection synchronizer through getAdapter, so undo, redo and selection are shared
 * with that editor. init must run before createControl, which builds the flyout, lets the subclass
 * create and set up the viewer, and then hands it to the flyout. The palette's dock location,
 * state and width are read and written in the plugin preference store.
 */
package editor;

import designer.DesignerPlugin;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gef.ui.views.palette.PaletteViewerPage;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.Page;

/**
 * A page with a graphical viewer and a flyout palette.
 */
public abstract  class GraphicalPageWithFlyoutPalette extends Page implements IExtendedPage {

	/**
	 * Stored only by setGraphicalViewer and null until createControl has run; getSelection and
	 * setSelection check for that null.
	 */
	private GraphicalViewer viewer;
	private PaletteViewerProvider provider;
	/**
	 * Doubles as the page's control; CustomPalettePage checks it for null because the external
	 * palette page can exist when this control does not.
	 */
	private FlyoutPaletteComposite splitter;
	private EditDomain domain;
	private final EditorPart editor;
	
	protected static final String PALETTE_DOCK_LOCATION = "Dock location"; //$NON-NLS-1$
	protected static final String PALETTE_SIZE = "Palette Size"; //$NON-NLS-1$
	protected static final String PALETTE_STATE = "Palette state"; //$NON-NLS-1$
	protected static final int DEFAULT_PALETTE_SIZE = 130;

	static {
		// Gives the width key a default of 130, so getPaletteWidth returns 130 until a width has
		// been saved; the dock location and state keys get no default here.
		DesignerPlugin.getDefault().getPreferenceStore().setDefault(PALETTE_SIZE, DEFAULT_PALETTE_SIZE);
	}

	public GraphicalPageWithFlyoutPalette(EditorPart editor){
		this.editor=editor;
	}
	
	protected EditDomain getEditDomain() {
		// Built on first use and kept, so the palette root and the command stack are fetched only
		// once. The command stack comes from the editor, so this page's commands land on the same
		// stack as the editor's undo and redo actions.
		if (domain == null) {
			domain = new EditDomain();
			domain.setPaletteRoot(getPaletteRoot());
			domain.setCommandStack((CommandStack) getEditorPart().getAdapter(CommandStack.class));
		}
		return domain;
	}
	
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		// Unlike getSelection, this does not check for a missing viewer, so listeners can only be
		// added after createControl.
		getGraphicalViewer().addSelectionChangedListener(listener);
	}

	/**
	 * @see org.eclipse.ui.part.IPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// Evaluating getPaletteViewerProvider here creates the edit domain before the subclass
		// builds its viewer. The subclass must then store its viewer through setGraphicalViewer,
		// because hookOutlineViewer and initializeGraphicalViewer read it next.
		splitter = new FlyoutPaletteComposite(parent, SWT.NONE, 
				getSite().getPage(), getPaletteViewerProvider(), getPalettePreferences());
		createGraphicalViewer(splitter);
		hookOutlineViewer();
		initializeGraphicalViewer();
		splitter.setGraphicalControl(getGraphicalViewerCotrol());
		splitter.setExternalViewer(createPalettePage().getPaletteViewer());
	}

	protected abstract void initializeGraphicalViewer() ;

	protected abstract Control getGraphicalViewerCotrol() ;

	protected void configureGraphicalViewer() {
		viewer.getControl().setBackground(ColorConstants.listBackground);
	}

	protected void setGraphicalViewer(GraphicalViewer viewer) {
		// Registering the viewer with the edit domain makes palette tools and commands act on it.
		getEditDomain().addViewer(viewer);
		this.viewer=viewer;
	}
	
	protected abstract void createGraphicalViewer(Composite parent);
	
	protected CustomPalettePage createPalettePage() {
			return new CustomPalettePage(getPaletteViewerProvider());
	}

	protected final PaletteViewerProvider getPaletteViewerProvider() {
		// One provider is created and shared by the flyout and by every CustomPalettePage, so all
		// palette viewers use this page's edit domain. Subclasses change it by overriding
		// createPaletteViewerProvider.
		if (provider == null) {
			provider = createPaletteViewerProvider();
		}
		return provider;
	}

	 protected PaletteViewerProvider createPaletteViewerProvider() {
		return new PaletteViewerProvider(getEditDomain());
	}

	/**
	 * Palette layout preferences, kept in the plugin's preference store.
	 */
	protected FlyoutPaletteComposite.FlyoutPreferences getPalettePreferences() {
		// Nothing is cached: each getter reads the store and each setter writes to it right away.
		// The keys are static, so every page using them shares one palette layout.
		return new FlyoutPaletteComposite.FlyoutPreferences() {

			public int getDockLocation() {
				return DesignerPlugin.getDefault().getPreferenceStore().getInt(
						PALETTE_DOCK_LOCATION);
			}

			public int getPaletteState() {
				return DesignerPlugin.getDefault().getPreferenceStore().getInt(
						PALETTE_STATE);
			}

			public int getPaletteWidth() {
				return DesignerPlugin.getDefault().getPreferenceStore().getInt(
						PALETTE_SIZE);
			}

			public void setDockLocation(int location) {
				DesignerPlugin.getDefault().getPreferenceStore().setValue(
						PALETTE_DOCK_LOCATION, location);
			}

			public void setPaletteState(int state) {
				DesignerPlugin.getDefault().getPreferenceStore().setValue(
						PALETTE_STATE, state);
			}

			public void setPaletteWidth(int width) {
				DesignerPlugin.getDefault().getPreferenceStore().setValue(
						PALETTE_SIZE, width);
			}
		};
	}

	/**
	 * @see org.eclipse.ui.part.IPage#init(org.eclipse.ui.part.IPageSite)
	 */
	public void init(IPageSite pageSite) {
		super.init(pageSite);
		
		// Undo and redo in the workbench's global actions are bound to the editor's own registry
		// actions while this page is active; updateActionBars makes the change visible.
		ActionRegistry registry = (ActionRegistry) getEditorPart().getAdapter(ActionRegistry.class);

		IActionBars bars = pageSite.getActionBars();
		String id = ActionFactory.UNDO.getId();
		bars.setGlobalActionHandler(id, registry.getAction(id));
		id = ActionFactory.REDO.getId();
		bars.setGlobalActionHandler(id, registry.getAction(id));
		bars.updateActionBars();
	}

	public abstract PaletteRoot  getPaletteRoot() ;

	/**
	 * Palette page for an external palette view. While it shows, the flyout gives its palette to
	 * that view, and it takes it back when the page closes.
	 */
	protected class CustomPalettePage extends PaletteViewerPage {

		public CustomPalettePage(PaletteViewerProvider provider) {
			super(provider);
		}

		public void createControl(Composite parent) {
			super.createControl(parent);
			if (splitter != null) {
				// Here viewer is the palette viewer inherited from PaletteViewerPage, not the
				// outer graphical viewer.
				splitter.setExternalViewer(viewer);
			}
		}

		public void dispose() {
			if (splitter != null) {
				// Passing null tells the flyout to show its own palette again before this page is
				// disposed.
				splitter.setExternalViewer(null);
			}
			super.dispose();
		}

		public PaletteViewer getPaletteViewer() {
			return viewer;
		}
	}

	protected EditorPart getEditorPart() {
		return editor;
	}
	
	private SelectionSynchronizer getSelectionSynchronizer() {
		return (SelectionSynchronizer) getEditorPart().getAdapter(
				SelectionSynchronizer.class);
	}
	protected void hookOutlineViewer() {
		getSelectionSynchronizer().addViewer(getGraphicalViewer());
	}
	public void dispose() {
		// Undoes hookOutlineViewer before the page itself is disposed.
		getSelectionSynchronizer().removeViewer(getGraphicalViewer());
		super.dispose();
	}
	public Control getControl() {
		return splitter;
	}
	public ISelection getSelection() {
		// Before createControl there is no viewer, so an empty selection is returned rather than
		// null.
		if (getGraphicalViewer() == null) {
			return StructuredSelection.EMPTY;
		} else {
			return getGraphicalViewer().getSelection();
		}
	}
	protected GraphicalViewer getGraphicalViewer() {
		return viewer;
	}
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		getGraphicalViewer().removeSelectionChangedListener(listener);
	}
	public void setFocus() {
		if (getControl() != null)
			getControl().setFocus();
	}
	
	public void setSelection(ISelection selection) {
		if (getGraphicalViewer() != null) {
			getGraphicalViewer().setSelection(selection);
		}
	}
}
