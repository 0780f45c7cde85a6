/*
 * Forwards declaration interpretation to all children, and interpretation to the first child,
 * whose stack results are left for the caller.
 */
import java.io.PrintWriter;

public class ASTReturn extends SimpleNode {
    ASTReturn(int id) {
        super(id);
    }
    public void interpretDecl(PrintWriter w) {
	int nChildren = jjtGetNumChildren();
	for (int i = 0; i < nChildren; i++) {
	    SimpleNode n = (SimpleNode)jjtGetChild(i);
	    n.interpretDecl(w);
	}
    }
     public void interpret(PrintWriter w) {
	jjtGetChild(0).interpret(w);
    }
}
