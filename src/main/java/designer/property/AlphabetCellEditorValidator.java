package designer.property;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ICellEditorValidator;

import vlspec.ModelElement;
import vlspec.abstractsyntax.Alphabet;

/**
 * Accepts a name for an element of an alphabet if it is not empty and no other symbol type or
 * link type of the alphabet has it.
 */
public class AlphabetCellEditorValidator implements ICellEditorValidator {
	private Alphabet alphabet;

	protected ModelElement element;

	public AlphabetCellEditorValidator(Alphabet alphabet, ModelElement element) {
		this.alphabet = alphabet;
		this.element = element;
	}

	/**
	 * The elements whose names a new name must differ from; the element itself is skipped.
	 */
	protected List<ModelElement> getNamedElements() {
		List<ModelElement> list = new ArrayList<ModelElement>(alphabet
				.getSymbolType());
		list.addAll(alphabet.getLinkType());
		return list;
	}

	public String isValid(Object value) {
		if (value == null || value.toString().trim().length() == 0)
			return "The name must not be empty";
		for (ModelElement e : getNamedElements())
			if (e != element && value.equals(e.getName()))
				return "The name " + value + " is already used";
		return null;
	}
}
