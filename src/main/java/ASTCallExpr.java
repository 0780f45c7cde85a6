import java.util.ArrayList;

/**
 * Builds the automaton of a call to the context name used as an expression. The contextab entry
 * gives the return type first, which must be INT or BOOL, and then the argument types. The
 * argument automata pushed by child 0 are wrapped in name-k events, then unioned and repeated
 * between q, name.q and a read of the result into a fresh name. The return type and the FA are
 * pushed.
 */
public class ASTCallExpr extends SimpleNode
{
    String type;
    String name;
    public ASTCallExpr(int id)
    {
        super(id);
    }

    public ASTCallExpr(MyParser p, int i)
    {
    	super(p, i);
    }

    public void interpretDecl(java.io.PrintWriter writer)
    {
        int numchild = jjtGetNumChildren();
        for (int i=0;i<numchild;i++)
        {
            jjtGetChild(i).interpretDecl(writer);
        }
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
            // This is the same copy as for call statements, so remove(0) leaves the table's list
            // intact.
            ArrayList<String> L1 = new ArrayList<String>();

            for (int j=0;j<L.size();j++)
                L1.add(L.get(j));
            String s = (String) L1.remove(0);

            if(!(s.equals("INT") || s.equals("BOOL")))
                throw new Error("Invalid Type Checking in CallExpr Context Node");

            ((SimpleNode)jjtGetChild(0)).interpret(writer, L1);

            // Child 0 must push one automaton for each entry of L1, in the same order.
            L2 = (ArrayList<FA>) stack[top--];

            for (int j=0;j<L1.size();j++)
            {
                String t = L1.get(j);
                FA f1 = L2.get(j);
                f1.rename("1.");
                if(t.equals("VOID"))
                {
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
                    // Argument names are drawn from the counter before the result name below, so
                    // all of them differ.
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

            // With num at 9 and name g, the tail is g.?Z9 followed by Z9, the result value.
            String Z = "Z" + num;
            num++;
            String[] s1 = {"q", name + ".q"};
            String[] s2 = {name+".?"+Z,Z};
            fa1 = FA.makeWord(s1);
            FA f3 = FA.makeWord(s2);

            // When there are no arguments fa2 stays null, and the word is q, g.q, g.?Z, Z.
            if(fa2!=null) {
                fa2 = fa2.repeat();
            }

            if(fa2 != null) {
                fa1 = (fa1.concat(fa2)).concat(f3);
            }
            else {
                fa1 = fa1.concat(f3);
            }

            stack[++top] = s;
            stack[++top] = fa1;
        }
        else
            throw new Error("Invalid Type Checking in CallExpr Context Node");
    }
}
