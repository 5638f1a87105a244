/*
 * Maps each layout model object to an edit part by its runtime type: Container, Node, Edge, Link
 * and Attribute each get their own part, and any other object yields null.
 */
package parts.graphicals;

import model.abstractsyntaxlayout.Attribute;
import model.abstractsyntaxlayout.Container;
import model.abstractsyntaxlayout.Edge;
import model.abstractsyntaxlayout.Link;
import model.abstractsyntaxlayout.Node;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class EditPartsFactory implements EditPartFactory{
	public EditPartsFactory() {
	}
	public EditPart createEditPart(EditPart context, Object obj) {
		// The tests run in this order, so an object matching more than one type gets the part of
		// the first match; the context is not used.
		if(obj instanceof Container)
			return new ContainerGraphicalEditPart((Container)obj);
		else if(obj instanceof Node)
			return new NodeAEditPart((Node)obj);
		else if(obj instanceof Edge)
			return new EdgeEditPart((Edge)obj);
		else if(obj instanceof Link)
			return new LinkEditPart((Link)obj);
		else if(obj instanceof Attribute)
			return new AttributeTypeEditPart((Attribute)obj);
		
		return null;
	}

}
