package vlspec.rules;

import vlspec.abstractsyntax.SymbolType;

/**
 * A symbol of a rule; it is listed among the symbols of its type.
 */
public class Symbol {

	public Symbol(SymbolType type) {
		type.getSymbol().add(this);
	}
}
