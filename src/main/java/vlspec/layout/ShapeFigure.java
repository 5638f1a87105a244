package vlspec.layout;

import vlspec.abstractsyntax.SymbolType;

/**
 * A concrete-syntax figure of a symbol type; it is listed among the type's figures.
 */
public class ShapeFigure {

	private final SymbolType symbol;

	public ShapeFigure(SymbolType symbol) {
		this.symbol = symbol;
		symbol.getFigure().add(this);
	}

	public SymbolType getSymbol() {
		return symbol;
	}
}
