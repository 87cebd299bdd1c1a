/*
 * Checks that a negated expression reports no existing ontology property, even when its operand's
 * property already exists in the same model and namespace.
 */
package elrafen.owlCtxMatch.expression;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.rdf.model.ModelFactory;

public class ExpressionNotTest {

	@Test
	public void negationHasNoExistingPropertyOfItsOperand() throws Exception {
		OntModel ontModel = ModelFactory.createOntologyModel();
		String base = "http://example.org/test/ctx#";
		Variable variable = new Variable("verb.oversee.1");
		// Creates the operand's property first, so the lookup that follows finds it and the null
		// below is due to the negation alone.
		variable.getOntProperty(ontModel, base, true);
		assertNotNull(variable.getExistingOntProperty(ontModel, base, true));
		assertNull(new ExpressionNot(variable).getExistingOntProperty(ontModel, base, true));
	}
}
