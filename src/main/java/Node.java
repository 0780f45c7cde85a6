import java.io.PrintWriter;

/**
 * A node of the parse tree: the JJTree calls, and the interpreter passes that every node offers.
 */
public interface Node {
  public void jjtOpen();
  public void jjtClose();
  public void jjtSetParent(Node n);
  public Node jjtGetParent();
  public void jjtAddChild(Node n, int i);
  public Node jjtGetChild(int i);
  public int jjtGetNumChildren();

  public void interpret(PrintWriter w);
  public void interpretDecl(PrintWriter w);
  public void interpretContex(PrintWriter w);
  public void interpretFunc(PrintWriter w);
}
