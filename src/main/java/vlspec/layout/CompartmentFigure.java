package vlspec.layout;

import vlspec.abstractsyntax.SymbolType;

/**
 * A figure that may contain others, shown in a given state.
 */
public class CompartmentFigure extends ShapeFigure {

	private final ShapeState state;

	public CompartmentFigure(SymbolType symbol, ShapeState state) {
		super(symbol);
		this.state = state;
	}

	public ShapeState getState() {
		return state;
	}
}
