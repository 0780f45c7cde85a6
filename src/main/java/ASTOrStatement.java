import java.io.PrintWriter;

public class ASTOrStatement extends SimpleNode {
  ASTOrStatement(int id) { super(id); }

  public void interpretDecl(PrintWriter out) {
    int s = jjtGetNumChildren();
    for (int i = 0; i < s; i++) {
      jjtGetChild(i).interpretDecl(out);
    }
  }

  public void interpret(PrintWriter out) {
    String type1 = "";
    String proc1 = "", proc2 = "";
    String procName = "";
    String procRun = "";
    // Get the left hand side process
    jjtGetChild(0).interpret(out);
    // The child's process name is read without popping, so it stays on the stack until the end.
    proc1 = (String) stack[top];
    System.out.println("Or1: " + proc1 + type1);
    // Get the right hand side process
    jjtGetChild(1).interpret(out);
    proc2 = (String) stack[top];
    System.out.println("Or2: " + proc2);
    procName = "P" + num++;
    if(functionrec){
      procName += "(n" + funargs;
    } 
    procRun = procName + " = (( " + proc1 + " [[Q0<-Q1,A0<-A1]] [] SKIP) [|{|Q1,A1|}|]";
    procRun += " (( " + proc2 + " [[Q0<-Q2,A0<-A2]] [] SKIP ) [|{|Q2,A2|}|]";
    // type1 is never reassigned, so this branch always runs and the else is never reached.
    if(type1.equals("") || (functionrec && type1.equals("VOID"))){
      procRun += " (Q0.run -> ( Q1.run -> A1.done -> A0.done -> SKIP ) [] (Q2.run -> A2.done -> A0.done -> SKIP) ) ) \\ {|Q2,A2|} ) \\ {|Q1,A1|}";
    } else {
      throw new Error("Invalid Type Checking in Or Node");
    }
    // Pop the right hand side and replace the left hand side with the combined process
    top--;
    stack[top] = procName;
    out.println(procRun);
    out.flush();    
  }
}
