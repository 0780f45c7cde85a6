import java.io.PrintWriter;

public
class ASTId extends SimpleNode {
  String name;

  ASTId(int id) {
    super(id);
  }

  public void interpret(PrintWriter writer) {

    // Array sizes answer with their own name as a constant of type INT.
    if(arrsizetab.contains(name)){ //is the id an array size node

      FA f = FA.makeWord(new String[] { "q", name });
      num++;

      stack[++top]="INT";
      stack[++top]=f;

    }else{  //its a variable name node

      String type=(String)vartab.get(name);

      // num is bumped before and after, so with num 3 the value is Z4 and num ends at 5.
      num++;
      String a1="Z"+num;
      num++;

      String[] runtrace={"q","" +name+".read", ""+name+".?"+a1,a1};
      FA f = FA.makeWord(runtrace);

      // Type is pushed below the automaton, matching what operator nodes pop.
      stack[++top]=type;
      stack[++top]=f;


    }
  }
}
