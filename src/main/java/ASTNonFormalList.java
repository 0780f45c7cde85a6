/*
 * Builds parallel lists of formal parameter names and types from its children. It pushes a copy of
 * each list, with the names below the types.
 */
import java.io.PrintWriter;
import java.util.ArrayList;

public class ASTNonFormalList extends SimpleNode {
  ArrayList names = new ArrayList();
  ArrayList types = new ArrayList(); 
  String name, type;

  public ASTNonFormalList(int id) { super(id); }
  public ASTNonFormalList(MyParser p, int id) { super(p, id); }

  public void interpretDecl(PrintWriter out) { 
    int s = jjtGetNumChildren();
    for (int i = 0; i < s; i++) {
      jjtGetChild(i).interpretDecl(out);
    }
  }

  @Override
  public void interpret(PrintWriter out) {
    jjtGetChild(0).interpret(out);
    // The head child leaves only a type to pop here, while each later child leaves a name below
    // its type.
    type = (String) stack[top--];
    //add head to the list
    names.add(name);
    types.add(type);
    int s = jjtGetNumChildren();
    for (int i = 1; i < s; i++) {
      jjtGetChild(i).interpret(out);
      String childType = (String) stack[top--];
      String childName = (String) stack[top--];
      //add child element to the list
      names.add(childName);
      types.add(childType);
    }
    // The types list ends on top, so consumers pop types before names.
    stack[++top] = new ArrayList(names);
    stack[++top] = new ArrayList(types);
  }
}
