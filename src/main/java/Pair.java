/**
 * Holds two ints, count and parent, exactly as passed to the constructor.
 */
class Pair {
	int count;
	int parent;
	public Pair(int count, int parent) {
		this.count = count;
		this.parent = parent;
	}
}
