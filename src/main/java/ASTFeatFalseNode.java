/**
 * The feature constant false, pushed as the plain string "false".
 */
public class ASTFeatFalseNode extends SimpleNode
{
	public ASTFeatFalseNode(int id)
	{
		super(id);
	}

	public ASTFeatFalseNode(MyParser p, int i)
    {
    	super(p, i);
    }
	public void interpret(java.io.PrintWriter writer)
	{
		stack[++top] = "false";
	}
}
