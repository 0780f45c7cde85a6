import java.util.ArrayList;

/**
 * Stands for a context with no formal parameters by pushing one empty list of types.
 */
public class ASTEmptyFormalCtxList extends SimpleNode
{
    ArrayList<String> alltypes = new ArrayList<String>();
        
	public ASTEmptyFormalCtxList(int id)
	{
		super(id);
	}

    public ASTEmptyFormalCtxList(MyParser p, int i)
    {
    	super(p, i);
    }

	public void interpret(java.io.PrintWriter writer)
	{
		stack[++top] = alltypes;
	}
}
