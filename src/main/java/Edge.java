/*
 * A transition from state src to state des with an action label, a data condition and a feature
 * expression. displayEdge prints it compactly, leaving out guards equal to "true", and sameEdge
 * compares all five fields.
 */
import java.io.PrintWriter;

public class Edge {
	int src,des;
	String label,cond,featExp;
	public Edge(int src, int des, String label, String cond, String featExp) {
		this.src = src;
		this.des = des;
		this.label = label;
		this.cond = cond;
		this.featExp = featExp;
	}
	public int getSrc() {
		return src;
	}
	public int getDest() {
		return des;
	}
	public void displayEdge() {
		System.out.print("|"+src+" [");
		// When featExp is not "true", both guards print, even a cond of "true". With featExp A,
		// cond true, label x and des 2 the output is "|1 [A; true; x> 2| ".
		if (!featExp.equals("true")) System.out.print(featExp+"; "+cond+"; ");
		else if (!cond.equals("true")) System.out.print(cond+"; ");
		System.out.print(label+"> "+des+"| ");
	}
	public void displayEdge(PrintWriter w) {
		w.print("|"+src+" --[");
		if (!featExp.equals("true")) w.print(featExp+"; "+cond+"; ");
		else if (!cond.equals("true")) w.print(cond+"; ");
		w.print(label+"]--> "+des+"|  ");
	}	
	public boolean sameEdge(Edge a) {
		// Strings are compared with equals, so a null label, cond or featExp on this edge throws.
		if (src == a.src && des == a.des && label.equals(a.label)
			&& cond.equals(a.cond) && featExp.equals(a.featExp)) return true;
		else return false;
	}
}
