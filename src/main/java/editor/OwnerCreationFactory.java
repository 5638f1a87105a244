/*
 * Builds model objects for palette creation tools. Each call to getNewObject makes a new node,
 * edge or attribute from the shared factory, depending on the class given to the constructor. For
 * nodes and edges the stored int is turned into a kind through NodeKind.get or EdgeKind.get;
 * attributes ignore it.
 */
package editor;

import designer.model.DesignerModelManager;

import model.abstractsyntaxlayout.AbstractsyntaxlayoutFactory;
import model.abstractsyntaxlayout.Attribute;
import model.abstractsyntaxlayout.Edge;
import model.abstractsyntaxlayout.EdgeKind;
import model.abstractsyntaxlayout.Node;
import model.abstractsyntaxlayout.NodeKind;

import org.eclipse.gef.requests.CreationFactory;

/**
 * Creates nodes, edges and attributes of the given kind.
 */
public class OwnerCreationFactory
	implements CreationFactory {

	private Object templateClass;

	private int kind=0;
	private AbstractsyntaxlayoutFactory aslFactory=DesignerModelManager.getAbstractsyntaxlayoutFactory();

	public OwnerCreationFactory(Class targetClass ,int kind) {
		templateClass = targetClass;
		this.kind=kind;
	}

	public Object getNewObject() {
		// The class is compared with equals, so a subclass of Node, Edge or Attribute matches no
		// branch and null is returned.
		if (templateClass.equals(Node.class)) {
			Node node=aslFactory.createNode();
			node.setKind(NodeKind.get(kind));
			return node;
		}
		if (templateClass.equals(Edge.class)) {
			Edge link=aslFactory.createEdge();
			link.setKind(EdgeKind.get(kind));
			return link;
		}
		if (templateClass.equals(Attribute.class)) {
			return aslFactory.createAttribute();
		}
		return null;
	}

	public Object getObjectType() {
		return templateClass;
	}

}
