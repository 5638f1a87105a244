package vlspec;

import vlspec.abstractsyntax.Alphabet;

/**
 * A visual language specification; its alphabet holds the symbol and link types.
 */
public class VLSpec extends ModelElement {

	private Alphabet alphabet;

	public Alphabet getAlphabet() {
		return alphabet;
	}

	/**
	 * Also makes this the alphabet's specification.
	 */
	public void setAlphabet(Alphabet newAlphabet) {
		alphabet = newAlphabet;
		if (newAlphabet != null)
			newAlphabet.setVlspec(this);
	}
}
