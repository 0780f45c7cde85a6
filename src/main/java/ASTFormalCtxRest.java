/*
 * Passes interpretContex to every child in order, while interpret delegates to child 0 alone and
 * leaves whatever it pushed as this node's result.
 */
import java.io.PrintWriter;

public
class ASTFormalCtxRest extends SimpleNode {

  String type;

  public ASTFormalCtxRest(int id) {
    super(id);
  }

  public ASTFormalCtxRest(MyParser p, int id) {
    super(p, id);
  }

  public void interpretContex(PrintWriter writer) {

    int size = jjtGetNumChildren();

    for(int x=0;x<size;x++){
      jjtGetChild(x).interpretContex(writer);
    }
  }

  public void interpret(PrintWriter writer) {
    jjtGetChild(0).interpret(writer);
  }
}
