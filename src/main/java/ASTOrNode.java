/*
 * Type-checks a logical or over two BOOL operands. The two automata are composed under prefixes 1.
 * and 2. into a word joining two fresh B variables. The result is pushed with type BOOL.
 */
import java.io.PrintWriter;

public class ASTOrNode extends SimpleNode {
  ASTOrNode(int id) { super(id); }

  public void interpret(PrintWriter out) {
    String t1, t2;
    FA  fa, fa1, fa2;
    jjtGetChild(0).interpret(out);   // interpret lhs
    fa1 = (FA) stack[top--];
    t1 = (String) stack[top--];
    jjtGetChild(1).interpret(out);   // interpret rhs
    fa2 = (FA) stack[top--];
    t2 = (String) stack[top--];

    // Any pairing other than BOOL with BOOL throws an Error instead of pushing a result.
    if (t1.equals("BOOL") && t2.equals("BOOL")){
      String b1, b2;
      // Two numbers are drawn from the shared counter, so lhs and rhs variables stay distinct.
      b1 = "B" + num++;
      b2 = "B" + num++;
      // Construct the basic operation
      fa = FA.makeWord(new String[] {"q", "1.q", "1.?" + b1, "2.q", "2.?" + b2, b1 + "||" + b2});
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
      throw new Error("Invalid Type Checking in Or Node");
    }
  }
}
