/**
 * Assigns the value of one expression to the scalar variable name, once the expression's type is
 * found equal to the type stored in vartab. The expression's automaton is wrapped between run and
 * done. Only the FA is pushed, with no type string.
 */
public class ASTAssignment extends SimpleNode
{
    String name;

	ASTAssignment(int id)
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

		String Z = "Z" + num;
		num++;

		FA fa1 = (FA) stack[top--];
		String t1 = (String) stack[top--];

		String t = (String) vartab.get(name);
		if (!t1.equals(t))
			throw new Error("Invalid Type Checking in Assignment Node");

		fa1.rename("1.");

		String[] cnf = {"run", "1.q", "1.?" + Z, name + ".write(" + Z + ")", name + ".ok", "done"};
        FA fa2 = FA.makeWord(cnf);

		fa2.compose("1.", fa1);

		fa2.Eeliminate();
        fa2.deleteUnreach();

		stack[++top] = fa2;
	}

}
