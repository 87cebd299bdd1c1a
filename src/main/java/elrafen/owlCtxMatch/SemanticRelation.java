/*
 * Defines a closed set of relation symbols that label how two concepts or properties relate. Each
 * plain relation has a CTX_ counterpart whose symbol carries a leading "c", and UNKNOWN has none.
 */
package elrafen.owlCtxMatch;

/**
 * Represents semantic relation between concepts or properties
 */
public final class SemanticRelation {

	private String semanticRelation;
	
	/**
	 * The private constructor stops outside code from making new values, so the 13 constants can
	 * be compared with ==; toString returns the stored symbol, e.g. "_]" for MORE_GENERAL.
	 */
	private SemanticRelation(String semanticRelation) {
		this.semanticRelation=semanticRelation;
	}
	
	@Override
	public final String toString() {
		return semanticRelation;
	}
	
	public static final SemanticRelation EQUIVALENCE = new SemanticRelation("=");
	public static final SemanticRelation CTX_EQUIVALENCE = new SemanticRelation("c=");

	public static final SemanticRelation INVERSE_OF = new SemanticRelation("-");
	public static final SemanticRelation CTX_INVERSE_OF = new SemanticRelation("c-");
	
	public static final SemanticRelation MORE_GENERAL = new SemanticRelation("_]");
	public static final SemanticRelation CTX_MORE_GENERAL = new SemanticRelation("c_]");
	
	public static final SemanticRelation LESS_GENERAL = new SemanticRelation("[_");
	public static final SemanticRelation CTX_LESS_GENERAL = new SemanticRelation("c[_");
	
	public static final SemanticRelation OVERLAPPING = new SemanticRelation("|^|");
	public static final SemanticRelation CTX_OVERLAPPING = new SemanticRelation("c|^|");
	
	public static final SemanticRelation MISMATCH = new SemanticRelation("_|_");
	public static final SemanticRelation CTX_MISMATCH = new SemanticRelation("c_|_");

	public static final SemanticRelation UNKNOWN = new SemanticRelation("?");

}
