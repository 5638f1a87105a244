/*
 * Decides whether a symbol type may be moved within its type hierarchy by scanning the layout
 * constraints attached to link types. Both public checks first look up the symbol's primary
 * compartment figure, then pass the constraint list of each relevant link type to
 * checkLayoutConstraints. Any constraint that refers to the symbol or to that figure blocks the
 * change. Re-specialisation also requires that the symbol has no symbols of its own, and it walks
 * the link types of every ancestor. Re-generalisation checks the symbol's own link types and
 * requires that neither the symbol nor any subtype has symbols, as gathered by getSymbols.
 */
package model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import vlspec.abstractsyntax.LinkType;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.Anchor;
import vlspec.layout.CompartmentFigure;
import vlspec.layout.Constraint;
import vlspec.layout.ContainmentConstraint;
import vlspec.layout.ShapeState;
import vlspec.rules.Symbol;

public class ConstraintsChecker {

	/**
	 * Returns false at the first constraint that mentions the symbol or comFigure, and true for an
	 * empty list or when none does. An Anchor blocks the change when its shape figure belongs to
	 * the symbol, or when comFigure appears in its begin or end connections. Every other
	 * constraint blocks it when comFigure is its parent or its child.
	 */
	private boolean checkLayoutConstraints(SymbolType symbol,
			List<Constraint> list,
			CompartmentFigure comFigure) {
		if (!list.isEmpty()){
			Iterator<Constraint> constraintIterator = list.iterator();
			while (constraintIterator.hasNext()){
				Constraint constraint = constraintIterator.next();
				if (constraint instanceof Anchor) {
					Anchor anchor = (Anchor)constraint;
					if(anchor.getShapeFigure().getSymbol().equals(symbol)){
						return false;
					}
					else if (comFigure != null){
						if(anchor.getBeginConnection().contains(comFigure)){
							return false;
						}
						if (anchor.getEndConnection().contains(comFigure)){
							return false;
						}					
					}
				}
				else {
					// Every constraint that is not an Anchor is cast to ContainmentConstraint
					// here, so the list must hold only these two kinds.
					CompartmentFigure parentFigure = ((ContainmentConstraint)constraint).getParent();
					if (parentFigure.equals(comFigure)){
						return false;
					}
					if (((ContainmentConstraint)constraint).getChild().equals(comFigure)){
						return false;
					}
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * Returns the first figure whose state is PRIMARY, or null if there is none; every element of
	 * getFigure() is cast to CompartmentFigure, so the list must hold only compartment figures.
	 */
	private CompartmentFigure getCompartmentFigure(SymbolType symbol) {
		Iterator iterator = symbol.getFigure().iterator();
		while (iterator.hasNext()) {
			CompartmentFigure figure = (CompartmentFigure)iterator.next();
			if (((figure) instanceof CompartmentFigure)
					&& figure.getState() == ShapeState.PRIMARY) {
				return figure;
			}			 
		}
		return null;
	}
	
	//check if re-specialisation is allowed
	public boolean isRespeciolisationAllowed(SymbolType symbol) {
		CompartmentFigure comFigure = getCompartmentFigure(symbol);
		// A symbol type that already has symbols is refused before any constraint is looked at.
		if (!symbol.getSymbol().isEmpty())
			return false;
		SymbolType superSymbol = symbol.getSuper();
		// Climbs getSuper() until it reaches null; for C under B under A, the link types of B are
		// checked and then those of A, always against C and C's figure.
		while (superSymbol != null) {
			Iterator<LinkType> endIterator = superSymbol.getEndLinkType()
					.iterator();
			while (endIterator.hasNext()) {
				LinkType end = endIterator.next();
				if (!checkLayoutConstraints(symbol,
						end.getConstraint(), comFigure)) {
					return false;
				}
			}
			Iterator<LinkType> beginIterator = superSymbol.getBeginLinkType()
					.iterator();
			while (beginIterator.hasNext()) {
				LinkType begin = beginIterator.next();
				if (!checkLayoutConstraints(symbol, begin
						.getConstraint(), comFigure)) {
					return false;
				}
			}
			superSymbol = superSymbol.getSuper();
		}
		return true;
	}
	
	//check if re-generalisation is allowed
	public boolean isReGeneralisationAllowed(SymbolType symbol) {
		CompartmentFigure comFigure = getCompartmentFigure(symbol);
		Iterator<LinkType> endIterator = symbol.getEndLinkType().iterator();
		while (endIterator.hasNext()) {
			LinkType end = endIterator.next();
			if (!checkLayoutConstraints(symbol, end.getConstraint(), comFigure)) {
				return false;
			}
		}
		Iterator<LinkType> beginIterator = symbol.getBeginLinkType()
				.iterator();
		while (beginIterator.hasNext()) {
			LinkType begin = beginIterator.next();
			if (!checkLayoutConstraints(symbol, begin.getConstraint(), comFigure)) {
				return false;
			}
		}
		// Symbols of subtypes count too, so a type with no symbols of its own is still refused if
		// any descendant has one.
		List<Symbol> sym = getSymbols(symbol);
		if (!sym.isEmpty())
			return false;
		return true;
	}

	//get all symbols that are contained by the given symbol. 
	public List<Symbol> getSymbols(SymbolType symbol) {
		// Collects depth-first: the symbol's own symbols come first, then each subtype's result in
		// getSub() order. For example, A holding one symbol with a subtype B holding two gives a
		// list of three.
		List<Symbol> list = new ArrayList<Symbol>();
		list.addAll(symbol.getSymbol());
		Iterator<SymbolType> iterator = symbol.getSub().iterator();
		while (iterator.hasNext()) {
			SymbolType subSymbol = iterator.next();
			list.addAll(getSymbols(subSymbol));
		}
		return list;
	}
}
