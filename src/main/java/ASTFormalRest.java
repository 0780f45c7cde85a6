/*
 * Forwards interpretDecl to every child; interpret pops the String that child 0 leaves, stores it
 * in type, and pushes the name field and then type, so type ends on top.
 */
import java.io.PrintWriter;

public
class ASTFormalRest extends SimpleNode {

  String name;
  String type;

  public ASTFormalRest(int id) {
    super(id);
  }

  public ASTFormalRest(MyParser p, int id) {
    super(p, id);
  }

  public void interpretDecl(PrintWriter writer) {

    int size = jjtGetNumChildren();

    for(int x=0;x<size;x++){
      jjtGetChild(x).interpretDecl(writer);
    }
  }
  //push the parameter name followed by its type
  public void interpret(PrintWriter writer) {
    jjtGetChild(0).interpret(writer);
    type=(String)stack[top--];

    stack[++top]=new String(name);
    stack[++top]=new String(type);

  }
}
