/*
 * Tree part for specification elements in a DTreeViewer: an alphabet lists its symbol types, a
 * symbol type lists its attribute types then the link types it begins, and any other element is a
 * leaf. While active it listens to its model through an EMF adapter and refreshes on each change.
 * It also registers itself in the viewer's reference map under its model, so a
 * DSelectionSynchronizer can map a selection to it, and it serves property sources for symbol,
 * link and attribute types.
 */
package designer.parts;

import designer.property.AttributeTypePropertySource;
import designer.property.LinkTypePropertySource;
import designer.property.SymbolTypePropertySource;
import designer.property.UnChangeableAttributeTypePropertySource;
import designer.viewers.DTreeViewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.LayoutContainer;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.ui.views.properties.IPropertySource;

import vlspec.ModelElement;
import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.LinkType;
import vlspec.abstractsyntax.SymbolType;

/**
 * Tree part of a specification element in a DTreeViewer. The alphabet (the contents) lists its
 * symbol types; a symbol type lists its attribute types and the link types it begins.
 */
public class SpecTreeEditPart extends AbstractTreeEditPart implements ISynchronizerEditPart {

	/**
	 * The isActive check makes a notification do nothing once super.deactivate has run but before
	 * the adapter is removed.
	 */
	private final Adapter adapter = new AdapterImpl() {
		public void notifyChanged(Notification notification) {
			if (isActive())
				refresh();
		}
	};

	public SpecTreeEditPart(ModelElement model) {
		super(model);
	}

	protected List getModelChildren() {
		if (getModel() instanceof Alphabet)
			return ((Alphabet) getModel()).getSymbolType();
		if (!(getModel() instanceof SymbolType))
			return Collections.EMPTY_LIST;
		SymbolType type = (SymbolType) getModel();
		// A new list is built so that adding the link types leaves the symbol type's attribute
		// list untouched; attribute types stay first.
		List<Object> children = new ArrayList<Object>(type.getAttributeType());
		children.addAll(type.getBeginLinkType());
		return children;
	}

	protected EditPart createChild(Object model) {
		return new SpecTreeEditPart((ModelElement) model);
	}

	/**
	 * The name; an attribute type shows "name:type" as in the diagram.
	 */
	protected String getText() {
		// An attribute type named x with type int shows as x:int.
		String text = ((ModelElement) getModel()).getName();
		if (getModel() instanceof AttributeType)
			return text + ":" + ((AttributeType) getModel()).getType();
		return text == null ? "" : text;
	}

	public void activate() {
		super.activate();
		((Notifier) getModel()).eAdapters().add(adapter);
		// Registering under the model lets a selection in another ITViewer find this part by the
		// same element.
		registerEditPart();
	}

	public void deactivate() {
		// Unregistering first reverses activate's order, so the map never points to a part that is
		// no longer active.
		unregisterEditPart();
		super.deactivate();
		((Notifier) getModel()).eAdapters().remove(adapter);
	}

	/**
	 * A later part for the same model overwrites this entry; unregistering removes whatever part
	 * is stored under the model.
	 */
	public void registerEditPart() {
		((DTreeViewer) getViewer()).getRefrencesEditParts().put(getModel(), this);
	}

	public void unregisterEditPart() {
		((DTreeViewer) getViewer()).getRefrencesEditParts().remove(getModel());
	}

	public List<Object> getKeys() {
		return Collections.singletonList(getModel());
	}

	/**
	 * The property source of a symbol, attribute or link type; attribute types x and y are
	 * read-only.
	 */
	public Object getAdapter(Class key) {
		if (key == IPropertySource.class) {
			LayoutContainer container = ((DTreeViewer) getViewer()).getLayoutContainer();
			Object model = getModel();
			if (model instanceof SymbolType)
				return new SymbolTypePropertySource((SymbolType) model, container);
			if (model instanceof LinkType)
				return new LinkTypePropertySource((LinkType) model);
			if (model instanceof AttributeType) {
				AttributeType type = (AttributeType) model;
				// Attribute types named x or y get a source whose descriptors cannot be edited.
				if ("x".equals(type.getName()) || "y".equals(type.getName()))
					return new UnChangeableAttributeTypePropertySource(type);
				return new AttributeTypePropertySource(type, container.getVlspec());
			}
		}
		// Other keys, and property-source requests for other elements such as the alphabet, go to
		// the default lookup.
		return super.getAdapter(key);
	}
}
