/**
 * The boolean literal false: it pushes "BOOL" and the FA made from the word q, false.
 */
public class ASTFalseNode extends SimpleNode
{
	ASTFalseNode(int id)
	{
		super(id);
	}

	public void interpret(java.io.PrintWriter writer)
	{
        String[] cnf = {"q", "false"};
        FA fa = FA.makeWord(cnf);
 
    	stack[++top] = "BOOL";
		stack[++top] = fa;
	}

}
