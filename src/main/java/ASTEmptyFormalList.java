import java.util.ArrayList;

/**
 * Stands for an empty formal parameter list by pushing an empty names list and then an empty types
 * list, so a reader pops the types first.
 */
public class ASTEmptyFormalList extends SimpleNode
{
    ArrayList names = new ArrayList<String>();
    ArrayList types = new ArrayList<String>();

	public ASTEmptyFormalList(int id)
	{
		super(id);
	}

    public ASTEmptyFormalList(MyParser p, int i)
    {
    	super(p, i);
    }

	public void interpret(java.io.PrintWriter writer)
	{
		stack[++top] = names;
		stack[++top] = types;
	}
}
