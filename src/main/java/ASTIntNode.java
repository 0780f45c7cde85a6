/*
 * A leaf with no declarations; pushes "INT" and then a word of "q" and the value's digits, e.g.
 * "q","42".
 */
import java.io.PrintWriter;

public
class ASTIntNode extends SimpleNode {
  int value;

  ASTIntNode(int id) {
    super(id);
  }

  public void interpretDecl(PrintWriter writer) {
  }


  public void interpret(PrintWriter writer) {


    String name="" + value;

    FA f = FA.makeWord(new String[] { "q", name });

    stack[++top]="INT";
    stack[++top]=f;

  }
}
