/*
 * A trace of labels with its end state, configurations and condition. configs is always a fresh
 * set, either a copy of the given set or holding the one config, while the trace vector is kept as
 * passed, shared with the caller.
 */
import java.util.HashSet;
import java.util.Vector;

class FeatTrace {
	Vector<String> trace;
	int state;
	HashSet<Config> configs;
	String cond;
	public FeatTrace(Vector<String> trace, int state, HashSet<Config> configs, String cond) {
		this.trace = trace;
		this.state = state;
		this.configs = new HashSet<Config>(configs);
		this.cond = cond;
	}
	public FeatTrace(Vector<String> trace, int state, Config config, String cond) {
		this.trace = trace;
		this.state = state;
		configs = new HashSet<Config>();
		configs.add(config);
		this.cond = cond;
	}
}
