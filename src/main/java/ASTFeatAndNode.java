/**
 * Joins two feature expressions into one string, so a and b give "(a, b)", and pushes that string
 * in place of both.
 */
public class ASTFeatAndNode extends SimpleNode
{
	ASTFeatAndNode(int id)
	{
		super(id);
	}

    public void interpret(java.io.PrintWriter writer)
	{
        jjtGetChild(0).interpret(writer);
		
		String s = (String) stack[top--];

		jjtGetChild(1).interpret(writer);
		String t = (String) stack[top--];

		t = "(" + s + ", " + t + ")";

		stack[++top] = t;
	}

}
