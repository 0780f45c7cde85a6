/*
 * Evaluates a list of expressions from left to right. One form gathers only the children's type
 * strings and pushes them as one list. The other form checks each child's type against an expected
 * type list and pushes the children's automata.
 */
import java.io.PrintWriter;
import java.util.ArrayList;

public class ASTNonEmptyList extends SimpleNode {
  public ASTNonEmptyList(int id) { super(id); }
  public ASTNonEmptyList(MyParser p, int id) { super(p, id); }

  public void interpretDecl(PrintWriter out) {
    int s = jjtGetNumChildren();
    for (int i = 0; i < s; i++) {
      jjtGetChild(i).interpretDecl(out);
    }
  }

  public void interpret(PrintWriter out) {
    // Considered from left to right
    ArrayList types = new ArrayList();
    jjtGetChild(0).interpret(out);
    // The head child is handled before the loop, so at least one child is required.
    types.add((String) stack[top--]);
    try{
      int s = jjtGetNumChildren();
      for (int i = 1; i < s; i++) {
        jjtGetChild(i).interpret(out);
        types.add((String) stack[top--]);
      }
      // A copy of the collected types is pushed as a single stack entry.
      stack[++top] = new ArrayList(types);
    } catch (Exception e){
      System.err.println("Error in NonEmptyList Node");
    }
  }

  // Used by call node to get all the function arguments
  public void interpret(PrintWriter out, ArrayList types) {
    FA  fa = new FA();
    String type;
    ArrayList funargs = new ArrayList();

    jjtGetChild(0).interpret(out);
    fa = (FA) stack[top--];
    type = (String) stack[top--];
    // Argument i must carry exactly the type at position i of the expected list. Any mismatch
    // throws an Error, and fewer expected types than children makes get throw.
    if (type.equals((String) types.get(0))) {
      funargs.add(fa);
    } else {
      throw new Error("Invalid Type Checking in Call Node");
    }
    int s = jjtGetNumChildren();
    for (int i = 1; i < s; i++) {
      jjtGetChild(i).interpret(out);
      fa = (FA) stack[top--];
      type = (String) stack[top--];
      if (type.equals((String) types.get(i))) {
        funargs.add(fa);
      } else {
        throw new Error("Invalid Type Checking in Call Node");
      }
    }
    // Only the automata are pushed, in argument order, with no type string.
    stack[++top] = funargs;
  }
}
