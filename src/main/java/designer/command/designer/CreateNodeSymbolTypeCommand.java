package designer.command.designer;

import model.LayoutContainer;
import model.abstractsyntaxlayout.Node;

import org.eclipse.draw2d.geometry.Rectangle;

import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.SymbolType;

/**
 * Shows a node: a palette node gets a new node symbol type in the alphabet, a node dropped from
 * the tree keeps its symbol type.
 */
public class CreateNodeSymbolTypeCommand extends ModelChangeCommand {

	private LayoutContainer layoutContainer;

	private Node node;

	private Rectangle rectangle;

	public CreateNodeSymbolTypeCommand() {
		super("Create node symbol type");
	}

	public void setLayoutContainer(LayoutContainer layoutContainer) {
		this.layoutContainer = layoutContainer;
	}

	public void setNode(Node node) {
		this.node = node;
	}

	public void setRectangle(Rectangle rectangle) {
		this.rectangle = rectangle;
	}

	/** A symbol type is shown at most once. */
	public boolean canExecute() {
		return node != null
				&& (node.getSymbolType() == null || layoutContainer
						.getAbstractSyntaxContainer().getNode(node.getSymbolType()) == null);
	}

	protected void run() {
		Alphabet a = layoutContainer.getVlspec().getAlphabet();
		if (node.getSymbolType() == null) {
			SymbolType s = new SymbolType();
			s.setName(newName("NodeSymbolType", a.getSymbolType(), a.getLinkType()));
			node.setSymbolType(s);
			add(a.getSymbolType(), -1, s);
		}
		prepare(node);
		place(node, rectangle);
		add(layoutContainer.getAbstractSyntaxContainer().getNodes(), -1, node);
	}
}
