/**
 * Builds an integer division the same way as an addition. Both operands must be "INT", and two
 * fresh names come from the counter. The operand automata are composed under "1." and "2." into a
 * word ending in Z1/Z2, and "INT" plus the FA are pushed.
 */
public class ASTDivNode extends SimpleNode
{
	ASTDivNode(int id)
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
		String t1 = (String) stack[top--];

		jjtGetChild(1).interpret(writer);
		FA fa2 = (FA) stack[top--];
		String t2 = (String) stack[top--];

		if(!(t1.equals("INT") && t2.equals("INT")))
            throw new Error("Invalid Type Checking in Div Node");

		// With num at 0 the final event is Z0/Z1, and num becomes 2.
		String Z1 = "Z" + num;
		num++;
		String Z2 = "Z" + num;
		num++;

		String[] cnf = {"q", "1.q", "1.?" + Z1, "2.q", "2.?" + Z2, Z1 + "/" + Z2};
		FA fa3 = FA.makeWord(cnf);

		fa1.rename("1.");
		fa3.compose("1.", fa1);
		fa2.rename("2.");
		fa3.compose("2.", fa2);

		fa3.Eeliminate();
        fa3.deleteUnreach();

		stack[++top] = "INT";
		stack[++top] = fa3;
	}

}
