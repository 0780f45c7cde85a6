/**
 * Type-checks an integer addition and builds its automaton. Both operands are interpreted, and
 * each leaves its type string and then its FA on the shared stack. Their automata are composed
 * under the prefixes "1." and "2." into a word that ends in the sum event. The node then pushes
 * "INT" and the new FA.
 */
public class ASTAddNode extends SimpleNode
{
    ASTAddNode(int id)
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
        // Each operand pushes its type and then its FA, so the FA is popped first.
        jjtGetChild(0).interpret(writer);
        FA fa1 = (FA) stack[top--];
        String t1 = (String) stack[top--];

        jjtGetChild(1).interpret(writer);
        FA fa2 = (FA) stack[top--];
        String t2 = (String) stack[top--];

        if(!(t1.equals("INT") && t2.equals("INT")))
            throw new Error("Invalid Type Checking in Add Node");

        // Two fresh names come from the shared counter. With num at 4 they are Z4 and Z5, the last
        // event is Z4+Z5, and num ends at 6.
        String Z1 = "Z" + num;
        num++;
        String Z2 = "Z" + num;
        num++;
        String[] cnf1 = {"q", "1.q", "1.?" + Z1, "2.q", "2.?" + Z2, Z1 + "+" + Z2};
        FA fa3 = FA.makeWord(cnf1);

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
