package elrafen.owlCtxMatch;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntProperty;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import elrafen.owlCtxMatch.exception.OwlArcException;
import elrafen.owlCtxMatch.word.PropertyLabelInterpretation;

/**
 * Class storing the ontology property interpreted.
 *
 */
public class OwlArc {

	/**
	 * Name of this class.
	 */
	private static final String CLASS_NAME = OwlArc.class.getName();
	/**
	 * Logger of this class.
	 */
	private static Logger logger = OwlCtxMatchConstant.createLogger(CLASS_NAME);

	/**
	 * The ontology property interpreted.
	 */
	private OntProperty ontProperty;
	/**
	 * Set of interpretations derived starting by the ontProperty.
	 */
	private PropertyLabelInterpretation propertyLabelInterpretation;
	/**
	 * If a class is built, its uri.
	 */
	private String builtOntClassUriString = null;
	/**
	 * If a property is built, its uri.
	 */
	private String builtOntPropertyUriString = null;


	/**
	 * @return ontProperty
	 */
	public OntProperty getOntProperty() {
		return ontProperty;
	}

	/**
	 * @return propertyLabelInterpretation
	 */
	public PropertyLabelInterpretation getPropertyLabelInterpretation() {
		return propertyLabelInterpretation;
	}


	/**
	 * Construct an object associated to the OntProperty in input.
	 * The property uri label is interpreted.
	 * @param ontProperty - Ontology input property
	 * @throws OwlArcException - If there is a problem in the interpretation
	 */
	public OwlArc(OntProperty ontProperty) throws OwlArcException {
		// Construction is the only place ontProperty and propertyLabelInterpretation are set; any
		// interpretation failure is logged and rethrown as OwlArcException.
		logger.entering(CLASS_NAME, "<init>", ontProperty);
		try {
			this.ontProperty = ontProperty;
			this.propertyLabelInterpretation = PropertyLabelInterpretation.
							getPropertyLabelInterpretation(ontProperty);
		} catch (Exception ex) {
			logger.severe(new StringBuilder(ex.getClass().toString()).append(": ").
					append(ex.getMessage()).toString());
			throw new OwlArcException(ex);
		} finally {
			logger.exiting(CLASS_NAME, "<init>");
		}
	}


	/**
	 * Launches the {@link PropertyLabelInterpretation#filterPropertyLabelConcept(OwlStructure, List, List)}
	 * method to filter the arc concepts.<br>
	 * It ends the interpretation of this Arc filtering the concepts.<br>
	 * Recursively it calls itself for the superOwlArcsList filtering the concepts of the next arcs.
	 * @param owlStructure - OwlStructure object in which the ontology is interpreted.
	 * @throws Exception - If the filtering fails
	 */
	public void filterPropertyLabelConcept(OwlStructure owlStructure) throws Exception {
		logger.entering(CLASS_NAME, "filterPropertyLabelConcept", ontProperty);
		try {
			// A non-null filtered concept marks this arc as done, so repeated calls and shared
			// superproperties are filtered only once.
			if(propertyLabelInterpretation.getFilteredPropertyLabelConcept() == null) {
				List<OwlArc> superArcsList = owlStructure.getSuperOwlArcsList(ontProperty);
				List<OwlArc> subArcsList = owlStructure.getSubOwlArcsList(ontProperty);
				// Superproperties are filtered before this arc because the filtering of this arc
				// reads their results.
				for(OwlArc owlArc : superArcsList)
					owlArc.filterPropertyLabelConcept(owlStructure);
				propertyLabelInterpretation.filterPropertyLabelConcept(owlStructure, superArcsList, subArcsList);
			}
		} catch (Exception ex) {
			logger.severe(new StringBuilder(ex.getClass().toString()).append(": ").
					append(ex.getMessage()).toString());
			// The cause is wrapped at every recursion level, so a failure deep in the hierarchy
			// arrives nested once per arc.
			throw new Exception(ex);
		} finally {
			logger.exiting(CLASS_NAME, "filterPropertyLabelConcept");
		}
	}

	/**
	 * Return a string describing this object.
	 * @return a string describing this object.
	 */
	public String toString() {
		return new StringBuilder("OwlArc: ").append(ontProperty.toString()).toString();
	}

	/**
	 * Method returning the logical hash code for an Object.
	 * Equal objects have equals hash code.
	 * @return the hash code of this object.
	 */
	public final int hashCode() {
		// Consistent with equals: only ontProperty takes part, so two arcs for the same property
		// collide in the anti-recursion sets.
		int result = 17;
		if (this.ontProperty == null) result = 37 * result + 0; 
		else result = 37 * result + ontProperty.hashCode(); 
		return result;
	}

	/**
	 * Method checking the equality between two objects.
	 * Two equal objects have ontProperty equal.
	 * @param obj - Object taken in input for the equality test
	 * @return boolean - True if this object is equal to the input object
	 */
	public final boolean equals(final Object obj) {
		if (this == obj) return true;
		if ((obj == null) || (this.getClass() != obj.getClass())) return false;
		OwlArc other = (OwlArc)obj;
		return ((this.ontProperty == null) ? (other.ontProperty == null)
										   : this.ontProperty.equals(other.ontProperty)); 
	}


	/**
	 * Method to expand the ontology adding the context rappresented by this arc.
	 * @param arcExpressionClassesModel - Classes ontology to expand with this context
	 * @param arcExpressionClassesUri - Uri string of the classes ontology
	 * @param specialArcClass - OntClass to expand as equivalent class
	 * @param owlStructure - OwlStructure of the original model containing this arc
	 */
	public void buildClassesOntology(OntModel arcExpressionClassesModel,
									 String arcExpressionClassesUri,
									 OntClass specialArcClass,
									 OwlStructure owlStructure) {
		// Two separate sets, because step 1 and step 2 each walk the same graph once and must not
		// see each other's visited marks.
		Set<OwlArc> antiRecurrenceSet1 = new HashSet<OwlArc>();
		Set<OwlArc> antiRecurrenceSet2 = new HashSet<OwlArc>();
		// Relations are only made when some class was built in this arc's neighbourhood; the
		// special class is linked in either case.
		if(buildClassesOntologyAddRelatedProperties(arcExpressionClassesModel, arcExpressionClassesUri,
													owlStructure, antiRecurrenceSet1)) {
			buildClassesOntologyMakeRelations(arcExpressionClassesModel, owlStructure, antiRecurrenceSet2);
		}
		addSpecialArcClass(arcExpressionClassesModel, arcExpressionClassesUri,
						   specialArcClass, owlStructure);
	}


	/**
	 * Adds specialArcClass among classes of ontology.
	 * The specialArcClass is added as equivalentClass of the builtOntClass.
	 * @param arcExpressionClassesModel - Classes ontology to expand with this context
	 * @param arcExpressionClassesUri - Uri string of the classes ontology
	 * @param specialArcClass - OntClass to expand as equivalent class
	 * @param owlStructure - OwlStructure of the original model containing this arc
	 */
	public void addSpecialArcClass(OntModel arcExpressionClassesModel,
								   String arcExpressionClassesUri,
								   OntClass specialArcClass,
								   OwlStructure owlStructure) {
		// The class is looked up again by uri in the model rather than kept as an object.
		OntClass builtOntClass = (builtOntClassUriString != null ?
								  arcExpressionClassesModel.getOntClass(builtOntClassUriString) : null);
		if(builtOntClass != null)
			specialArcClass.addEquivalentClass(builtOntClass);
	}



	////////////////////////////////////////////////////////////////////////////
	//                   STEP 1 - BUILD RELATED PROPERTIES                    //
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Adds the properties with expressions related with this arc.
	 * @param arcExpressionClassesModel - Classes ontology to expand with this context
	 * @param arcExpressionClassesUri - Uri string of the classes ontology
	 * @param owlStructure - OwlStructure of the original model containing this arc
	 * @param antiRecurrenceSet - Set containing arcs already evaluated
	 */
	private boolean buildClassesOntologyAddRelatedProperties(OntModel arcExpressionClassesModel,
															 String arcExpressionClassesUri,
															 OwlStructure owlStructure,
															 Set<OwlArc> antiRecurrenceSet) {
		// Marking before recursing stops cycles through super, equivalent or mutually referring
		// properties.
		if(!antiRecurrenceSet.contains(this)) {
			antiRecurrenceSet.add(this);
			// Requires filterPropertyLabelConcept to have run first; otherwise the filtered
			// concept is null and this throws.
			OntClass builtOntClass = propertyLabelInterpretation.getFilteredPropertyLabelConcept().
										getConceptExpression().
										buildOntClass(arcExpressionClassesModel, arcExpressionClassesUri);
			boolean isBuiltOntClass = false;
			if(builtOntClass != null) {
				isBuiltOntClass = true;
				builtOntClassUriString = builtOntClass.getURI();
			}
			// Related arcs are built even when this arc yields no class of its own, so a class for
			// this arc may still be needed to link them.
			if(buildClassesOntologyAddSuperproperties(arcExpressionClassesModel, arcExpressionClassesUri,
													  owlStructure, antiRecurrenceSet))
				isBuiltOntClass = true;
			if(buildClassesOntologyAddEquivalentProperties(arcExpressionClassesModel, arcExpressionClassesUri,
														   owlStructure, antiRecurrenceSet))
				isBuiltOntClass = true;
			// A placeholder class is created only when a related arc produced something, so the
			// hierarchy has a node to attach to.
			if((builtOntClass == null) && (isBuiltOntClass)) {
				builtOntClass = propertyLabelInterpretation.getFilteredPropertyLabelConcept().
									getConceptExpression().
									createOntClass(arcExpressionClassesModel, arcExpressionClassesUri);
				builtOntClassUriString = builtOntClass.getURI();
			}
			if(builtOntClass != null)
				builtOntClass.addComment(OwlCtxMatchConstant.getResourceLongUri(ontProperty), null);
			return isBuiltOntClass;
		}
		// A revisited arc reports whether it produced a class in an earlier visit; if it is still
		// in progress higher up, it reports false.
		if(builtOntClassUriString != null)
			return true;
		return false;
	}


	///////////////////////////////////////////////////////////////////////
	//            STEP 2.1 - BUILD SPECIALIZED/GENERALIZED RELATIONS     //
	///////////////////////////////////////////////////////////////////////


	/**
	 * Execute the make relations methods for each property.
	 * @param arcExpressionClassesModel - Classes ontology to expand with this context
	 * @param owlStructure - OwlStructure of the original model containing this arc
	 * @param antiRecurrenceSet2 - Objects markers of the already evaluated properties
	 */
	private void buildClassesOntologyMakeRelations(OntModel arcExpressionClassesModel,
												   OwlStructure owlStructure,
												   Set<OwlArc> antiRecurrenceSet2) {
		// Only arcs with a built class make relations; others are marked visited and skipped, and
		// their neighbours are not reached through them.
		if(!antiRecurrenceSet2.contains(this)) {
			antiRecurrenceSet2.add(this);
			if(builtOntClassUriString != null) {
				buildClassesOntologyAddSubpropertyOfRelations(arcExpressionClassesModel,
															  owlStructure, antiRecurrenceSet2);
				buildClassesOntologyAddEquivalentPropertyRelations(arcExpressionClassesModel,
																   owlStructure, antiRecurrenceSet2);
			}
		}
	}

	/**
	 * Method adding superproperties of this object.
	 * See {@link #buildClassesOntology(OntModel, String, OntClass, OwlStructure)} for details.
	 * @param arcExpressionClassesModel - Classes ontology to expand with this context
	 * @param arcExpressionClassesUri - Uri string of the classes ontology
	 * @param owlStructure - OwlStructure of the original model containing this arc
	 * @param antiRecurrenceSet - Set containing arcs already evaluated
	 */
	private boolean buildClassesOntologyAddSuperproperties(OntModel arcExpressionClassesModel,
														   String arcExpressionClassesUri,
														   OwlStructure owlStructure,
														   Set<OwlArc> antiRecurrenceSet) {
		// Every superproperty is visited even after one returns true; a short-circuit would leave
		// later ones unbuilt.
		boolean isRelatedOntProperty = false;
		List<OwlArc> superOwlArcsList = owlStructure.getSuperOwlArcsList(ontProperty);
		for(OwlArc superOwlArc : superOwlArcsList)
			if(superOwlArc.buildClassesOntologyAddRelatedProperties(arcExpressionClassesModel,
																	arcExpressionClassesUri,
																	owlStructure, antiRecurrenceSet))
				isRelatedOntProperty = true;
		return isRelatedOntProperty;
	}


	/**
	 * Make subproperty of relations between this object and superproperties.
	 * @param arcExpressionClassesModel - Classes ontology to expand with this context
	 * @param owlStructure - OwlStructure of the ontology to analyze
	 * @param antiRecurrenceSet2 - Objects markers of the already evaluated properties
	 */
	private void buildClassesOntologyAddSubpropertyOfRelations(OntModel arcExpressionClassesModel,
															   OwlStructure owlStructure,
															   Set<OwlArc> antiRecurrenceSet2) {
		OntClass builtOntClass = (builtOntClassUriString != null ? 
								  arcExpressionClassesModel.getOntClass(builtOntClassUriString) : null);
		if(builtOntClass == null)
			return;
		List<OwlArc> superOwlArcsList = owlStructure.getSuperOwlArcsList(ontProperty);
		for(OwlArc superOwlArc : superOwlArcsList) {
			// Relations for the superproperty are made first, so its own hierarchy exists before
			// this class is attached below it.
			superOwlArc.buildClassesOntologyMakeRelations(arcExpressionClassesModel,
														  owlStructure, antiRecurrenceSet2);
			OntClass superBuiltOntClass = (superOwlArc.builtOntClassUriString != null ?
										   arcExpressionClassesModel.getOntClass(superOwlArc.builtOntClassUriString) : null);
			if(superBuiltOntClass != null)
				builtOntClass.addSuperClass(superBuiltOntClass);
		}
	}


	///////////////////////////////////////////////////////////////////////
	//                  STEP 2.2 - BUILD EQUIVALENT RELATIONS            //
	///////////////////////////////////////////////////////////////////////


	/**
	 * Method adding equivalent properties of this object.
	 * See {@link #buildClassesOntology(OntModel, String, OntClass, OwlStructure)} for details.
	 * @param arcExpressionClassesModel - Classes ontology to expand with this context
	 * @param arcExpressionClassesUri - Uri string of the classes ontology
	 * @param owlStructure - OwlStructure of the original model containing this arc
	 * @param antiRecurrenceSet - Set containing arcs already evaluated
	 */
	private boolean buildClassesOntologyAddEquivalentProperties(OntModel arcExpressionClassesModel,
																String arcExpressionClassesUri,
																OwlStructure owlStructure,
																Set<OwlArc> antiRecurrenceSet) {
		boolean isRelatedOntProperty = false;
		List<OwlArc> equivalentOwlArcsList = owlStructure.getEquivalentOwlArcsList(ontProperty);
		// The self check skips this arc when the equivalents list includes the property itself.
		for(OwlArc equivalentOwlArc : equivalentOwlArcsList)
			if((!equivalentOwlArc.equals(this)) &&
				(equivalentOwlArc.buildClassesOntologyAddRelatedProperties(arcExpressionClassesModel,
																		   arcExpressionClassesUri,
																		   owlStructure, antiRecurrenceSet)))
				isRelatedOntProperty = true;
		return isRelatedOntProperty;
	}


	/**
	 * Make equivalent property relations between this object and equivalent properties.
	 * @param arcExpressionClassesModel - Classes ontology to expand with this context
	 * @param owlStructure - OwlStructure of the ontology to analyze
	 * @param antiRecurrenceSet2 - Objects markers of the already evaluated properties
	 */
	private void buildClassesOntologyAddEquivalentPropertyRelations(OntModel arcExpressionClassesModel,
																	OwlStructure owlStructure,
																	Set<OwlArc> antiRecurrenceSet2) {
		OntClass builtOntClass = (builtOntClassUriString != null ?
								  arcExpressionClassesModel.getOntClass(builtOntClassUriString) : null);
		if(builtOntClass == null)
			return;
		List<OwlArc> equivalentOwlArcsList = owlStructure.getEquivalentOwlArcsList(ontProperty);
		for(OwlArc equivalentOwlArc : equivalentOwlArcsList) {
			if(!equivalentOwlArc.equals(this)) {
				equivalentOwlArc.buildClassesOntologyMakeRelations(arcExpressionClassesModel,
															       owlStructure, antiRecurrenceSet2);
				OntClass equivalentBuiltOntClass = (equivalentOwlArc.builtOntClassUriString != null ?
													arcExpressionClassesModel.getOntClass(equivalentOwlArc.builtOntClassUriString) : null);
				// Skips linking a class to itself, which can happen when equivalent arcs resolve
				// to the same built class uri.
				if((equivalentBuiltOntClass != null) &&
				   (!builtOntClass.equals(equivalentBuiltOntClass)))
					builtOntClass.addEquivalentClass(equivalentBuiltOntClass);
			}
		}
	}




	////////////////////////////////////////////////////////////////////////////
	//                   PROPERTIES ONTOLOGY PART OF THE MODEL                //
	////////////////////////////////////////////////////////////////////////////


	/**
	 * Method to expand the ontology adding the context rappresented by this arc.
	 * @param arcExpressionPropertiesModel - Properties ontology to expand with this context
	 * @param arcExpressionPropertiesUri - Uri string of the properties ontology
	 * @param specialArcProperty - OntProperty to expand as equivalent property
	 * @param owlStructure - OwlStructure of the original model containing this arc
	 */
	public void buildPropertiesOntology(OntModel arcExpressionPropertiesModel,
										String arcExpressionPropertiesUri,
										OntProperty specialArcProperty,
										OwlStructure owlStructure) {
		// Same two-pass scheme as buildClassesOntology, applied to properties, with inverse
		// relations as an extra kind.
		Set<OwlArc> antiRecurrenceSet1 = new HashSet<OwlArc>();
		Set<OwlArc> antiRecurrenceSet2 = new HashSet<OwlArc>();
		if(buildPropertiesOntologyAddRelatedProperties(arcExpressionPropertiesModel, arcExpressionPropertiesUri,
													   owlStructure, antiRecurrenceSet1)) {
			buildPropertiesOntologyMakeRelations(arcExpressionPropertiesModel, owlStructure, antiRecurrenceSet2);
		}
		addSpecialArcProperty(arcExpressionPropertiesModel, arcExpressionPropertiesUri,
							  specialArcProperty, owlStructure);
	}


	/**
	 * Adds specialArcProperty among properties of ontology.
	 * The specialArcProperty is added as equivalentProperty of the builtOntProperty.
	 * @param arcExpressionPropertiesModel - Properties ontology to expand with this context
	 * @param arcExpressionPropertiesUri - Uri string of the properties ontology
	 * @param specialArcProperty - OntProperty to expand as equivalent property
	 * @param owlStructure - OwlStructure of the original model containing this arc
	 */
	public void addSpecialArcProperty(OntModel arcExpressionPropertiesModel,
									  String arcExpressionPropertiesUri,
									  OntProperty specialArcProperty,
									  OwlStructure owlStructure) {
		// No equivalence is added unless step 1 recorded a built property uri for this arc.
		OntProperty builtOntProperty = (builtOntPropertyUriString != null ?
										arcExpressionPropertiesModel.getOntProperty(builtOntPropertyUriString) : null);
		if(builtOntProperty != null)
			specialArcProperty.addEquivalentProperty(builtOntProperty);
	}


	////////////////////////////////////////////////////////////////////////////
	//                   STEP 1 - BUILD RELATED PROPERTIES                    //
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Adds the properties with expressions related with this arc.
	 * @param arcExpressionPropertiesModel - Properties ontology to expand with this context
	 * @param arcExpressionPropertiesUri - Uri string of the properties ontology
	 * @param owlStructure - OwlStructure of the original model containing this arc
	 * @param antiRecurrenceSet - Set containing arcs already evaluated
	 */
	public final boolean buildPropertiesOntologyAddRelatedProperties(OntModel arcExpressionPropertiesModel,
																	 String arcExpressionPropertiesUri,
																	 OwlStructure owlStructure,
																	 Set<OwlArc> antiRecurrenceSet) {
		if(!antiRecurrenceSet.contains(this)) {
			antiRecurrenceSet.add(this);
			// The direction flag is passed so that a property read backwards is built as the
			// matching directed property.
			OntProperty builtOntProperty = propertyLabelInterpretation.getFilteredPropertyLabelConcept().
										getConceptExpression().
										getOntProperty(arcExpressionPropertiesModel,
													   arcExpressionPropertiesUri,
													   propertyLabelInterpretation.isForward());
			boolean isBuiltOntProperty = false;
			if(builtOntProperty != null) {
				isBuiltOntProperty = true;
				builtOntPropertyUriString = builtOntProperty.getURI();
			}
			if(buildPropertiesOntologyAddSuperproperties(arcExpressionPropertiesModel, arcExpressionPropertiesUri,
														 owlStructure, antiRecurrenceSet))
				isBuiltOntProperty = true;
			if(buildPropertiesOntologyAddEquivalentProperties(arcExpressionPropertiesModel, arcExpressionPropertiesUri,
															  owlStructure, antiRecurrenceSet))
				isBuiltOntProperty = true;
			// Inverse arcs count as related: building one forces a property for this arc, so the
			// inverseOf links in step 2.3 have both ends.
			if(buildPropertiesOntologyAddInverseProperties(arcExpressionPropertiesModel, arcExpressionPropertiesUri,
															  owlStructure, antiRecurrenceSet))
				isBuiltOntProperty = true;
			// Same placeholder rule as for classes: a property is created only when a related arc
			// produced one.
			if((builtOntProperty == null) && (isBuiltOntProperty)) {
				builtOntProperty = propertyLabelInterpretation.getFilteredPropertyLabelConcept().
							getConceptExpression().
							createOntProperty(arcExpressionPropertiesModel, arcExpressionPropertiesUri, propertyLabelInterpretation.isForward());
				builtOntPropertyUriString = builtOntProperty.getURI();
			}
			if(builtOntProperty != null)
				builtOntProperty.addComment(OwlCtxMatchConstant.getResourceLongUri(ontProperty), null);
			return isBuiltOntProperty;
		}
		// A revisited arc reports its earlier result; one still in progress in the current walk
		// reports false.
		if(builtOntPropertyUriString != null)
			return true;
		return false;
	}


	///////////////////////////////////////////////////////////////////////
	//         STEP 2.1 - BUILD SUB/SUPER PROPERTY RELATIONS             //
	///////////////////////////////////////////////////////////////////////


	/**
	 * Execute the make relations methods for each property.
	 * @param arcExpressionPropertiesModel - Properties ontology to expand with this context
	 * @param owlStructure - OwlStructure of the original model containing this arc
	 * @param antiRecurrenceSet2 - Objects markers of the already evaluated properties
	 */
	public void buildPropertiesOntologyMakeRelations(OntModel arcExpressionPropertiesModel,
													 OwlStructure owlStructure,
													 Set<OwlArc> antiRecurrenceSet2) {
		if(!antiRecurrenceSet2.contains(this)) {
			antiRecurrenceSet2.add(this);
			// Only arcs with a built property make relations; visited arcs without one are not
			// recursed through.
			if(builtOntPropertyUriString != null) {
				buildPropertiesOntologyAddSubpropertyOfRelations(arcExpressionPropertiesModel,
																 owlStructure, antiRecurrenceSet2);
				buildPropertiesOntologyAddEquivalentPropertyRelations(arcExpressionPropertiesModel,
																	  owlStructure, antiRecurrenceSet2);
				buildPropertiesOntologyAddInverseOfRelations(arcExpressionPropertiesModel,
															 owlStructure, antiRecurrenceSet2);
			}
		}
	}

	/**
	 * Method adding superproperties of this object.
	 * See {@link #buildPropertiesOntology(OntModel, String, OntProperty, OwlStructure)} for details.
	 * @param arcExpressionPropertiesModel - Properties ontology to expand with this context
	 * @param arcExpressionPropertiesUri - Uri string of the properties ontology
	 * @param owlStructure - OwlStructure of the original model containing this arc
	 * @param antiRecurrenceSet - Set containing arcs already evaluated
	 */
	private boolean buildPropertiesOntologyAddSuperproperties(OntModel arcExpressionPropertiesModel,
															  String arcExpressionPropertiesUri,
															  OwlStructure owlStructure,
															  Set<OwlArc> antiRecurrenceSet) {
		boolean isRelatedOntProperty = false;
		List<OwlArc> superOwlArcsList = owlStructure.getSuperOwlArcsList(ontProperty);
		for(OwlArc superOwlArc : superOwlArcsList)
			if(superOwlArc.buildPropertiesOntologyAddRelatedProperties(arcExpressionPropertiesModel,
																	   arcExpressionPropertiesUri,
																	   owlStructure, antiRecurrenceSet))
				isRelatedOntProperty = true;
		return isRelatedOntProperty;
	}


	/**
	 * Make subproperty of relations between this object and superproperties.
	 * @param arcExpressionPropertiesModel - Properties ontology to expand with this context
	 * @param owlStructure - OwlStructure of the ontology to analyze
	 * @param antiRecurrenceSet2 - Objects markers of the already evaluated properties
	 */
	private void buildPropertiesOntologyAddSubpropertyOfRelations(OntModel arcExpressionPropertiesModel,
																  OwlStructure owlStructure,
																  Set<OwlArc> antiRecurrenceSet2) {
		OntProperty builtOntProperty = (builtOntPropertyUriString != null ?
										arcExpressionPropertiesModel.getOntProperty(builtOntPropertyUriString) : null);
		if(builtOntProperty == null)
			return;
		List<OwlArc> superOwlArcsList = owlStructure.getSuperOwlArcsList(ontProperty);
		for(OwlArc superOwlArc : superOwlArcsList) {
			// The superproperty's relations are completed first, then this property is made its
			// subproperty.
			superOwlArc.buildPropertiesOntologyMakeRelations(arcExpressionPropertiesModel,
															 owlStructure, antiRecurrenceSet2);
			OntProperty superBuiltOntProperty = (superOwlArc.builtOntPropertyUriString != null ?
												 arcExpressionPropertiesModel.getOntProperty(superOwlArc.builtOntPropertyUriString) : null);
			if(superBuiltOntProperty != null)
				builtOntProperty.addSuperProperty(superBuiltOntProperty);
		}
	}


	///////////////////////////////////////////////////////////////////////
	//               STEP 2.2 - BUILD EQUIVALENT RELATIONS               //
	///////////////////////////////////////////////////////////////////////


	/**
	 * Method adding equivalent properties of this object.
	 * See {@link #buildPropertiesOntology(OntModel, String, OntProperty, OwlStructure)} for details.
	 * @param arcExpressionPropertiesModel - Properties ontology to expand with this context
	 * @param arcExpressionPropertiesUri - Uri string of the properties ontology
	 * @param owlStructure - OwlStructure of the original model containing this arc
	 * @param antiRecurrenceSet - Set containing arcs already evaluated
	 */
	private boolean buildPropertiesOntologyAddEquivalentProperties(OntModel arcExpressionPropertiesModel,
																   String arcExpressionPropertiesUri,
																   OwlStructure owlStructure,
																   Set<OwlArc> antiRecurrenceSet) {
		boolean isRelatedOntProperty = false;
		List<OwlArc> equivalentOwlArcsList = owlStructure.getEquivalentOwlArcsList(ontProperty);
		for(OwlArc equivalentOwlArc : equivalentOwlArcsList)
			if((!equivalentOwlArc.equals(this)) &&
				(equivalentOwlArc.buildPropertiesOntologyAddRelatedProperties(arcExpressionPropertiesModel,
																			  arcExpressionPropertiesUri,
																			  owlStructure, antiRecurrenceSet)))
				isRelatedOntProperty = true;
		return isRelatedOntProperty;
	}


	/**
	 * Adds equivalent property relations between this object and equivalent properties.
	 * @param arcExpressionPropertiesModel - Properties ontology to expand with this context
	 * @param owlStructure - OwlStructure of the ontology to analyze
	 * @param antiRecurrenceSet2 - Objects markers of the already evaluated properties
	 */
	private void buildPropertiesOntologyAddEquivalentPropertyRelations(OntModel arcExpressionPropertiesModel,
																	   OwlStructure owlStructure,
																	   Set<OwlArc> antiRecurrenceSet2) {
		OntProperty builtOntProperty = (builtOntPropertyUriString != null ?
										arcExpressionPropertiesModel.getOntProperty(builtOntPropertyUriString) : null);
		if(builtOntProperty == null)
			return;
		List<OwlArc> equivalentOwlArcsList = owlStructure.getEquivalentOwlArcsList(ontProperty);
		for(OwlArc equivalentOwlArc : equivalentOwlArcsList) {
			// Equivalent arcs are walked through buildPropertiesOntologyMakeRelations, so the
			// shared visited set keeps mutual equivalents from recursing forever.
			if(!equivalentOwlArc.equals(this)) {
				equivalentOwlArc.buildPropertiesOntologyMakeRelations(arcExpressionPropertiesModel,
																      owlStructure, antiRecurrenceSet2);
				OntProperty equivalentBuiltOntProperty = (equivalentOwlArc.builtOntPropertyUriString != null ?
														  arcExpressionPropertiesModel.getOntProperty(equivalentOwlArc.builtOntPropertyUriString) : null);
				// Skips linking a property to itself when equivalent arcs share one built property
				// uri.
				if((equivalentBuiltOntProperty != null) &&
				   (!builtOntProperty.equals(equivalentBuiltOntProperty)))
					builtOntProperty.addEquivalentProperty(equivalentBuiltOntProperty);
			}
		}
	}


	///////////////////////////////////////////////////////////////////////
	//                  STEP 2.3 - BUILD INVERSE RELATIONS               //
	///////////////////////////////////////////////////////////////////////


	/**
	 * Method adding inverse properties of this object.
	 * See {@link #buildPropertiesOntology(OntModel, String, OntProperty, OwlStructure)} for details.
	 * @param arcExpressionPropertiesModel - Properties ontology to expand with this context
	 * @param arcExpressionPropertiesUri - Uri string of the properties ontology
	 * @param owlStructure - OwlStructure of the original model containing this arc
	 * @param antiRecurrenceSet - Set containing arcs already evaluated
	 */
	private boolean buildPropertiesOntologyAddInverseProperties(OntModel arcExpressionPropertiesModel,
																String arcExpressionPropertiesUri,
																OwlStructure owlStructure,
																Set<OwlArc> antiRecurrenceSet) {
		boolean isRelatedOntProperty = false;
		List<OwlArc> inverseOwlArcsList = owlStructure.getInverseOwlArcsList(ontProperty);
		for(OwlArc inverseOwlArc : inverseOwlArcsList)
			if(inverseOwlArc.buildPropertiesOntologyAddRelatedProperties(arcExpressionPropertiesModel,
																		 arcExpressionPropertiesUri,
																		 owlStructure, antiRecurrenceSet))
				isRelatedOntProperty = true;
		return isRelatedOntProperty;
	}


	/**
	 * Method making inverse property relations between
	 * this object and inverse properties.
	 * @param arcExpressionPropertiesModel - Properties ontology to expand with this context
	 * @param owlStructure - OwlStructure of the ontology to analyze
	 * @param antiRecurrenceSet2 - Objects markers of the already evaluated properties
	 */
	private void buildPropertiesOntologyAddInverseOfRelations(OntModel arcExpressionPropertiesModel,
															  OwlStructure owlStructure,
															  Set<OwlArc> antiRecurrenceSet2) {
		OntProperty builtOntProperty = (builtOntPropertyUriString != null ?
										arcExpressionPropertiesModel.getOntProperty(builtOntPropertyUriString) : null);
		if(builtOntProperty == null)
			return;
		List<OwlArc> inverseOwlArcsList = owlStructure.getInverseOwlArcsList(ontProperty);
		for(OwlArc inverseOwlArc : inverseOwlArcsList) {
			// Relations for the inverse arc are made first, so its built property uri is final
			// before it is read.
			inverseOwlArc.buildPropertiesOntologyMakeRelations(arcExpressionPropertiesModel,
															   owlStructure, antiRecurrenceSet2);
			OntProperty inverseBuiltOntProperty = (inverseOwlArc.builtOntPropertyUriString != null ?
												   arcExpressionPropertiesModel.getOntProperty(inverseOwlArc.builtOntPropertyUriString) : null);
			if(inverseBuiltOntProperty != null) {
				// For p inverse of q: this property is made equivalent to the inverse of q's
				// inverse, and the inverse of this property is made equivalent to q. This assumes
				// the model holds an inverse property for each built uri; getOntProperty returns
				// null otherwise.
				OntProperty twiceInversePropertyOfInverse = arcExpressionPropertiesModel.
						getOntProperty(OwlCtxMatchConstant.getInverseOfPropertyUriString(inverseBuiltOntProperty.getURI()));
				builtOntProperty.addEquivalentProperty(twiceInversePropertyOfInverse);
				OntProperty inversePropertyOfThis = arcExpressionPropertiesModel.
							getOntProperty(OwlCtxMatchConstant.getInverseOfPropertyUriString(builtOntProperty.getURI()));
				inversePropertyOfThis.addEquivalentProperty(inverseBuiltOntProperty);
			}
		}
	}


	/**
	 * @return the uri of the built property, or null if no property is built
	 */
	final String getBuiltOntPropertyUriString() {
		return builtOntPropertyUriString;
	}
}
