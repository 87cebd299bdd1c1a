/*
 * Holds process-wide static helpers and settings for the matcher: a namespace-to-prefix table used
 * to print resource URIs in long or short form, paths of debug output directories, a filename
 * sanitizer, the forward/backward property name swap, and an XSD datatype test. All state lives in
 * static fields shared by every caller in the process. Debug directories are configured either
 * directly or from a properties XML file. For each one the path is stored first, then that
 * directory is emptied and a related id counter reset, so a setter must run before the clear
 * method that reads its path.
 */
package elrafen.owlCtxMatch;

import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.vocabulary.XSD;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import elrafen.owlCtxMatch.word.ClassLabelInterpretation;
import elrafen.owlCtxMatch.word.PropertyLabelInterpretation;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OwlCtxMatchConstant {

	public static long INITIAL_DEBUG_ID_NUMBER = 1000000;
	
	// OWL
	public static final String OWL_BASE = "http://www.w3.org/2002/07/owl";
	private static final String OWL_BASE_PREFIX = "owl";
	
	// XSD
	public static final String XSD_BASE = "http://www.w3.org/2001/XMLSchema";
	private static final String XSD_BASE_PREFIX = "xsd";
	
	// RDF
	public static final String RDF_BASE = "http://www.w3.org/1999/02/22-rdf-syntax-ns";
	private static final String RDF_BASE_PREFIX = "rdf";

	// RDFS
	public static final String RDFS_BASE = "http://www.w3.org/2000/01/rdf-schema";
	private static final String RDFS_BASE_PREFIX = "rdfs";

	
	// URI prefix mapping
	private static Map<String,String> uriPrefix = new HashMap<String,String>();
	
	static {
		// Seeds the four W3C namespaces so OWL, XSD, RDF and RDFS terms get short forms without
		// any registration.
		uriPrefix.put(OWL_BASE, OWL_BASE_PREFIX);
		uriPrefix.put(XSD_BASE, XSD_BASE_PREFIX);
		uriPrefix.put(RDF_BASE, RDF_BASE_PREFIX);
		uriPrefix.put(RDFS_BASE, RDFS_BASE_PREFIX);
	}
	
	public static final String getUriPrefix(URI uri) {
		String baseUri = uri.getScheme()+":"+uri.getSchemeSpecificPart();
		return uriPrefix.get(baseUri);
	}
	
	/**
	 * Registers a prefix only when neither the base URI nor the prefix is already in the table,
	 * keeping the mapping one-to-one so two namespaces never print with the same short form;
	 * otherwise it returns false and leaves the table unchanged, so the four seeded entries cannot
	 * be replaced.
	 */
	public static final boolean addUriPrefix(URI uri, String prefix) {
		String baseUri = uri.getScheme()+":"+uri.getSchemeSpecificPart();
		if (uriPrefix.containsKey(baseUri)) {
			return false;
		}
		if (uriPrefix.containsValue(prefix)) {
			return false;
		}
		uriPrefix.put(baseUri,prefix);
		return true;
	}
	
	/**
	 * returns long form of resource URI
	 */
	public static final String getResourceLongUri(Resource resource) {
		if (!resource.isAnon()) {
			return resource.getURI();
		} else {
			// Anonymous nodes have no URI, so the blank-node id is wrapped in "<Anonymous> (...)"
			// to keep distinct nodes distinguishable in output.
			StringBuilder stringBuilder = new StringBuilder("<Anonymous> (").append(resource.getId().toString()).append(")");
			return stringBuilder.toString();
		}
	}
	/**
	 * returns short form of resource URI
	 */
	public static String getResourceShortUri(Resource resource) throws URISyntaxException {
		if (!resource.isAnon()) {
			// The URI constructor throws URISyntaxException when the resource URI is not valid URI
			// syntax, and that exception reaches the caller.
			URI uri = new URI(resource.getURI());
			String prefix = OwlCtxMatchConstant.getUriPrefix(uri);
			if ((prefix!=null)&&(prefix.length()>0)) {
				// A known namespace gives prefix:fragment, e.g. owl:Class; an unknown one falls
				// back to the full URI text.
				StringBuilder stringBuilder = new StringBuilder(prefix).append(":").append(uri.getFragment());
				return stringBuilder.toString();
			} else {
				return uri.toString(); 
			}
		} else {
			// Unlike the long form, anonymous resources lose their id here, so all blank nodes
			// print alike.
			return "<Anonymous>";
		}
	}
	
	public static Logger createLogger(String name) {
		Logger logger = Logger.getLogger(name);
		// The logger is switched off when created, so nothing it receives is output until some
		// caller raises its level.
		logger.setLevel(Level.OFF);
		return logger;
	}
	
	/**
	 * Deletes only plain files directly inside the directory, leaving subdirectories and their
	 * contents. A null path does nothing, and any exception, such as a path that is not a
	 * directory so that listFiles returns null, is caught and ignored, so this never throws.
	 */
	public static void clearDebugDirectory(String debugDir) {
		try {
			if (debugDir!=null) {
				File file = new File(debugDir);
				for (File f: file.listFiles()) {
					if (!f.isDirectory()) f.delete();
				}
			}
		} catch (Exception exception) {
			
		}
	}

	/**
	 * Each path is stored before its clear call because the clear methods read the stored path. A
	 * null path stores null and skips deletion, but the related id counter is still reset. If any
	 * step throws, the method returns false with the earlier paths already applied.
	 */
	public static final boolean setDebugDirectories(
			String classesOntologiesDirectoryPath,
			String classLabelInterpretationsDirectoryPath,
			String propertiesOntologiesDirectoryPath,
			String propertyLabelInterpretationsDirectoryPath
		) {
		try {
			setDebugClassesOntologiesDirectoryPath(classesOntologiesDirectoryPath);
			clearDebugClassesOntologiesDirectory();
			setDebugClassLabelInterpretationsDirectoryPath(classLabelInterpretationsDirectoryPath);
			clearDebugClassLabelInterpretationsDirectory();
			setDebugPropertiesOntologiesDirectoryPath(propertiesOntologiesDirectoryPath);
			clearDebugPropertiesOntologiesDirectory();
			setDebugPropertyLabelInterpretationsDirectoryPath(propertyLabelInterpretationsDirectoryPath);
			clearDebugPropertyLabelInterpretationsDirectory();
			return true;
			
		} catch (Exception exception) {
			return false;
		}
	}

	/**
	 * Reads the same four directories from an XML file whose root element must be <properties>,
	 * e.g. <debugClassesOntologiesDirectory path="out/classes"/>. It returns false without
	 * changing any path if the file cannot be parsed or the root has another name. The OWL nodes
	 * and arcs directories are not touched here.
	 */
	public static final boolean setDebugDirectories(String propertiesXmlFilename) {
		try {
			DocumentBuilderFactory factory;
			DocumentBuilder builder;
			Document document;
			Element element;
			
			factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			builder = factory.newDocumentBuilder();
			document = builder.parse(new File(propertiesXmlFilename));

			element = document.getDocumentElement();
			if (!"properties".equals(element.getTagName())) {
				return false;
			}

			// <debugClassesOntologiesDirectory path = ""/> 
			{
				String path = null;
				// getElementsByTagName searches all descendants, so the first matching element
				// anywhere under the root is used and later ones are ignored.
				NodeList nodeList = element.getElementsByTagName("debugClassesOntologiesDirectory");
				if (nodeList.getLength()>0) {
					Element node = (Element)nodeList.item(0);
					// DOM getAttribute returns an empty string for a missing attribute, so both an
					// absent and an empty path become null.
					path = node.getAttribute("path");
					if (path.length()==0) {
						path = null;
					}
				}
				// A missing element or empty path stores null here, replacing any earlier path;
				// the three blocks below behave the same way.
				setDebugClassesOntologiesDirectoryPath(path);
				clearDebugClassesOntologiesDirectory();
			}

			// <debugClassLabelInterpretationsDirectory path = ""/> 
			{
				String path = null;
				NodeList nodeList = element.getElementsByTagName("debugClassLabelInterpretationsDirectory");
				if (nodeList.getLength()>0) {
					Element node = (Element)nodeList.item(0);
					path = node.getAttribute("path");
					if (path.length()==0) {
						path = null;
					}
				}
				setDebugClassLabelInterpretationsDirectoryPath(path);
				clearDebugClassLabelInterpretationsDirectory();
			}

			// <debugPropertiesOntologiesDirectory path = ""/> 
			{
				String path = null;
				NodeList nodeList = element.getElementsByTagName("debugPropertiesOntologiesDirectory");
				if (nodeList.getLength()>0) {
					Element node = (Element)nodeList.item(0);
					path = node.getAttribute("path");
					if (path.length()==0) {
						path = null;
					}
				}
				setDebugPropertiesOntologiesDirectoryPath(path);
				clearDebugPropertiesOntologiesDirectory();
			}

			// <debugPropertyLabelInterpretationsDirectory path = ""/> 
			{
				String path = null;
				NodeList nodeList = element.getElementsByTagName("debugPropertyLabelInterpretationsDirectory");
				if (nodeList.getLength()>0) {
					Element node = (Element)nodeList.item(0);
					path = node.getAttribute("path");
					if (path.length()==0) {
						path = null;
					}
				}
				setDebugPropertyLabelInterpretationsDirectoryPath(path);
				clearDebugPropertyLabelInterpretationsDirectory();
			}

								
			return true;
		
		} catch (Exception exception) {
			return false;
		}
	}

	/**
	 * Debugging class ontologies directory
	 */
	private static String debugClassesOntologiesDirectoryPath = null;
	public static final String getDebugClassesOntologiesDirectoryPath() {
		return debugClassesOntologiesDirectoryPath;
	}
	public static final void setDebugClassesOntologiesDirectoryPath(String debugClassesOntologiesDirectoryPath) {
		OwlCtxMatchConstant.debugClassesOntologiesDirectoryPath = debugClassesOntologiesDirectoryPath;
	}
	/**
	 * Empties the stored directory and then calls
	 * OwlCtxRelationsCache.resetDebugClassOntologyId(), so file deletion and that reset always
	 * happen together.
	 */
	public static final void clearDebugClassesOntologiesDirectory() {
		clearDebugDirectory(getDebugClassesOntologiesDirectoryPath());
		OwlCtxRelationsCache.resetDebugClassOntologyId();
	}
	
	/**
	 * Debugging OWL nodes directory
	 */
	private static String debugOwlNodesDirectoryPath = null;
	/**
	 * Neither setDebugDirectories overload sets this path and it has no clear method; only its own
	 * setter changes it, and the same holds for the OWL arcs directory below.
	 */
	public static final String getDebugOwlNodesDirectoryPath() {
		return debugOwlNodesDirectoryPath;
	}
	public static final void setDebugOwlNodesDirectoryPath(String debugOwlNodesDirectoryPath) {
		OwlCtxMatchConstant.debugOwlNodesDirectoryPath = debugOwlNodesDirectoryPath;
	}
	
	/**
	 * Debugging class label interpretations directory
	 */
	private static String debugClassLabelInterpretationsDirectoryPath = null;
	public static final String getDebugClassLabelInterpretationsDirectoryPath() {
		return debugClassLabelInterpretationsDirectoryPath;
	}
	public static final void setDebugClassLabelInterpretationsDirectoryPath(String debugClassLabelInterpretationsDirectoryPath) {
		OwlCtxMatchConstant.debugClassLabelInterpretationsDirectoryPath = debugClassLabelInterpretationsDirectoryPath;
	}
	/**
	 * Same pairing as for class ontologies: files are deleted first, then
	 * ClassLabelInterpretation.resetDebugClassLabelInterpretationId() runs.
	 */
	public static final void clearDebugClassLabelInterpretationsDirectory() {
		clearDebugDirectory(getDebugClassLabelInterpretationsDirectoryPath());
		ClassLabelInterpretation.resetDebugClassLabelInterpretationId();
	}

	/**
	 * Debugging properties ontologies directory
	 */
	private static String debugPropertiesOntologiesDirectoryPath = null;
	public static final String getDebugPropertiesOntologiesDirectoryPath() {
		return debugPropertiesOntologiesDirectoryPath;
	}
	public static final void setDebugPropertiesOntologiesDirectoryPath(String debugPropertiesOntologiesDirectoryPath) {
		OwlCtxMatchConstant.debugPropertiesOntologiesDirectoryPath = debugPropertiesOntologiesDirectoryPath;
	}
	public static final void clearDebugPropertiesOntologiesDirectory() {
		clearDebugDirectory(getDebugPropertiesOntologiesDirectoryPath());
		// Calls OwlCtxRelationsCache.resetDebugPropertyOntologyId() after emptying the directory.
		OwlCtxRelationsCache.resetDebugPropertyOntologyId();
	}

	/**
	 * Debugging OWL arcs directory
	 */
	private static String debugOwlArcsDirectoryPath = null;
	public static final String getDebugOwlArcsDirectoryPath() {
		return debugOwlArcsDirectoryPath;
	}
	public static final void setDebugOwlArcsDirectoryPath(String debugOwlArcsDirectoryPath) {
		OwlCtxMatchConstant.debugOwlArcsDirectoryPath = debugOwlArcsDirectoryPath;
	}

	/**
	 * Debugging property label interpretations directory
	 */
	private static String debugPropertyLabelInterpretationsDirectoryPath = null;
	public static final String getDebugPropertyLabelInterpretationsDirectoryPath() {
		return debugPropertyLabelInterpretationsDirectoryPath;
	}
	public static final void setDebugPropertyLabelInterpretationsDirectoryPath(
			String debugPropertyLabelInterpretationsDirectoryPath) {
		OwlCtxMatchConstant.debugPropertyLabelInterpretationsDirectoryPath = debugPropertyLabelInterpretationsDirectoryPath;
	}
	public static final void clearDebugPropertyLabelInterpretationsDirectory() {
		clearDebugDirectory(getDebugPropertyLabelInterpretationsDirectoryPath());
		// Calls PropertyLabelInterpretation.resetDebugPropertyLabelInterpretationId() after
		// emptying the directory.
		PropertyLabelInterpretation.resetDebugPropertyLabelInterpretationId();
	}

	/**
	 * Keeps letters and digits and replaces every other character with '_', e.g. "owl:Class #1"
	 * becomes "owl_Class__1". The loop appends the character at index 100, then "...", and stops,
	 * so input of 101 or more characters becomes its first 101 mapped characters plus "..."; a
	 * null string gives the text "null".
	 */
	public static String getStringAsFileName(String string) {
		if (string==null) return "null";
		StringBuilder stringBuilder = new StringBuilder(string.length()+3);
		for (int i=0; i<string.length(); i++) {
			char c = string.charAt(i);
			if (Character.isLetterOrDigit(c)) {
				stringBuilder.append(c);
			} else {
				stringBuilder.append("_");
			}
			if (i>=100) {
				stringBuilder.append("...");
				break;
			}
		}
		return stringBuilder.toString();
	}
	
	// semantic property name prefixes 
	public static final String FORWARD_PROPERTY_NAME_PREFIX = "propFwd.";
	public static final String BACKWARD_PROPERTY_NAME_PREFIX = "propBwd.";


	/**
	 * Swaps the forward/backward prefix after '#'; null if neither is present.
	 */
	public static final String getInverseOfPropertyUriString(String propertyUriString) {
		// Only the first '#' counts, and the prefix must start right after it.
		int hash = propertyUriString.indexOf("#");
		if (hash==-1) {
			return null;
		}
		
		boolean forward;
		// Guards the substring call, so a fragment shorter than the prefix returns null instead of
		// throwing StringIndexOutOfBoundsException.
		if (propertyUriString.length()<(hash+1+FORWARD_PROPERTY_NAME_PREFIX.length())) {
			return null;
		} else if (propertyUriString.substring(hash+1, hash+1+FORWARD_PROPERTY_NAME_PREFIX.length()).equals(FORWARD_PROPERTY_NAME_PREFIX)) {
			forward = true;
		} else if (propertyUriString.length()<(hash+1+BACKWARD_PROPERTY_NAME_PREFIX.length())) {
			return null;
		} else if (propertyUriString.substring(hash+1, hash+1+BACKWARD_PROPERTY_NAME_PREFIX.length()).equals(BACKWARD_PROPERTY_NAME_PREFIX)) {
			forward = false;
		} else {
			return null;
		}
		
		// The text up to and including '#' and the name after the prefix are copied unchanged,
		// e.g. o#propFwd.hasPart becomes o#propBwd.hasPart, and applying the method again gives
		// back the input.
		if (forward) {
			StringBuilder stringBuilder = new StringBuilder(propertyUriString.substring(0,hash+1));
			stringBuilder.append(BACKWARD_PROPERTY_NAME_PREFIX);
			stringBuilder.append(propertyUriString.substring(hash+1+FORWARD_PROPERTY_NAME_PREFIX.length()));
			return stringBuilder.toString();
		} else {
			StringBuilder stringBuilder = new StringBuilder(propertyUriString.substring(0,hash+1));
			stringBuilder.append(FORWARD_PROPERTY_NAME_PREFIX);
			stringBuilder.append(propertyUriString.substring(hash+1+BACKWARD_PROPERTY_NAME_PREFIX.length()));
			return stringBuilder.toString();
		}
	}
	

	/**
	 * Built on first use; the method is synchronized, so no caller sees a partly filled set.
	 */
	private static Set<Resource> xsdDatatypesSet = null;

	/**
	 * Synchronization is on the class, so the 41 constants are added by one thread before any
	 * other can test membership. A resource matches when the set holds an equal Resource; anything
	 * else returns false.
	 */
	public static final synchronized boolean isXsdDatatype(Resource resource) {
		if (xsdDatatypesSet==null) {
			xsdDatatypesSet = new HashSet<Resource>();
			xsdDatatypesSet.add(XSD.anyURI);
			xsdDatatypesSet.add(XSD.base64Binary);
			xsdDatatypesSet.add(XSD.date);
			xsdDatatypesSet.add(XSD.dateTime);
			xsdDatatypesSet.add(XSD.decimal);
			xsdDatatypesSet.add(XSD.duration);
			xsdDatatypesSet.add(XSD.ENTITY);
			xsdDatatypesSet.add(XSD.gDay);
			xsdDatatypesSet.add(XSD.gMonth);
			xsdDatatypesSet.add(XSD.gMonthDay);
			xsdDatatypesSet.add(XSD.gYear);
			xsdDatatypesSet.add(XSD.gYearMonth);
			xsdDatatypesSet.add(XSD.hexBinary);
			xsdDatatypesSet.add(XSD.ID);
			xsdDatatypesSet.add(XSD.IDREF);
			xsdDatatypesSet.add(XSD.integer);
			xsdDatatypesSet.add(XSD.language);
			xsdDatatypesSet.add(XSD.Name);
			xsdDatatypesSet.add(XSD.NCName);
			xsdDatatypesSet.add(XSD.negativeInteger);
			xsdDatatypesSet.add(XSD.NMTOKEN);
			xsdDatatypesSet.add(XSD.nonNegativeInteger);
			xsdDatatypesSet.add(XSD.nonPositiveInteger);
			xsdDatatypesSet.add(XSD.normalizedString);
			xsdDatatypesSet.add(XSD.NOTATION);
			xsdDatatypesSet.add(XSD.positiveInteger);
			xsdDatatypesSet.add(XSD.QName);
			xsdDatatypesSet.add(XSD.time);
			xsdDatatypesSet.add(XSD.token);
			xsdDatatypesSet.add(XSD.unsignedByte);
			xsdDatatypesSet.add(XSD.unsignedInt);
			xsdDatatypesSet.add(XSD.unsignedLong);
			xsdDatatypesSet.add(XSD.unsignedShort);
			xsdDatatypesSet.add(XSD.xboolean);
			xsdDatatypesSet.add(XSD.xbyte);
			xsdDatatypesSet.add(XSD.xdouble);
			xsdDatatypesSet.add(XSD.xfloat);
			xsdDatatypesSet.add(XSD.xint);
			xsdDatatypesSet.add(XSD.xlong);
			xsdDatatypesSet.add(XSD.xshort);
			xsdDatatypesSet.add(XSD.xstring);
		}

		return xsdDatatypesSet.contains(resource);
	}

	
}
