/*
 * Base for graphical edit parts whose model is an EMF notifier. The part adds itself as an adapter
 * on its model, so subclasses receive model changes in notifyChanged. activate adds the adapter
 * and calls the registerEditPart hook before GEF activation; deactivate reverses both steps.
 * Subclasses override the hooks and getKeys to record the part in the viewer's reference map, and
 * they supply getPropertySource for the IPropertySource adapter.
 */
package parts.graphicals;

import designer.model.DesignerHelper;
import designer.parts.ISynchronizerEditPart;
import designer.viewers.ITViewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.ui.views.properties.IPropertySource;

public abstract  class AbstractSyntaxGraphicalEditPart extends  AbstractGraphicalEditPart implements Adapter,ISynchronizerEditPart{
	
	private Notifier target;
	protected IPropertySource propertySource = null;
	
	public AbstractSyntaxGraphicalEditPart(Object model){
		setModel(model);		
	}
	
	public AbstractSyntaxGraphicalEditPart(){		
	}
	
	public ITViewer getITViewer(){
		return (ITViewer)getViewer();
	}
	
	public void registerEditPart(){
		//do nothing
	}
	
	public void unregisterEditPart(){
		//do nothing
	}
	
	public List<Object> getKeys() {
		return new ArrayList<Object>();// do nothing by default
	}
	
	protected void createEditPolicies(){//do nothing
	}
	
	protected EObject getEObject(){
		return (EObject) getModel();
	}
	
	public EditPart getTargetEditPart(Request request) {
		// Drop requests of the designer's drop type target this part directly, skipping GEF's
		// default lookup.
		if (request.getType().equals(DesignerHelper.DROP_D_ACTION))
			return this;
		return super.getTargetEditPart(request);
	}
	
	@Override
	public void activate() {
		// The guard keeps a second activate from adding the adapter twice to the model's list.
		if (isActive())
			return;
		((Notifier) getModel()).eAdapters().add(this);
		registerEditPart();
		super.activate();
	}

	@Override
	public void deactivate() {
		if (!isActive())
			return;
		((Notifier) getModel()).eAdapters().remove(this);
		unregisterEditPart();
		super.deactivate();
	}
	
	public boolean isAdapterForType(Object type) {
		// Matches only when type equals the exact runtime class of the model.
		return type.equals(getModel().getClass());
	}

	public void setTarget(Notifier newTarget) {
		target = newTarget;
	}

	public Notifier getTarget() {
		return target;
	}
	
	public Object getAdapter(Class key){
		if(IPropertySource.class == key)
			return getPropertySource();
		return super.getAdapter(key);
	}

	protected abstract IPropertySource getPropertySource();
}
