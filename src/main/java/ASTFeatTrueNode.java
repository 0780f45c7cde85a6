/*
 * Pushes the literal String "true" onto the shared stack and reads no children.
 */
import java.io.PrintWriter;

public
class ASTFeatTrueNode extends SimpleNode {
  public ASTFeatTrueNode(int id) {
    super(id);
  }

  public ASTFeatTrueNode(MyParser p, int id) {
    super(p, id);
  }

  public void interpret(PrintWriter writer) {
    stack[++top]="true";
  }
}
