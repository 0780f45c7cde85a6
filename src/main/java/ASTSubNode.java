/*
 * Interprets integer subtraction. Each operand leaves a type and then an automaton, and both types
 * must be INT or an Error is thrown. Two fresh Z variables hold the operand values, and each
 * operand automaton is spliced in under its prefix 1. or 2. With num at 3, the word ends Z3-Z4.
 * Result pushes INT, then the automaton.
 */
import java.io.PrintWriter;

public class ASTSubNode extends SimpleNode {
    ASTSubNode(int id) {
        super(id);
    }
    public void interpretDecl(PrintWriter w) {
	int nChildren = jjtGetNumChildren();
	for (int i = 0; i < nChildren; i++) {
	    SimpleNode n = (SimpleNode)jjtGetChild(i);
	    n.interpretDecl(w);
	}
    }
     public void interpret(PrintWriter w) {
     	jjtGetChild(0).interpret(w);
     	FA sf1 = (FA)stack[top--];
     	String t1 = (String)stack[top--];
     	jjtGetChild(1).interpret(w);
     	FA sf2 = (FA)stack[top--];
     	String t2 = (String)stack[top--];
      String z1,z2;
     	if (t1.equals("INT") && t2.equals("INT")) {

        z1="Z"+num;
        num++;
        z2="Z"+num;
        num++;
        
        FA withcond=FA.makeWord(new String[]{"q","1.q","1."+"?"+z1,"2.q","2."+"?"+z2,z1+"-"+z2});
        sf1.rename("1.");
        withcond.compose("1.",sf1);

        sf2.rename("2.");
        withcond.compose("2.",sf2);
        withcond.Eeliminate();
        withcond.deleteUnreach();
        stack[++top]="INT";
        stack[++top]=withcond;
     	} else {
	    throw new Error("Invalid Type Checking in Sub Node");
       } 
  }
}
