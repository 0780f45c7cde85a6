/**
 * Reads one element of the array variable name. The index expression must not be VOID or BOOL. Its
 * automaton is composed into a word that compares the index with the declared size and then reads
 * name[index]. The element type and the new FA are pushed.
 */
public class ASTArrExpr extends SimpleNode
{
    String name;

    public ASTArrExpr(int id)
    {
        super(id);
    }

    public ASTArrExpr(MyParser p, int id)
    {
    	super(p, id);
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
        // vartab holds an array's element type and size joined at the first "s". For "INTs5", t is
        // "INT" and n is "5".
        String T = (String) vartab.get(name);
        String t = T.substring(0, T.indexOf("s"));
        String n = T.substring(T.indexOf("s") + 1);

        jjtGetChild(0).interpret(writer);
        FA fa1 = (FA) stack[top--];
        String t1 = (String) stack[top--];

        if(t1.equals("VOID") || t1.equals("BOOL"))
    	    throw new Error("Invalid Type Checking in ArrExpr Node");

        // The counter moves three times. With num at 2 the names are Z3 and Z4, and num ends at 5.
        num++;
        String Z1 = "Z" + num;
        num++;
        String Z2 = "Z" + num;
        num++;

    	String[] cnf1 = {"q", "1.q", "1.?" + Z1};
        String[] cnf2 = {Z1 + "<" + n + ";" + name + "[" + Z1 + "].read", name + "[" + Z1 + "].?" + Z2, Z2};
        FA fa2 = FA.makeWord(cnf1);
        FA fa3 = FA.makeWord(cnf2);
        fa2 = fa2.concat(fa3);

        fa1.rename("1.");
        fa2.compose("1.", fa1);

        fa2.Eeliminate();
        fa2.deleteUnreach();

    	stack[++top] = t;
    	stack[++top] = fa2;
}

}
