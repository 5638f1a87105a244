package vlspec.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * A constraint that attaches connections to a point of a shape figure.
 */
public class Anchor extends Constraint {

	private final ShapeFigure shapeFigure;

	private List<ShapeFigure> beginConnection = new ArrayList<ShapeFigure>();

	private List<ShapeFigure> endConnection = new ArrayList<ShapeFigure>();

	public Anchor(ShapeFigure shapeFigure) {
		this.shapeFigure = shapeFigure;
	}

	public ShapeFigure getShapeFigure() {
		return shapeFigure;
	}

	/**
	 * The figures whose connections begin at this anchor.
	 */
	public List<ShapeFigure> getBeginConnection() {
		return beginConnection;
	}

	/**
	 * The figures whose connections end at this anchor.
	 */
	public List<ShapeFigure> getEndConnection() {
		return endConnection;
	}
}
