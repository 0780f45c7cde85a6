/*
 * Collects the String left by each child, first to last, into alltypes and pushes that list as the
 * single result.
 */
import java.io.PrintWriter;
import java.util.ArrayList;

public
class ASTFormalCtxList extends SimpleNode {

  String type;
  ArrayList<String> alltypes=new ArrayList<String>();

  public ASTFormalCtxList(int id) {
    super(id);
  }

  public ASTFormalCtxList(MyParser p, int id) {
    super(p, id);
  }

  public void interpret(PrintWriter writer) {

    // At least one child is required: child 0 is read here, before the loop, which starts at 1.
    jjtGetChild(0).interpret(writer);
    type=(String)stack[top--];
    alltypes.add(type);
    int size = jjtGetNumChildren();
    for(int x=1;x<size;x++){
      jjtGetChild(x).interpret(writer);
      String type1=(String)stack[top--];
      alltypes.add(type1);
    }


    stack[++top]=alltypes;  //return the list of all types in order
  }
}
