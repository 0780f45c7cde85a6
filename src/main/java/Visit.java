/*
 * Pairs an integer state with a string trace, and compares two pairs by value.
 */
import java.util.Vector;

class Visit{
	int state;
	Vector<String>trace;
	
	public  Visit(int state, Vector<String>trace) {
		this.state = state;
		this.trace = trace;
	}
	
	public boolean compare(Visit visit) {
		// Vector equality needs the same strings in the same order.
		if(this.state== visit.state && this.trace.equals(visit.trace)) {
			return true;
		}
		return false;
	}
}
