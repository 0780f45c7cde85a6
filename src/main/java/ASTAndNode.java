/**
 * Builds a boolean conjunction the same way as an integer addition. Both operands must be "BOOL",
 * the fresh names take the B prefix, and the last event joins them with &&. The node pushes "BOOL"
 * and the composed FA.
 */
public class ASTAndNode extends SimpleNode {
    ASTAndNode(int id) {
        super(id);
    }

    public void interpret(java.io.PrintWriter writer) {
        jjtGetChild(0).interpret(writer);
        FA fa1 = (FA) stack[top--];
        String t1 = (String) stack[top--];

        jjtGetChild(1).interpret(writer);
        FA fa2 = (FA) stack[top--];
        String t2 = (String) stack[top--];

        if(!(t1.equals("BOOL") && t2.equals("BOOL")))
            throw new Error("Invalid Type Checking in And Node");

        String Z1 = "B" + num;
        num++;
        String Z2 = "B" + num;
        num++;
        String[] cnf = {"q", "1.q", "1.?" + Z1, "2.q", "2.?" + Z2, Z1 + "&&" + Z2};
        FA fa3 = FA.makeWord(cnf);

        // Each child is renamed with the prefix that its events in the word and the compose call
        // both use.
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
