/**
 * Stores a value into one element of the array variable name. Child 0 is the index, which must not
 * be VOID or BOOL. Child 1 is the value, whose type must equal the element type taken from vartab.
 * Both automata are composed into a word that checks the index against the size, writes the value,
 * awaits ok and ends in done.
 */
public class ASTAssignmentArr extends SimpleNode
{
    String name;

	ASTAssignmentArr(int id)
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

        if(t1.equals("VOID") || t1.equals("BOOL"))
    	    throw new Error("Invalid Type Checking in Arr Assignment Node");

        jjtGetChild(1).interpret(writer);
        FA fa2 = (FA) stack[top--];
        String t2 = (String) stack[top--];

        // The vartab entry is split at its first "s" into element type and size, so "BOOLs3" gives
        // "BOOL" and "3".
        String T = (String) vartab.get(name);
        String t = T.substring(0, T.indexOf("s"));
        String n = T.substring(T.indexOf("s") + 1);

        if (!t2.equals(t))
		    throw new Error("Invalid Type Checking in Arr Assignment Node");

        String Z1 = "Z" + num;
        num++;
        String Z2 = "Z" + num;
        num++;

        String[] cnf1 = {"run", "1.q", "1.?" + Z1, "2.q", "2.?" + Z2};
        String[] cnf2 = {Z1 + "<" + n + ";" + name + "[" + Z1 + "].write(" + Z2 + ")", name + "[" + Z1 + "].ok", "done"};
        FA fa3 = FA.makeWord(cnf1);
        FA fa4 = FA.makeWord(cnf2);
        fa3 = fa3.concat(fa4);

        fa1.rename("1.");
        fa3.compose("1.", fa1);

        fa2.rename("2.");
        fa3.compose("2.", fa2);

        fa3.Eeliminate();
        fa3.deleteUnreach();

        // Unlike the scalar assignment, this node pushes the element type as well as the FA.
        stack[++top] = t;
        stack[++top] = fa3;
	}

}
