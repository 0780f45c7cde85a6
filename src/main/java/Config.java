/*
 * A feature configuration: a label plus the sets of enabled and disabled feature names. satisfies
 * evaluates feature-expression strings against it, copy gives independent sets, and displayConfig
 * lists the features as "a, b, not c".
 */
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;

public class Config {
	int label;
	HashSet<String> enabled = new HashSet<String>();
	HashSet<String> disabled = new HashSet<String>();
	public Config(int label) {
		this.label = label;
	}
	/**
	 * Stores the given sets themselves, not copies, so any later change made through either
	 * reference is seen by both.
	 */
	public Config(int label, HashSet<String> enabled, HashSet<String> disabled) {
		this.label = label;
		this.enabled = enabled;
		this.disabled = disabled;
	}
	/**
	 * The new sets let a copy change without touching the original. Config does not override
	 * equals or hashCode, so the copy is a distinct member of any HashSet.
	 */
	public Config copy() {
		Config newcon = new Config(label);
		newcon.enabled = new HashSet<String>(enabled);
		newcon.disabled = new HashSet<String>(disabled);
		return newcon;
	}
	/**
	 * Whether this configuration meets a feature expression as the Feat nodes write it: "true",
	 * "false", a feature, "not e", "(e, e)" for and, "(e. e)" for or; the terms the automaton
	 * joins with ", " must all hold.
	 */
	public boolean satisfies(String featExp) {
		String e = featExp.trim();
		int depth = 0;
		for (int i = 0; i < e.length(); i++) {
			char c = e.charAt(i);
			if (c == '(') depth++;
			else if (c == ')') depth--;
			else if (depth == 0 && (c == ',' || c == '.')) {
				boolean l = satisfies(e.substring(0, i)), r = satisfies(e.substring(i + 1));
				return c == ',' ? l && r : l || r;
			}
		}
		if (e.startsWith("not ")) return !satisfies(e.substring(4));
		// No top-level operator is left here, so a leading parenthesis wraps the whole string and
		// is stripped.
		if (e.startsWith("(")) return satisfies(e.substring(1, e.length() - 1));
		if (e.equals("false")) return false;
		// A feature counts as held unless it is disabled, so a name in neither set, and "true",
		// are satisfied.
		return !disabled.contains(e);
	}
	public void displayConfig() {
		Iterator<String> e = enabled.iterator();
		Iterator<String> d = disabled.iterator();
		while (e.hasNext()) {
			String l = e.next();
			if (e.hasNext()) System.out.print(l+", ");
			else System.out.print(l);
		}
		// The separator is printed only when both lists are non-empty.
		if (d.hasNext() && !enabled.isEmpty()) System.out.print(", ");
		while (d.hasNext()) {
			String l = d.next();
			if (d.hasNext()) System.out.print("not "+l+", ");
			else System.out.print("not "+l);
		}
		System.out.println();
	}
	public void displayConfig(PrintWriter w) {
		Iterator<String> e = enabled.iterator();
		Iterator<String> d = disabled.iterator();
		while (e.hasNext()) {
			String l = e.next();
			if (e.hasNext()) w.print(l+", ");
			else w.print(l);
		}
		if (d.hasNext() && !enabled.isEmpty()) w.print(", ");
		while (d.hasNext()) {
			String l = d.next();
			if (d.hasNext()) w.print("not "+l+", ");
			else w.print("not "+l);
		}
		w.println();
	}
}
