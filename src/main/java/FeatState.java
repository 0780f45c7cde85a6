/*
 * Pairs a state index with a set of configurations. copy takes a new set holding the same Config
 * objects.
 */
import java.util.HashSet;

class FeatState {
	int index;
	HashSet<Config> configs;
	public FeatState(int index, HashSet<Config> configs) {
		this.index = index;
		this.configs = configs;
	}
	public void copy(FeatState fs) {
		index = fs.index;
		configs = new HashSet<Config>(fs.configs);
	}
	
}
