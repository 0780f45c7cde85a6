/*
 * Builds a conditional from a guard String and one or two statement results: child 0 leaves a
 * String, not a type, so no BOOL check is made, and children 1 and 2 each leave an FA object. A
 * run step is followed by a union of a true branch and a "not" branch, each guarded with ";true;",
 * and the statement results are composed in under the prefixes "2." and "3.".
 */
import java.io.PrintWriter;

public
class ASTIfDefStatement extends SimpleNode {
  ASTIfDefStatement(int id) {
    super(id);
  }

  public void interpretDecl(PrintWriter writer) {

    int size = jjtGetNumChildren();
    for(int x=0;x<size;x++){
      jjtGetChild(x).interpretDecl(writer);
    }
  }

  public void interpret(PrintWriter writer) {

    String name="B"+num;
    num++;

    jjtGetChild(0).interpret(writer);
    String name1=(String)stack[top--];

    jjtGetChild(1).interpret(writer);
    FA f1 =(FA)stack[top--];



    if(jjtGetNumChildren()==3){ //has else

      jjtGetChild(2).interpret(writer);
      FA f2=(FA)stack[top--];

      //create a hiding trace
      String[] in = { "run" };
      String[] in1 = { name1+";true;2.run", "2.done" };
      String[] in2 = {"not "+name1+";true;3.run", "3.done"};
      String[] out = { "done" };

      FA f = FA.makeWord(in);
      FA f3= FA.makeWord(in1);
      FA f4=FA.makeWord(in2);
      FA f5=FA.makeWord(out);

      FA f6=f3.union(f4);

      f = f.concat(f6.concat(f5));   //not relabeled yet


      f.Eeliminate();
      f.deleteUnreach();

      f1.rename("2.");
      f.compose("2.",f1);

      f2.rename("3.");
      f.compose("3.",f2);

      f.Eeliminate();
      f.deleteUnreach();

      stack[++top]=f;

    }else{ //no else

      //create a hiding trace
      String[] in = { "run" };
      // Without else, the negated guard leads straight to done, so only the "2." prefix is
      // composed.
      String[] in1 = { name1+";true;2.run", "2.done", "done" };
      String[] in2 = {"not "+name1+";true;done"};

      FA f = FA.makeWord(in);
      FA f3= FA.makeWord(in1);
      FA f4=FA.makeWord(in2);

      FA f7=f3.union(f4);	//result of cond and then stmt

      f = f.concat(f7);   //not relabeled yet

      f1.rename("2.");
      f.compose("2.",f1);

      f.Eeliminate();
      f.deleteUnreach();

      stack[++top]=f;
    }
  }
}
