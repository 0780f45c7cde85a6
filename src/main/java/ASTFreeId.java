import java.io.PrintWriter;
import java.util.ArrayList;

public
class ASTFreeId extends SimpleNode {

  String name;
  ASTFreeId(int id) {
    super(id);
  }

  public void interpret(PrintWriter writer) {

    // Main version names the process from num; the method version overrides it with X.
    String processName="P"+num;

    if(!function.equals("")){  //method version

      ArrayList all=(ArrayList)temptab.get(function);

      // indexOf gives -1 when absent, so result is 0 there.
      int result=(all).indexOf(name)+1;

      if(result==0){
        throw new Error("Invalid Type Checking in FreeId-FunctionBody Node");
      }

      processName="X"+result;

    }else{ //main version

      // A name missing from vartab gives null here, a type error like any other non-VOID type.
      String type=(String)vartab.get(name);

      if("VOID".equals(type)){

        writer.println(processName+" = Q0.run -> "+name+".Q.run -> "+name+".A.done -> A0.done -> SKIP");

      }else{
        throw new Error("Invalid Type Checking in FreeId Node");
      }
    }
    writer.flush();

    stack[++top]=new String(processName);

    // Bumped after use so the next node gets a fresh process number.
    num++;

  }
}
