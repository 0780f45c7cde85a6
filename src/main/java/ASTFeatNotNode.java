/**
 * Negates a feature expression by putting "not " in front of its string, so x becomes "not x".
 */
public class ASTFeatNotNode extends SimpleNode
{
	ASTFeatNotNode(int id)
	{
		super(id);
	}

	public void interpret(java.io.PrintWriter writer)
	{
		jjtGetChild(0).interpret(writer);
		
		String s = (String) stack[top--];
		s = "not " + s;
		stack[++top] = s;
	}
}
