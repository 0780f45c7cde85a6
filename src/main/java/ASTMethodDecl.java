import java.io.PrintWriter;
import java.util.ArrayList;

public
class ASTMethodDecl extends SimpleNode {

  String type;   // the return type of the method
  String name;    //the name of the method

  ArrayList names; //store all the names of the parameters from leftmost to rightmost
  ArrayList types; //store all the types of the parameters from leftmost to right most
  ArrayList processes; //stores all the process names associated with the variable names in order

  public ASTMethodDecl(int id) {
    super(id);
  }

  public ASTMethodDecl(MyParser p, int id) {
    super(p, id);
  }

  public void interpretDecl(PrintWriter writer) {

    int size = jjtGetNumChildren();

    for(int x=0;x<size;x++){
      jjtGetChild(x).interpretDecl(writer);
    }
  }

  public void interpret(PrintWriter writer) {

    // Normal interpretation only pushes the marker "METHOD".
    stack[++top]="METHOD";

  }

  //funtab[method name] = the method body + return type + the datatype of the parameters in order
  public void interpretFunc(PrintWriter writer){

    jjtGetChild(0).interpret(writer); //get the return type
    type=(String)stack[top--];


    // The formals child leaves names below types; both are read, then two slots are dropped.
    jjtGetChild(1).interpret(writer);  //get the formal declaration arrays, pushed on stack
    names=(ArrayList)stack[top-1];
    types=(ArrayList)stack[top--];
    top--;


    //send all to field
    temptab.put(name,names);
    temptab2.put(name,types);
    // While the body runs, function names the current method, so identifiers resolve as
    // parameters.
    function=name;
    functiont=type;
    processes=new ArrayList();

    // Takes one fresh P number per parameter, in parameter order.
    for(int x=0;x<names.size();x++){  //one process name for each argument

      String process="P"+num;
      num++;

      processes.add(process);
    }

    temptab3.put(name,processes);

    jjtGetChild(2).interpretFunc(writer); //gets the method body
    String mbodyname=(String)stack[top--];

    // funtab's list becomes body process name, return type, then parameter types.
    types.add(0, mbodyname);
    types.add(1, type);


    funtab.put(name, types);  //place all the types in funtab

    // Cleared so later nodes go back to the main version.
    function="";
    functiont="";

  }

}
