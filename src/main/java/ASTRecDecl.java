/*
 * Interprets a recursive function definition. The type, the parameter lists and the body come from
 * its three children through the shared stack. The shared function fields are set while the body
 * is interpreted and are cleared afterwards. It prints a process bounded by n that stops at n==0,
 * and records the value, the type and the parameter types in recfuntab.
 */
import java.io.PrintWriter;
import java.util.ArrayList;

public class ASTRecDecl extends SimpleNode {
    String type;
    String name;
    int value;
    ArrayList names;
  ArrayList types;
  ArrayList processes;
    public ASTRecDecl(int id) {
	super(id);
    }

    public ASTRecDecl(MyParser p, int id) {
	super(p, id);
    }
  public void interpretDecl(PrintWriter w) {
    int nChildren = jjtGetNumChildren();
    for (int i = 0; i < nChildren; i++) {
	SimpleNode n = (SimpleNode)jjtGetChild(i);
	n.interpretDecl(w);
    }
  }
  public void interpret(PrintWriter w) {
    stack[++top]="METHOD";
  }
  public void interpretFunc(PrintWriter w) {
    jjtGetChild(0).interpret(w);
    type = (String)stack[top--];
    jjtGetChild(1).interpret(w);
    names = (ArrayList)stack[top-1];
    types = (ArrayList)stack[top];
    top-=2;
    temptab.put(name,names);
    temptab2.put(name,types);
    function=name;
    functiont=type;
    functionrec=true;
    processes = new ArrayList();
    // One fresh process name per parameter is appended to funargs, and the last one closes the
    // parenthesis; with no parameters funargs is the parenthesis alone.
    for(int i=0; i<names.size(); i++) {
      String process="P"+num;
      num++;
      processes.add(process);
      if(i+1 ==names.size())
        funargs+=","+process+")";
      else
        funargs+=","+process;
    }
    if(names.isEmpty())
      funargs+=")";
    temptab3.put(name,processes);
    jjtGetChild(2).interpretFunc(w);
    String body = (String)stack[top--];
    w.println();
    // VOID functions end on Q0.run, others on Q0.q; otherwise the body's name before its first '('
    // recurs with n-1.
    if(functiont.equals("VOID"))
      w.println(name+"(n"+funargs+" = if n==0 then (Q0.run -> EXH -> STOP)");
    else
      w.println(name+"(n"+funargs+" = if n==0 then (Q0.q -> EXH -> STOP)");
    w.println("\telse ("+body.substring(0,body.indexOf("("))+"(n-1"+funargs+")");
    w.println();
    w.flush();
    types.add(0, Integer.toString(value));
    types.add(1, type);
    recfuntab.put(name, types);
    function="";
    functiont="";
    funargs="";
    functionrec=false;
  }
}
