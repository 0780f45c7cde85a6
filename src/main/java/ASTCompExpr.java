/**
 * Builds an expression that first runs a statement and then yields a value. Child 0 pushes only an
 * FA, while child 1 pushes a type and an FA. Both are composed into the word q, 1.run, 1.done,
 * 2.q, 2.?Z, Z, and the type of the value is passed on.
 */
public class ASTCompExpr extends SimpleNode
{
	ASTCompExpr(int id)
	{
		super(id);
	}

    public void interpretDecl(java.io.PrintWriter writer)
    {
        int numchild = jjtGetNumChildren();
        for (int i=0;i<numchild;i++)
        {
            jjtGetChild(i).interpretDecl(writer);
        }
    }

    public void interpret(java.io.PrintWriter writer)
	{
		jjtGetChild(0).interpret(writer);
		FA fa1 = (FA) stack[top--];

		jjtGetChild(1).interpret(writer);
		FA fa2 = (FA) stack[top--];
		
		String t = (String) stack[top--];
		String Z = "Z" + num;
		num++;

		String[] cnf = {"q", "1.run", "1.done", "2.q", "2.?" + Z, Z};
		FA fa3 = FA.makeWord(cnf);

		fa1.rename("1.");
		fa3.compose("1.", fa1);
		fa2.rename("2.");
		fa3.compose("2.", fa2);

		stack[++top] = t;
		stack[++top] = fa3;
	}
}
