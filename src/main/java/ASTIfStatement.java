/*
 * Builds an if or if-else from a BOOL condition and one or two statement results, each child
 * leaving FA objects on the shared stack. The condition is composed under prefix "1.", and its
 * answer is bound to a fresh B name that guards the then branch and, negated, the else branch or a
 * direct done.
 */
import java.io.PrintWriter;

public
class ASTIfStatement extends SimpleNode {
  ASTIfStatement(int id) {
    super(id);
  }

  public void interpretDecl(PrintWriter writer) {

    int size = jjtGetNumChildren();
    for(int x=0;x<size;x++){
      jjtGetChild(x).interpretDecl(writer);
    }
  }

  public void interpret(PrintWriter writer) {

    // Taken before the children run; with num at 7 the word is run, 1.q, 1.?B7, then "B7;2.run" or
    // "not B7;3.run".
    String name="B"+num;
    num++;

    jjtGetChild(0).interpret(writer);
    FA f0=(FA)stack[top--];
    String type=(String)stack[top--];
    // A non-BOOL condition raises Error before either branch is interpreted.
    if(!type.equals("BOOL")){
      throw new Error("Invalid Type Checking in If Node");
    }

    jjtGetChild(1).interpret(writer);
    FA f1 =(FA)stack[top--];



    if(jjtGetNumChildren()==3){ //if-else stmt

      jjtGetChild(2).interpret(writer);
      FA f2=(FA)stack[top--];

      //create a hiding trace
      String[] in = { "run", "1.q", "1.?"+name };
      String[] in1 = { name +";2.run", "2.done" };
      String[] in2 = {"not "+name+";3.run", "3.done"};
      String[] out = { "done" };

      FA f = FA.makeWord(in);
      FA f3= FA.makeWord(in1);
      FA f4=FA.makeWord(in2);
      FA f5=FA.makeWord(out);

      FA f6=f3.union(f4);

      f = f.concat(f6.concat(f5));   //not relabeled yet


      // Cleaned once before composing and again after, unlike the no-else path.
      f.Eeliminate();
      f.deleteUnreach();

      f0.rename("1.");
      f.compose("1.",f0);

      f1.rename("2.");
      f.compose("2.",f1);

      f2.rename("3.");
      f.compose("3.",f2);

      f.Eeliminate();
      f.deleteUnreach();

      stack[++top]=f;

    }else{ //if stmt only

      //create a hiding trace
      String[] in = { "run", "1.q", "1.?"+name };
      String[] in1 = { name +";2.run", "2.done", "done" };
      String[] in2 = {"not "+name+";done"};

      FA f = FA.makeWord(in);
      FA f3= FA.makeWord(in1);
      FA f4=FA.makeWord(in2);

      FA f7=f3.union(f4);	//result of cond and then stmt

      f = f.concat(f7);


      f0.rename("1.");
      f.compose("1.",f0);

      f1.rename("2.");
      f.compose("2.",f1);

      f.Eeliminate();
      f.deleteUnreach();

      stack[++top]=f;
    }
  }
}
