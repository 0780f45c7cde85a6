/*
 * Builds the automaton for a while loop and pushes it on the shared stack. The condition is child
 * 0 and the body is child 1, and each leaves its result on that stack. interpretDecl only passes
 * the declaration pass to every child in order.
 */
import java.io.PrintWriter;

public class ASTWhileStatement extends SimpleNode {
  ASTWhileStatement(int id) {
    super(id);
  }

  public void interpretDecl(PrintWriter w) {
	  int k = jjtGetNumChildren();
	  int i=0;
	  while(i < k) { jjtGetChild(i).interpretDecl(w); i++;}
  }	
  public void interpret(PrintWriter w) {
	  // Takes a fresh name from the shared counter, so consecutive loops get B1, B2 and so on.
	  String nam = "B"+num;
	  num++;
	  jjtGetChild(0).interpret(w);
	  // Child 0 pushes its type beneath its automaton, so the automaton is popped first and the
	  // type after it.
	  FA f1 = (FA) stack[top--];
	  String t = (String) stack[top--];
	  if (!t.equals("BOOL")) throw new Error("Invalid Type Checking in If Node");
	  jjtGetChild(1).interpret(w);
	  FA f2 = (FA) stack[top--]; 
	  String[] a = {"run","1.q","1.?"+nam};
	  String[] b = {nam+";"+"2.run","2.done","1.q","1.?"+nam};
	  String[] c = {"not "+nam+";"+"done"};
	  FA fs = FA.makeWord(a);
	  FA fr = FA.makeWord(b);
	  FA ft = FA.makeWord(c);
	  FA fl = (fs).concat((fr).repeat().concat(ft));
	  f1.rename("1.");
	  fl.compose("1.",f1);
	  // The "1." and "2." prefixes given here match the channel labels in the words above, which
	  // is how compose joins the condition and the body to the loop skeleton.
	  f2.rename("2.");
	  fl.compose("2.",f2);
	  fl.Eeliminate();
	  fl.deleteUnreach();
	  stack[++top] = fl;
  }

}
