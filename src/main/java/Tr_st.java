/*
 * Holds a trace of labels, a state number and a condition, as passed.
 */
import java.util.Vector;

class Tr_st {
	Vector<String> trace;
	int state;
	String cond;
	public Tr_st(Vector<String> trace, int state, String cond) {
		this.trace = trace;
		this.state = state;
		this.cond = cond;
	}
}
