/*
 * An editor part that lays a tree of the specification's alphabet beside an abstract-syntax page
 * in one sash, with a single command stack under both so undo and redo cover edits from either
 * side. init checks the input, registers the undo, redo and delete actions and wires the stack and
 * the selection forwarder; createPartControl then builds both viewers and points the selection
 * actions at the forwarder. Selection changes refresh the selection actions, stack changes refresh
 * all of them. getAdapter hands the shared stack, registry, key handler, synchroniser and layout
 * container to any caller that asks.
 */
package designer;

import designer.parts.SpecTreeEditPart;
import designer.viewers.DSelectionSynchronizer;
import designer.viewers.DTreeViewer;

import editor.AbstractsyntaxPage;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import model.LayoutContainer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CommandStackListener;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.DeleteAction;
import org.eclipse.gef.ui.actions.RedoAction;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.gef.ui.actions.UndoAction;
import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gef.ui.properties.UndoablePropertySheetEntry;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * Edits the specification and layout of a VlspecEditorInput: the specification's tree beside
 * the abstract-syntax page, both on one command stack.
 */
public class VlspecTreeEditor extends EditorPart implements CommandStackListener,
		ISelectionChangedListener {

	/**
	 * The one stack the tree's edit domain and every property sheet from getAdapter work on; other
	 * callers get it through getAdapter.
	 */
	private final CommandStack commandStack = new CommandStack();

	private final ActionRegistry registry = new ActionRegistry();

	/**
	 * Ids of actions whose enablement follows the selection; createPartControl casts each to
	 * SelectionAction and updateActions casts each to UpdateAction, so only such actions may go
	 * here.
	 */
	private final List<String> selectionActions = new ArrayList<String>();

	/**
	 * Ids of actions whose state follows the command stack; they are refreshed on each stack
	 * change.
	 */
	private final List<String> stackActions = new ArrayList<String>();

	/**
	 * Keeps the selections of the viewers added to it in step; only the tree is added here, and
	 * others can get it through getAdapter.
	 */
	private final SelectionSynchronizer synchronizer = new DSelectionSynchronizer();

	/**
	 * Serves as the site's selection provider and listens to both viewers; init makes the editor
	 * its listener before either viewer exists.
	 */
	private final SelectionForwarder selectionProvider = new SelectionForwarder();

	/**
	 * Maps the Delete key to the delete action; it is handed out through getAdapter.
	 */
	private final KeyHandler keyHandler = new KeyHandler();

	/**
	 * Null until createPartControl, so setFocus must not run before it.
	 */
	private DTreeViewer treeViewer;

	/**
	 * Null until createPartControl, which is why dispose checks it.
	 */
	private AbstractsyntaxPage page;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Refusing other inputs here is what lets getLayoutContainer cast without checking.
		if (!(input instanceof VlspecEditorInput))
			throw new PartInitException("Not a specification: " + input);
		setSite(site);
		setInput(input);
		// The part name is the specification's name, or "" if it has none.
		setPartName(input.getName());
		addAction(new UndoAction(this), stackActions);
		addAction(new RedoAction(this), stackActions);
		// The cast selects the DeleteAction constructor that takes a workbench part.
		addAction(new DeleteAction((IWorkbenchPart) this), selectionActions);
		// Has to come after the delete action is registered, or the registry lookup finds nothing
		// to bind.
		keyHandler.put(KeyStroke.getPressed(SWT.DEL, SWT.DEL, 0),
				registry.getAction(ActionFactory.DELETE.getId()));
		commandStack.addCommandStackListener(this);
		selectionProvider.addSelectionChangedListener(this);
		// The forwarder, not either viewer, is the site's provider, so the workbench sees
		// whichever viewer changed last.
		site.setSelectionProvider(selectionProvider);
	}

	/**
	 * Registers the action and records its id in the given list so updateActions can find it
	 * later.
	 */
	private void addAction(IAction action, List<String> ids) {
		registry.registerAction(action);
		ids.add(action.getId());
	}

	/**
	 * Tree left, page right. Each viewer tells the selection provider after the synchroniser, so
	 * the viewer the user acted on has the last word.
	 */
	public void createPartControl(Composite parent) {
		SashForm sash = new SashForm(parent, SWT.HORIZONTAL);
		treeViewer = new DTreeViewer(getLayoutContainer());
		// The domain takes the shared stack before the tree is added, so tree commands land on the
		// same stack that undo and redo use.
		EditDomain domain = new DefaultEditDomain(this);
		domain.setCommandStack(commandStack);
		domain.addViewer(treeViewer);
		treeViewer.createControl(sash);
		// The tree's root is the alphabet of the input's specification.
		treeViewer.setContents(new SpecTreeEditPart(getLayoutContainer().getVlspec().getAlphabet()));
		synchronizer.addViewer(treeViewer);
		treeViewer.addSelectionChangedListener(selectionProvider);
		page = new AbstractsyntaxPage(this);
		// The page gets a site that forwards to this editor's site, so its menu, toolbar and
		// status contributions go into the editor's action bars.
		page.init(new EditorPageSite(getEditorSite()));
		page.createControl(sash);
		IActionBars bars = getEditorSite().getActionBars();
		page.makeContributions(bars.getMenuManager(), bars.getToolBarManager(),
				bars.getStatusLineManager());
		page.addSelectionChangedListener(selectionProvider);
		// Weights 1 and 3 give the tree a quarter of the width and the page three quarters.
		sash.setWeights(new int[] { 1, 3 });
		// This has to wait until both viewers feed the forwarder; the actions then judge whichever
		// viewer changed last.
		for (String id : selectionActions)
			((SelectionAction) registry.getAction(id)).setSelectionProvider(selectionProvider);
	}

	/**
	 * The cast holds because init accepts only a VlspecEditorInput.
	 */
	private LayoutContainer getLayoutContainer() {
		return ((VlspecEditorInput) getEditorInput()).getLayoutContainer();
	}

	/**
	 * Refreshes the enablement of each listed action; an id naming anything but an UpdateAction
	 * makes the cast throw.
	 */
	private void updateActions(List<String> ids) {
		for (String id : ids)
			((UpdateAction) registry.getAction(id)).update();
	}

	/**
	 * Called by the forwarder for each selection change from either viewer; only the selection
	 * actions depend on it.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		updateActions(selectionActions);
	}

	/**
	 * A command may also change what the selection actions can do.
	 */
	public void commandStackChanged(EventObject event) {
		updateActions(stackActions);
		updateActions(selectionActions);
	}

	public Object getAdapter(Class type) {
		if (type == CommandStack.class)
			return commandStack;
		if (type == ActionRegistry.class)
			return registry;
		// For SelectionAction.class the result is the list of selection action ids, not an action.
		if (type == SelectionAction.class)
			return selectionActions;
		if (type == KeyHandler.class)
			return keyHandler;
		if (type == LayoutContainer.class)
			return getLayoutContainer();
		if (type == SelectionSynchronizer.class)
			return synchronizer;
		// Each request builds a new sheet whose root entry turns property edits into commands on
		// this editor's stack, so they can be undone.
		if (type == IPropertySheetPage.class) {
			PropertySheetPage sheet = new PropertySheetPage();
			sheet.setRootEntry(new UndoablePropertySheetEntry(commandStack));
			return sheet;
		}
		return super.getAdapter(type);
	}

	public void setFocus() {
		// Focuses the tree; treeViewer is null before createPartControl.
		treeViewer.getControl().setFocus();
	}

	public void dispose() {
		// Unhooking from the stack first stops stack events from updating actions that
		// registry.dispose is about to dispose.
		commandStack.removeCommandStackListener(this);
		if (page != null)
			page.dispose();
		registry.dispose();
		super.dispose();
	}

	/**
	 * Always false, so the editor never reports unsaved changes.
	 */
	public boolean isDirty() {
		return false;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Nothing saves a specification.
	 */
	public void doSave(IProgressMonitor monitor) {
	}

	public void doSaveAs() {
	}

	/**
	 * Passes on the selection of whichever viewer last changed its selection.
	 */
	private static class SelectionForwarder implements ISelectionProvider,
			ISelectionChangedListener {

		/**
		 * Listeners are told in the order they were added; setSelection walks a copy so a listener
		 * may add or remove itself while being told.
		 */
		private final List<ISelectionChangedListener> listeners = new ArrayList<ISelectionChangedListener>();

		/**
		 * Starts empty rather than null, for callers that ask before any viewer reports.
		 */
		private ISelection selection = StructuredSelection.EMPTY;

		public void selectionChanged(SelectionChangedEvent event) {
			setSelection(event.getSelection());
		}

		/**
		 * Stores and rebroadcasts even when the selection is unchanged; the event's source is the
		 * forwarder, not the viewer that changed.
		 */
		public void setSelection(ISelection newSelection) {
			selection = newSelection;
			SelectionChangedEvent event = new SelectionChangedEvent(this, selection);
			for (ISelectionChangedListener listener : new ArrayList<ISelectionChangedListener>(
					listeners))
				listener.selectionChanged(event);
		}

		public ISelection getSelection() {
			return selection;
		}

		public void addSelectionChangedListener(ISelectionChangedListener listener) {
			// No duplicate check: a listener added twice is told twice per change.
			listeners.add(listener);
		}

		public void removeSelectionChangedListener(ISelectionChangedListener listener) {
			// Removes one occurrence of the listener.
			listeners.remove(listener);
		}
	}

	/**
	 * The page's site: the editor's own site and action bars.
	 */
	private static class EditorPageSite implements IPageSite {

		/**
		 * The editor's site, to which every method delegates.
		 */
		private final IEditorSite site;

		EditorPageSite(IEditorSite site) {
			this.site = site;
		}

		/**
		 * The editor's own action bars, so the page's contributions show up in the editor's menus
		 * and toolbar.
		 */
		public IActionBars getActionBars() {
			return site.getActionBars();
		}

		public void registerContextMenu(String menuId, MenuManager menuManager,
				ISelectionProvider selectionProvider) {
			site.registerContextMenu(menuId, menuManager, selectionProvider);
		}

		public IWorkbenchPage getPage() {
			return site.getPage();
		}

		public ISelectionProvider getSelectionProvider() {
			return site.getSelectionProvider();
		}

		public Shell getShell() {
			return site.getShell();
		}

		public IWorkbenchWindow getWorkbenchWindow() {
			return site.getWorkbenchWindow();
		}

		/**
		 * Setting a provider here replaces the forwarder that init put on the editor's site.
		 */
		public void setSelectionProvider(ISelectionProvider provider) {
			site.setSelectionProvider(provider);
		}

		public Object getAdapter(Class adapter) {
			return site.getAdapter(adapter);
		}

		public Object getService(Class api) {
			return site.getService(api);
		}

		public boolean hasService(Class api) {
			return site.hasService(api);
		}
	}
}
