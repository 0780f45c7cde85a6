/*
 * Type-checks a logical negation and wraps the BOOL child automaton in a word that negates a fresh
 * B variable. The result is pushed as BOOL.
 */
import java.io.PrintWriter;

public class ASTNotNode extends SimpleNode {
  ASTNotNode(int id) { super(id); }

  public void interpret(PrintWriter out) {
    String t;
    FA  fa, fa1;
    jjtGetChild(0).interpret(out);   // interpret child
    fa1 = (FA) stack[top--];
    t = (String) stack[top--];

    if (t.equals("BOOL")){
      String z1;
      // The fresh name comes from the shared counter, so repeated nodes never clash.
      z1 = "B" + num++;
      // Construct the basic operation
      fa = FA.makeWord(new String[] {"q", "1.q", "1.?" + z1, "not " + z1});
      // Compose child
      fa1.rename("1."); fa.compose("1.", fa1);
      // Simplify
      fa.Eeliminate();
      fa.deleteUnreach();
      stack[++top] = "BOOL";
      stack[++top] = fa;
    } else {
      throw new Error("Invalid Type Checking in Not Node");
    }
  }
}
