/*
 * Owns the symbol types and link types of one specification in two lists whose add and remove
 * hooks set or clear each element's alphabet back-reference. The link to the specification is a
 * plain field that VLSpec.setAlphabet fills; setVlspec itself sends no notification.
 */
package vlspec.abstractsyntax;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EObjectEList;

import vlspec.ModelElement;
import vlspec.VLSpec;

/**
 * The symbol types and link types of a specification.
 */
public class Alphabet extends ModelElement {

	private VLSpec vlspec;

	/**
	 * Removing a type from this list nulls its alphabet, so getAlphabet on a detached type returns
	 * null.
	 */
	private EList<SymbolType> symbolType = new EObjectEList<SymbolType>(
			SymbolType.class, this, AbstractsyntaxPackage.ALPHABET__SYMBOL_TYPE) {
		protected void didAdd(int index, SymbolType newObject) {
			newObject.alphabet = Alphabet.this;
		}

		protected void didRemove(int index, SymbolType oldObject) {
			oldObject.alphabet = null;
		}
	};

	private EList<LinkType> linkType = new EObjectEList<LinkType>(
			LinkType.class, this, AbstractsyntaxPackage.ALPHABET__LINK_TYPE) {
		protected void didAdd(int index, LinkType newObject) {
			newObject.alphabet = Alphabet.this;
		}

		protected void didRemove(int index, LinkType oldObject) {
			oldObject.alphabet = null;
		}
	};

	public VLSpec getVlspec() {
		return vlspec;
	}

	public void setVlspec(VLSpec newVlspec) {
		vlspec = newVlspec;
	}

	public EList<SymbolType> getSymbolType() {
		return symbolType;
	}

	public EList<LinkType> getLinkType() {
		return linkType;
	}
}
