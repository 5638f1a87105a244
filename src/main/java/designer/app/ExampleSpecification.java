/*
 * Builds a small statecharts specification and its layout container in one pass. Symbol types and
 * attribute types go into the alphabet, nodes for some of those types go into the diagram
 * container, and each attribute shown in a node refers to an attribute type of that node's symbol
 * type. The helpers add every element to its owner's list as they create it.
 */
package designer.app;

import model.LayoutContainer;
import model.abstractsyntaxlayout.AbstractsyntaxlayoutFactory;
import model.abstractsyntaxlayout.Attribute;
import model.abstractsyntaxlayout.Container;
import model.abstractsyntaxlayout.Edge;
import model.abstractsyntaxlayout.EdgeKind;
import model.abstractsyntaxlayout.Location;
import model.abstractsyntaxlayout.Node;
import vlspec.VLSpec;
import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.AttributeType;
import vlspec.abstractsyntax.LinkType;
import vlspec.abstractsyntax.SymbolRole;
import vlspec.abstractsyntax.SymbolType;

/**
 * The specification the start opens: node symbol types with attribute types, a container node,
 * a generalisation, and a sub type and an edge symbol type that the diagram does not show yet.
 */
public class ExampleSpecification {

	/**
	 * Layout elements come from this factory, while specification elements are built with
	 * constructors.
	 */
	private static final AbstractsyntaxlayoutFactory F = AbstractsyntaxlayoutFactory.eINSTANCE;

	/**
	 * Builds the specification and its abstract syntax diagram.
	 */
	public static LayoutContainer create() {
		Alphabet alphabet = new Alphabet();
		alphabet.setName("Alphabet");
		VLSpec spec = new VLSpec();
		spec.setName("Statecharts");
		spec.setAlphabet(alphabet);
		LayoutContainer layout = new LayoutContainer();
		layout.setVlspec(spec);
		Container diagram = F.createContainer();
		layout.setAbstractSyntaxContainer(diagram);

		// State's node shows name, x and y; entry belongs to the type, but no attribute shows it.
		SymbolType state = symbolType(alphabet, "State");
		Node stateNode = node(diagram, state, 40, 40);
		show(stateNode, attributeType(state, "name", "String"));
		show(stateNode, attributeType(state, "x", "int"));
		show(stateNode, attributeType(state, "y", "int"));
		attributeType(state, "entry", "String");

		SymbolType region = symbolType(alphabet, "Region");
		region.setContainerNode(true);
		// node returns the new node, which goes straight to show.
		show(node(diagram, region, 320, 40), attributeType(region, "name", "String"));

		SymbolType finalState = symbolType(alphabet, "FinalState");
		finalState.setSuper(state);
		// Joins FinalState's node to State's node, matching the setSuper call just above; the edge
		// is put in no list here and is joined only through its anchors.
		Edge gen = F.createEdge();
		gen.setKind(EdgeKind.GEN);
		// get(0) is the single anchor that node adds.
		gen.setSourceAnchor(node(diagram, finalState, 40, 280).getAnchors().get(0));
		gen.setTargetAnchor(stateNode.getAnchors().get(0));

		// InitialState gets a super type but no node.
		symbolType(alphabet, "InitialState").setSuper(state);

		SymbolType transition = symbolType(alphabet, "Transition");
		transition.setRole(SymbolRole.EDGE);
		// Both link types begin at Transition and end at State, one named source and one target;
		// Transition gets no node.
		for (String name : new String[] { "source", "target" }) {
			LinkType linkType = new LinkType();
			linkType.setName(name);
			alphabet.getLinkType().add(linkType);
			linkType.setBegin(transition);
			linkType.setEnd(state);
		}
		return layout;
	}

	private static SymbolType symbolType(Alphabet alphabet, String name) {
		SymbolType type = new SymbolType();
		type.setName(name);
		alphabet.getSymbolType().add(type);
		return type;
	}

	private static AttributeType attributeType(SymbolType owner, String name, String type) {
		AttributeType attributeType = new AttributeType();
		attributeType.setName(name);
		attributeType.setType(type);
		owner.getAttributeType().add(attributeType);
		return attributeType;
	}

	/**
	 * A node of the given type at (x, y) with its one anchor, in its preferred size.
	 */
	private static Node node(Container diagram, SymbolType type, int x, int y) {
		Node node = F.createNode();
		node.setSymbolType(type);
		node.setLocation(new Location(x, y));
		// Each node gets exactly one anchor; the get(0) calls above rely on it.
		node.getAnchors().add(F.createAnchor());
		diagram.getNodes().add(node);
		return node;
	}

	private static void show(Node node, AttributeType type) {
		Attribute attribute = F.createAttribute();
		attribute.setAttributeType(type);
		node.getAttributes().add(attribute);
	}
}
