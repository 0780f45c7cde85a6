/*
 * Negates an INT operand: pops its FA object and type, composes it under "1." into a word ending
 * in "-Zn", and pushes "INT" with the result; with num at 4 that entry is "-Z4".
 */
import java.io.PrintWriter;

public
class ASTMinNode extends SimpleNode {
  ASTMinNode(int id) {
    super(id);
  }

  public void interpretDecl(PrintWriter writer) {

    jjtGetChild(0).interpretDecl(writer);

  }

  public void interpret(PrintWriter writer) {

    jjtGetChild(0).interpret(writer);
    FA f = (FA) stack[top--];
    String type= (String) stack[top--];

    if(type.equals("INT")){



      String b="Z"+num;
      num++;


      String[] runtrace={"q","1.q", "1.?"+b,"-"+b};
      FA f2=FA.makeWord(runtrace);


      f.rename("1.");
      f2.compose("1.",f);

      f2.Eeliminate();
      f2.deleteUnreach();



      stack[++top]="INT";
      stack[++top]=f2;
    }

    else{
      throw new Error("Invalid Type Checking in Not Node");
    }

  }

}
