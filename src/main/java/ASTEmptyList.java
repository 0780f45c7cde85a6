import java.util.ArrayList;

/**
 * Stands for an empty argument list. Both interpret forms push the same empty list of automata,
 * and the second form ignores the types it is given.
 */
public class ASTEmptyList extends SimpleNode
{
	ArrayList<FA> args = new ArrayList<FA>();

	public ASTEmptyList(int id)
	{
		super(id);
	}

    public ASTEmptyList(MyParser p, int i)
    {
    	super(p, i);
    }

	public void interpret(java.io.PrintWriter writer)
	{
		stack[++top] = args;
	}

	public void interpret(java.io.PrintWriter writer, ArrayList _args)
	{
		stack[++top] = args;
	}
}
