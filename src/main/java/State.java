/*
 * An automaton state with a char label, an accept flag, sets that record visits, and a store
 * string plus array store. displayState prints its number and an accepting marker. Pair and Config
 * define no equals or hashCode, so visitedFrom and visitedFromConfig hold distinct objects even
 * when their fields match.
 */
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Hashtable;

public class State {
	char label;
	HashSet<Pair> visitedFrom = new HashSet<Pair>();
	HashSet<Integer> visitedFrom2 = new HashSet<Integer>();
	HashSet<Config> visitedFromConfig = new HashSet<Config>();
	HashSet<Visit> visitedFrom3 = new HashSet<Visit>();
	boolean wasVisited = false;
	boolean accept;
	String store;
	Hashtable<String,String> storeArr = new Hashtable<String,String>();
	public State(char label) {
		this.label = label;
	}
	public State(char label, boolean accept) {
		this.label = label;
		this.accept = accept;
	}
	public void setAccept(boolean b) {
		accept = b;
	}
	public void displayState(int num) {
		// Unlike the writer form, this adds a space after the number, giving "(3  accepting) "
		// with two spaces.
		System.out.print("("+num+" ");
		if (accept) System.out.print(" accepting");
		System.out.print(") ");
	}
	public void displayState(int num, PrintWriter w) {
		w.print("("+num);
		if (accept) w.print(" accepting");
		w.print(") ");
	}	
}
