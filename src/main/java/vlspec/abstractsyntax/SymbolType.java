/*
 * Abstract-syntax type of a symbol: its role, container flag, super type, and lists of sub types,
 * attribute types and begin and end link types. The attribute list updates each child's
 * back-reference in its hooks. setSuper keeps the sub lists in step by hand, and LinkType's
 * setBegin and setEnd do the same for the link lists. Figures and symbols add themselves to the
 * two plain lists from their own constructors. The scalar setters notify with the feature numbers
 * from AbstractsyntaxPackage.
 */
package vlspec.abstractsyntax;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EObjectEList;

import vlspec.ModelElement;
import vlspec.layout.ShapeFigure;
import vlspec.rules.Symbol;

/**
 * A type of symbol of the alphabet, with its attribute types, its place in the type hierarchy
 * and the link types that join it to others.
 */
public class SymbolType extends ModelElement {

	Alphabet alphabet;

	private SymbolRole role = SymbolRole.NODE;

	private boolean containerNode;

	private SymbolType superType;

	/**
	 * Has no hooks; only setSuper fills and empties it, so adding here directly leaves the sub's
	 * super unset.
	 */
	private EList<SymbolType> sub = new EObjectEList<SymbolType>(
			SymbolType.class, this, AbstractsyntaxPackage.SYMBOL_TYPE__SUB);

	private EList<AttributeType> attributeType = new EObjectEList<AttributeType>(
			AttributeType.class, this,
			AbstractsyntaxPackage.SYMBOL_TYPE__ATTRIBUTE_TYPE) {
		protected void didAdd(int index, AttributeType newObject) {
			newObject.symbolType = SymbolType.this;
		}

		protected void didRemove(int index, AttributeType oldObject) {
			oldObject.symbolType = null;
		}
	};

	/**
	 * Kept in step by LinkType.setBegin, which removes the link type from the old begin's list and
	 * adds it to the new one's; endLinkType works the same way through setEnd.
	 */
	private EList<LinkType> beginLinkType = new EObjectEList<LinkType>(
			LinkType.class, this,
			AbstractsyntaxPackage.SYMBOL_TYPE__BEGIN_LINK_TYPE);

	private EList<LinkType> endLinkType = new EObjectEList<LinkType>(
			LinkType.class, this, AbstractsyntaxPackage.SYMBOL_TYPE__END_LINK_TYPE);

	/**
	 * ShapeFigure's constructor appends itself here; changes to this list send no notification.
	 */
	private List<ShapeFigure> figure = new ArrayList<ShapeFigure>();

	private List<Symbol> symbol = new ArrayList<Symbol>();

	public Alphabet getAlphabet() {
		return alphabet;
	}

	public SymbolRole getRole() {
		return role;
	}

	public void setRole(SymbolRole newRole) {
		SymbolRole oldRole = role;
		role = newRole;
		notify(AbstractsyntaxPackage.SYMBOL_TYPE__ROLE, oldRole, newRole);
	}

	public boolean isContainerNode() {
		return containerNode;
	}

	public void setContainerNode(boolean newContainerNode) {
		boolean old = containerNode;
		containerNode = newContainerNode;
		notify(AbstractsyntaxPackage.SYMBOL_TYPE__CONTAINER_NODE, old,
				newContainerNode);
	}

	public SymbolType getSuper() {
		return superType;
	}

	/**
	 * Also moves this type from the old super's sub types to the new one's.
	 */
	public void setSuper(SymbolType newSuper) {
		// The type is detached from the old super before the new one is linked, so setSuper never
		// leaves it in two sub lists. Setting the same super again removes it and re-adds it,
		// which moves it to the end.
		SymbolType oldSuper = superType;
		if (oldSuper != null)
			oldSuper.getSub().remove(this);
		superType = newSuper;
		if (newSuper != null)
			newSuper.getSub().add(this);
		notify(AbstractsyntaxPackage.SYMBOL_TYPE__SUPER, oldSuper, newSuper);
	}

	public EList<SymbolType> getSub() {
		return sub;
	}

	public EList<AttributeType> getAttributeType() {
		return attributeType;
	}

	public EList<LinkType> getBeginLinkType() {
		return beginLinkType;
	}

	public EList<LinkType> getEndLinkType() {
		return endLinkType;
	}

	/**
	 * The concrete-syntax figures of this type.
	 */
	public List<ShapeFigure> getFigure() {
		return figure;
	}

	/**
	 * The symbols that are instances of this type.
	 */
	public List<Symbol> getSymbol() {
		return symbol;
	}
}
