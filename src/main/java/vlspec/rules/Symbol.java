package vlspec.rules;

import vlspec.abstractsyntax.SymbolType;

/**
 * A symbol of a rule; it is listed among the symbols of its type.
 */
public class Symbol {

	private final SymbolType type;

	public Symbol(SymbolType type) {
		this.type = type;
		type.getSymbol().add(this);
	}

	public SymbolType getType() {
		return type;
	}
}
