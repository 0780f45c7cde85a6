/*
 * Interprets child 0, then child 1 when there are two or more children, and pops nothing they
 * push.
 */
import java.io.PrintWriter;

public
class ASTMainProgram extends SimpleNode {
  ASTMainProgram(int id) {
    super(id);
  }

  public void interpret(PrintWriter writer) {


    if(jjtGetNumChildren()==1) {
      jjtGetChild(0).interpret(writer);
    }else{

      jjtGetChild(0).interpret(writer);
      jjtGetChild(1).interpret(writer);
    }
  }
}
