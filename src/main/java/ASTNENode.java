/*
 * Type-checks and translates an inequality test. Both operands must be INT. Their automata are
 * renamed and composed into a new automaton that compares two fresh Z variables. The result is
 * pushed with type BOOL.
 */
import java.io.PrintWriter;

public class ASTNENode extends SimpleNode {
  ASTNENode(int id) { super(id); }

  public void interpretDecl(PrintWriter out) {
    // The declaration pass is handed to every child in order, with no work of its own.
    int s = jjtGetNumChildren();
    for (int i = 0; i < s; i++) {
      jjtGetChild(i).interpretDecl(out);
    }
  }

  @Override
  public void interpret(PrintWriter out) {
    String t1, t2;
    FA  fa, fa1, fa2;
    jjtGetChild(0).interpret(out);   // interpret lhs
    // Each child leaves its type string and then its automaton on the shared stack, so the
    // automaton is popped first.
    fa1 = (FA) stack[top--];
    t1 = (String) stack[top--];
    jjtGetChild(1).interpret(out);   // interpret rhs
    fa2 = (FA) stack[top--];
    t2 = (String) stack[top--];

    if (t1.equals("INT") && t2.equals("INT")){
      String z1, z2;
      // The shared counter gives fresh names: with num at 4, z1 is Z4, z2 is Z5 and num ends at 6.
      z1 = "Z" + num++;
      z2 = "Z" + num++;
      // Construct the basic operation
      fa = FA.makeWord(new String[] {"q", "1.q", "1.?" + z1, "2.q", "2.?" + z2, z1 + "!=" + z2});
      // Compose lhs
      fa1.rename("1."); fa.compose("1.", fa1);
      // Compose rhs
      fa2.rename("2."); fa.compose("2.", fa2);
      // Simplify
      fa.Eeliminate();
      fa.deleteUnreach();
      stack[++top] = "BOOL";
      stack[++top] = fa;
    } else {
      throw new Error("Invalid Type Checking in NE Node");
    }
  }
}
