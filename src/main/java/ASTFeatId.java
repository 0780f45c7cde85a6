/**
 * Pushes the feature name and adds it to the front of features if it is not already there, so x
 * then y gives y, x.
 */
public class ASTFeatId extends SimpleNode
{
	String name;

	ASTFeatId(int id)
	{
		super(id);
	}

	public void interpret(java.io.PrintWriter writer)
	{
		stack[++top] = name;

		if (!features.contains(name))
			features.add(0,name);
	}
}
