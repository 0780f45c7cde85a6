/*
 * Evaluates both children in order, pops the String each leaves, and pushes them joined as "(ft1.
 * ft2)", e.g. "(a. b)".
 */
import java.io.PrintWriter;

public
class ASTFeatOrNode extends SimpleNode {
  ASTFeatOrNode(int id) {
    super(id);
  }

  public void interpret(PrintWriter writer) {
    jjtGetChild(0).interpret(writer);
    String ft1=(String)stack[top--];
    jjtGetChild(1).interpret(writer);
    String ft2=(String)stack[top--];

    stack[++top]="("+ft1+". "+ft2+")";

  }
}
