package elrafen.owlCtxMatch.word;

import java.util.ArrayList;
import java.util.List;

import elrafen.owlCtxMatch.CtxConcept;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class that stores concept description constituent parts (e.g. words) and
 * provides common methods for interpretation of the label concept/concept
 * exemplar (e.g. extracting the label components).
 */
public abstract class LabelInterpretation {
	
	// ---------- attributes
	
	/**
	 * label of the concept description constituent which can be either a
	 * concept or a concept exemplar
	 */
	protected final String label;
	
	/** list of label constituent parts in the human readable form */ 
	protected List<String> labelComponentsList = new ArrayList<String>();
	
	/** list of label constituent parts in the canonical, base form */ 
	protected List<List<Word>> originalComponentsBaseFormsList = new ArrayList<List<Word>>();
	
	/** internal boxing representation of the original label */
	protected CtxConcept originalCtxConcept = null;

	/** list of filtered label constituent parts in the canonical, base form */ 
	protected List<List<Word>> filteredComponentsBaseFormsList = new ArrayList<List<Word>>();

	/**
	 * Internal boxing representation of the filtered label, where words like
	 * "the" or "a" are removed.
	 */
	protected CtxConcept filteredCtxConcept = null;
	
	
	
	// ---------- methods

	/**
	 * Creates a new instance of this class and extracts the label components
	 * (if <i>computeConcept==true</i>, the label is not empty and does not
	 * start with "_")
	 * @param label label to be processed
	 * @param computeConcept whether label components should be extracted
	 * immediately after creating
	 *           <i>true</i> - compute
	 *           <i>false</i> - do not compute  
	 */
	protected LabelInterpretation(String label, boolean computeConcept) {
		// A null label throws a NullPointerException in the check below; an empty label, or one
		// starting with "_", keeps an empty component list.
		this.label = label;
		if (computeConcept && !label.startsWith("_") && !label.equals(""))
			extractComponents();
	}
	/**
	 * Splits the label into its constituent parts and stores them in
	 * {@link #labelComponentsList}. Parts are separated by spaces and the
	 * characters '-', '_', ':', ',' and '.', by transitions between digits and
	 * non-digits and by an uppercase letter following a non-uppercase one. For
	 * instance the label "FirstConference" will be interpreted as a sequence
	 * of two components:
	 * <br> "First", "Conference"
	 */
	private void extractComponents() {		
		String normalizedLabel = this.label;
		// Each separator becomes a space, so the word split below only has to handle spaces, digit
		// runs and case changes; "first-Conference" becomes "first Conference".
		normalizedLabel = normalizedLabel.replace('-', ' ');
		normalizedLabel = normalizedLabel.replace('_', ' ');
		normalizedLabel = normalizedLabel.replace(':', ' ');
		normalizedLabel = normalizedLabel.replace(',', ' ');
		normalizedLabel = normalizedLabel.replace('.', ' ');		
		// now we extract all words defined in the label
		{
			int position = 0;
			char previousChar;
			// Starting as a space means the first character never counts as a digit or uppercase
			// boundary of its own.
			char positionChar = ' ';
			int previousPosition = 0;
			while (position < normalizedLabel.length()) {
				// switch to the next character in the label
				previousChar = positionChar;
				positionChar = normalizedLabel.charAt(position);
				// does here a new word begin?
				boolean newWord = false;
				// A space opens a new component that begins with the space; addLabelComponent
				// trims it off later.
				if (positionChar == ' ')
					newWord = true;
				else {
					// Digit runs are separated from letters in both directions, so "Room12a"
					// yields "Room", "12", "a".
					if (Character.isDigit(positionChar)) {
						if (!Character.isDigit(previousChar))
							newWord = true;
					}
					else if (Character.isDigit(previousChar))
						newWord = true;
					// Only a lower-to-upper change splits, so an all-caps run such as "OWL" stays
					// one component, and "OWLClass" yields "OWLClass" too.
					if (!newWord && Character.isUpperCase(positionChar)) {
						if (!Character.isUpperCase(previousChar))
							newWord = true;
					}
				}
				// add a potential label component
				if (newWord) {
					// Cuts [previousPosition, position) before the boundary character; the
					// boundary character opens the next component.
					addLabelComponent(normalizedLabel, previousPosition, position);
					previousPosition = position;
				}
				++position;
			}
			// add the last label component
			addLabelComponent(normalizedLabel, previousPosition, position);
		}
	}
	
	/**
	 * Empty or whitespace-only slices, such as those from consecutive separators, are dropped, so
	 * the list never holds blank entries.
	 */
	private void addLabelComponent(String label, int positionStart, int positionEnd) {
		if (positionStart != positionEnd) {
			String labelComponent = label.substring(positionStart, positionEnd).trim();
			if (labelComponent.length() > 0)
				labelComponentsList.add(labelComponent);
		}
	}

	/**
	 * Introspectively serializes this object into a DOM tree.
	 * @param parentElement document {@link org.w3c.dom.Element} with which
	 *   the xml root node of the serialization will be associated
	 */
	protected void serialize(Element parentElement) {
		Document document = parentElement.getOwnerDocument();
		// Only the raw label and its split components are written; the base-form lists and
		// CtxConcept fields are not serialized here.
		parentElement.setAttribute("label", label);
		Element labelComponentsElement = document.createElement("labelComponents");
		labelComponentsElement.setAttribute("labelComponentsQuantity", Integer.toString(labelComponentsList.size()));
		parentElement.appendChild(labelComponentsElement);
		for (String labelComponent : labelComponentsList) {
	  		Element labelComponentElement = document.createElement("labelComponent");
	  		labelComponentElement.setAttribute("labelComponent", labelComponent);
	  		labelComponentsElement.appendChild(labelComponentElement);
		}
	}
	
	/**
	 * Returns the live list, so callers that change it change this object's state.
	 */
	public List<List<Word>> getOriginalComponentsBaseFormsList() {
		return originalComponentsBaseFormsList;
	}
	public List<List<Word>> getFilteredComponentsBaseFormsList() {
		return filteredComponentsBaseFormsList;
	}
}
