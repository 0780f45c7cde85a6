import java.util.ArrayList;

/**
 * Builds the automaton of a call statement to the context name. Its contextab entry lists the
 * return type first and then one type per context argument. The return type must be VOID. Child 0
 * receives the argument types and pushes a list of automata, one per argument. Each argument's
 * automaton is wrapped in events tagged name-k, and these wrappers are unioned and repeated
 * between run, name.run and name.done, done. Only the FA is pushed.
 */
public class ASTCall extends SimpleNode
{
    String type;
    String name;

	public ASTCall(int id)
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

	public ASTCall(MyParser p, int i)
    {
    	super(p, i);
    }

    /**
     * A name absent from contextab is a type error.
     */
    public void interpret(java.io.PrintWriter writer)
	{
        ArrayList<FA> L2 = null;
        FA fa1 = new FA();
        FA fa2 = null;

        if (contextab.containsKey(name))
        {
            ArrayList<String> L = contextab.get(name);
            // Copying the list lets remove(0) drop the return type without changing the list
            // stored in contextab.
            ArrayList<String> L1 = new ArrayList<String>();

            for(int j=0;j<L.size();j++)
                L1.add(L.get(j));
            String s = (String) L1.remove(0);
            if(!s.equals("VOID"))
                throw new Error("Invalid Type Checking in Call Context Node");

            ((SimpleNode)jjtGetChild(0)).interpret(writer, L1);

            // L2 must hold at least as many automata as L1 has types, since entry j is read for
            // every type.
            L2 = (ArrayList<FA>) stack[top--];

            for(int j=0;j<L1.size();j++)
            {
                s = L1.get(j);
                FA f1 = L2.get(j);
                f1.rename("1.");

                if(s.equals("VOID"))
                {
                    // For name f and the first argument, the events f-1.run and f-1.done surround
                    // the argument's own run and done.
                    String[] cnf = {name + "-" + (j + 1) + ".run", "1.run", "1.done", name + "-" + (j + 1) + ".done"};
                    FA f2 = FA.makeWord(cnf);
                    f2.compose("1.", f1);
                    if(j==0) {
                        fa2 = f2;
                    }
                    else {
                        fa2 = fa2.union(f2);
                    } 
                }
                else
                {
                    // A valued argument gets a fresh name. With num at 7 the word is f-1.q, 1.q,
                    // 1.?Z7, f-1.Z7.
                    String Z = "Z" + num;
                    num++;
                    String[] cnf = {name + "-" + (j + 1) + ".q", "1.q", "1.?" + Z, name + "-" + (j + 1) + "." + Z};
                    FA f2 = FA.makeWord(cnf);
                    f2.compose("1.", f1);
                    if(j==0) {
                        fa2 = f2;
                    }
                    else {
                        fa2 = fa2.union(f2);
                    } 
                }
            }

            String[] s1 = {"run", name + ".run"};
            String[] s2 = {name + ".done", "done"};
            fa1 = FA.makeWord(s1);
            FA f3 = FA.makeWord(s2);

            // With no arguments fa2 stays null, and the word is just run, name.run, name.done,
            // done.
            if(fa2!=null)
                fa2 = fa2.repeat();

            if(fa2 != null)
                fa1 = (fa1.concat(fa2)).concat(f3);
            else
                fa1 = fa1.concat(f3);

            stack[++top] = fa1;
        }
        else
            throw new Error("Invalid Type Checking in Call Context Node");
    }
}
