package vlspec.abstractsyntax;

import java.util.ArrayList;
import java.util.List;

import vlspec.ModelElement;
import vlspec.layout.Constraint;

/**
 * Joins a begin symbol type to an end symbol type; each side lists it as its begin or end link
 * type.
 */
public class LinkType extends ModelElement {

	Alphabet alphabet;

	private SymbolType begin;

	private SymbolType end;

	private List<Constraint> constraint = new ArrayList<Constraint>();

	public Alphabet getAlphabet() {
		return alphabet;
	}

	public SymbolType getBegin() {
		return begin;
	}

	/**
	 * Moves this link type from the old begin's begin link types to the new one's.
	 */
	public void setBegin(SymbolType newBegin) {
		SymbolType oldBegin = begin;
		if (oldBegin != null)
			oldBegin.getBeginLinkType().remove(this);
		begin = newBegin;
		if (newBegin != null)
			newBegin.getBeginLinkType().add(this);
		notify(AbstractsyntaxPackage.LINK_TYPE__BEGIN, oldBegin, newBegin);
	}

	public SymbolType getEnd() {
		return end;
	}

	/**
	 * Moves this link type from the old end's end link types to the new one's.
	 */
	public void setEnd(SymbolType newEnd) {
		SymbolType oldEnd = end;
		if (oldEnd != null)
			oldEnd.getEndLinkType().remove(this);
		end = newEnd;
		if (newEnd != null)
			newEnd.getEndLinkType().add(this);
		notify(AbstractsyntaxPackage.LINK_TYPE__END, oldEnd, newEnd);
	}

	/**
	 * The layout constraints that this link type carries.
	 */
	public List<Constraint> getConstraint() {
		return constraint;
	}
}
