/*
 * Command that renames a model element and can restore the previous name; setElement and setName
 * come first.
 */
package designer.command.vlspec;

import org.eclipse.gef.commands.Command;

import vlspec.ModelElement;

/**
 * Renames a model element.
 */
public class ChangeModelElementNameCommand extends Command {

	private String name, oldName;

	private ModelElement element;

	public ChangeModelElementNameCommand() {
		super("Rename");
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setElement(ModelElement element) {
		this.element = element;
	}

	public void execute() {
		// The old name is read when execute runs, not at construction, so undo restores the name
		// the element had just before this rename.
		oldName = element.getName();
		element.setName(name);
	}

	public void undo() {
		element.setName(oldName);
	}
}
