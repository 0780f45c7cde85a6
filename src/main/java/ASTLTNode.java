/*
 * Compares two INT operands with <: each child leaves a type below an FA object, both are popped,
 * and their FA objects are renamed with prefixes "1." and "2." and composed into a word ending in
 * the comparison. Pushes "BOOL" then the result.
 */
import java.io.PrintWriter;

public
class ASTLTNode extends SimpleNode {
  ASTLTNode(int id) {
    super(id);
  }

  public void interpretDecl(PrintWriter writer) {

    int size = jjtGetNumChildren();
    for(int x=0;x<size;x++){
      jjtGetChild(x).interpretDecl(writer);
    }
  }

  public void interpret(PrintWriter writer) {

    jjtGetChild(0).interpret(writer);
    FA f = (FA) stack[top--];
    String type= (String) stack[top--];

    jjtGetChild(1).interpret(writer);
    FA f1 = (FA) stack[top--];
    String type1= (String) stack[top--];

    if(type.equals("INT") && type1.equals("INT")){


      // Three increments here: with num at 3, a1 is Z4, b2 is Z5, the last entry is "Z4<Z5", and
      // num ends at 6.
      num++;
      String a1="Z"+num;
      num++;
      String b2="Z"+num;
      num++;

      String[] runtrace={"q","1.q", "1.?"+a1,"2.q","2.?"+b2,a1+"<"+b2};
      FA f2=FA.makeWord(runtrace);



      f.rename("1.");
      f2.compose("1.",f);


      f1.rename("2.");
      f2.compose("2.",f1);

      f2.Eeliminate();
      f2.deleteUnreach();

      stack[++top]="BOOL";
      stack[++top]=f2;
    }

    else{
      throw new Error("Invalid Type Checking in LT Node");
    }

  }

}
