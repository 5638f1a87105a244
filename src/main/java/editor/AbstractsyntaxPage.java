/*
 * Graphical editor page for the abstract syntax, with a flyout palette of creation tools.
 * createGraphicalViewer builds a bordered composite with the viewer inside it.
 * initializeGraphicalViewer then wires key handling, the edit-part factory, contents taken from
 * the editor's LayoutContainer, template drops and the context menu. init registers the three
 * show-relation actions before the inherited init runs. Shared services come from
 * getEditorPart().getAdapter(...), so the editor must supply the key handler, layout container,
 * action registry and selection-action id list.
 */
package editor;

import action.DesignerTransferDropTargetListner;
import action.ShowAssociationAction;
import action.ShowSubTypeRelationAction;
import action.ShowSuperTypeRelationAction;

import designer.VlspecTreeEditor;
import designer.viewers.DScrollingGraphicalViewer;

import java.util.List;

import model.LayoutContainer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.IPageSite;

import parts.graphicals.EditPartsFactory;

public class AbstractsyntaxPage extends GraphicalPageWithFlyoutPalette  {

	private DScrollingGraphicalViewer viewer;
    private CreationPaletteRoot paletteRoot;
    private Composite graphicalcomposite;
    

	public AbstractsyntaxPage(VlspecTreeEditor parent) {
		super(parent);
	}
	public PaletteRoot getPaletteRoot() {
		// The palette is built lazily on the first call and reused afterwards.
		if (paletteRoot==null){
			paletteRoot = new CreationPaletteRoot();
			paletteRoot.createPaletteRoot();
		}
		return paletteRoot;
    
	}
    protected void initializeGraphicalViewer() {
    	  KeyHandler kh = (KeyHandler)getEditorPart().getAdapter(KeyHandler.class);
	      viewer.setKeyHandler(kh);
	      viewer.setRootEditPart(new ScalableFreeformRootEditPart());
	      viewer.setEditPartFactory(new EditPartsFactory());
	      // The viewer shows the abstract syntax part of the editor's LayoutContainer, found
	      // through the editor's adapter.
	      LayoutContainer con =(LayoutContainer) getEditorPart().getAdapter(LayoutContainer.class);
	      viewer.setContents(con.getAbstractSyntaxContainer());
	      // Through this listener a dragged SymbolType or AttributeType arrives as a request to
	      // create a Node or an Attribute.
	      viewer.addDropTargetListener(new DesignerTransferDropTargetListner(viewer));
	      // register context menu for entity page of abstract syntax
	      ActionRegistry reg = (ActionRegistry)getEditorPart().getAdapter(ActionRegistry.class);
	      ContextMenuProvider provider =
				new AbstractSyntaxConextMenuProvider(viewer, reg);
	      viewer.setContextMenu(provider);
	      // Registering the menu under this id lets workbench extensions contribute entries to it.
	      getSite().registerContextMenu("designer.pages.AbstractsyntaxPage", provider,
					viewer);

	}
	
	protected Control getGraphicalViewerCotrol() {
		return graphicalcomposite;
	}

	protected void createGraphicalViewer(Composite parent) {
		// getGraphicalViewerCotrol returns this composite, so the page's control is this wrapper
		// rather than the viewer's own canvas.
		graphicalcomposite = new Composite(parent,SWT.BORDER);

		
		 graphicalcomposite.setLayout(new FillLayout());
				graphicalcomposite.setBackground(parent.getDisplay()
					.getSystemColor(
					SWT.COLOR_LIST_BACKGROUND));
			graphicalcomposite.setForeground(parent.getDisplay()
					.getSystemColor(SWT.COLOR_LIST_FOREGROUND));
			graphicalcomposite.setLayoutData(new GridData(GridData.FILL_BOTH));
			
			viewer = new DScrollingGraphicalViewer();
			viewer.setEditDomain(getEditDomain());
			viewer.createControl(graphicalcomposite);
			 viewer.getControl().setBackground(parent.getDisplay().getSystemColor(
					SWT.COLOR_LIST_BACKGROUND));
			viewer.getControl().setForeground(parent.getDisplay().getSystemColor(
					SWT.COLOR_LIST_FOREGROUND));
			
			// initializeGraphicalViewer and makeContributions both use the viewer field assigned
			// above, so this method has to run before them.
			setGraphicalViewer(viewer);
		
	}
	
	
	public void init(IPageSite pageSite) {
		ActionRegistry registry =(ActionRegistry) getEditorPart().getAdapter(ActionRegistry.class);
		// The list the editor returns for SelectionAction is changed in place, gaining each new
		// action's id as the action is registered.
		List list = (List) getEditorPart().getAdapter(SelectionAction.class);
		 IAction action = new ShowSubTypeRelationAction(getEditorPart());
		 registry.registerAction(action);
		 list.add(action.getId());
		 action = new ShowSuperTypeRelationAction(getEditorPart());
		 registry.registerAction(action);
		 list.add(action.getId());
		 action = new ShowAssociationAction(getEditorPart());
		 registry.registerAction(action);
		 list.add(action.getId());
		// All three actions are registered before the inherited init runs.
		super.init(pageSite);
	}

	public void makeContributions(IMenuManager menuManager,
			IToolBarManager toolBarManager, IStatusLineManager statusLineManager) {
		super.makeContributions(menuManager, toolBarManager, statusLineManager);
		// Hands the page's status line to the viewer once the inherited contributions are made.
		viewer.setStatusLineManager(statusLineManager);

	}
	public EObject getContent() {
		// Returns null; this page exposes no single model object.
		return null;
	}
}
