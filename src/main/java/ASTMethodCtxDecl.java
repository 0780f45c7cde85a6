import java.io.PrintWriter;
import java.util.ArrayList;

public
class ASTMethodCtxDecl extends SimpleNode {

  String type;
  String name;
  ArrayList<String> alltypes;

  public ASTMethodCtxDecl(int id) {
    super(id);
  }

  public ASTMethodCtxDecl(MyParser p, int id) {
    super(p, id);
  }

  public void interpret(PrintWriter writer) {

  }
  //contextab[method name] = all types in the "formal declaration" in order
  public void interpretContex(PrintWriter writer) {

    // Children give the type, then the list of formal types.
    jjtGetChild(0).interpret(writer);   //returns the type
    type=(String)stack[top--];

    jjtGetChild(1).interpret(writer);   //returns the list of its types
    alltypes=(ArrayList)stack[top--];

    // The leading type is stored at index 0, followed by the formal types in order.
    alltypes.add(0, type);
    contextab.put(name, alltypes);



  }
}
