/**
 * Builds an equality test on two integer operands. Each child leaves its type and its FA, and both
 * types must be "INT". Their automata are composed under "1." and "2." into a word whose last
 * event is Z1==Z2 on two fresh names. The node pushes "BOOL" and the FA.
 */
public class ASTEQNode extends SimpleNode
{
	ASTEQNode(int id)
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
    	   throw new Error("Invalid Type Checking in GE Node");

        // With num at 5 the last event is Z5==Z6, and num ends at 7.
        String Z1 = "Z" + num;
        num++;
        String Z2 = "Z" + num;
        num++;

        String[] cnf = {"q", "1.q", "1.?" + Z1, "2.q", "2.?" + Z2, Z1 + "==" + Z2};
        FA fa3 = FA.makeWord(cnf);

        fa1.rename("1.");
        fa3.compose("1.", fa1);

        fa2.rename("2.");
        fa3.compose("2.", fa2);

        fa3.Eeliminate();
        fa3.deleteUnreach();

        stack[++top] = "BOOL";
        stack[++top] = fa3;
	}

}
