/*
 * Forwards declaration interpretation to all children, and both interpret forms to the first child
 * only, passing the two strings on unchanged.
 */
import java.io.PrintWriter;

public class ASTRest extends SimpleNode {
    public ASTRest(int id) {
	super(id);
    }

    public ASTRest(MyParser p, int id) {
	super(p, id);
    }
  public void interpretDecl(PrintWriter w) {
    int nChildren = jjtGetNumChildren();
    for (int i = 0; i < nChildren; i++) {
	SimpleNode n = (SimpleNode)jjtGetChild(i);
	n.interpretDecl(w);
    }
  }
  public void interpret(PrintWriter w)
  {
    jjtGetChild(0).interpret(w);
  }
  public void interpret(PrintWriter w, String s1, String s2)
  {
    ((SimpleNode)jjtGetChild(0)).interpret(w, s1, s2);
  }
}
