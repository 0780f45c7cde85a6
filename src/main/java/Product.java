/**
 * Joins a condition and a feature string; toString separates them with one space.
 */
class Product {
	String cond;
	String feat;
	public Product(String cond, String feat) {
		this.cond = cond;
		this.feat = feat;
	}
	public String toString() {
		return cond+" "+feat;
	}
}
