/*
 * Declares all children, then interprets them last to first; each leaves a String that is folded
 * into one process expression and written as "Pn = expression". The name Pn is pushed, or "EMPTY"
 * when there are no children, in which case nothing is written.
 */
import java.io.PrintWriter;

public
class ASTMethodBody extends SimpleNode {
  ASTMethodBody(int id) {
    super(id);
  }

  public void interpret(PrintWriter writer) {

    String lhs="";
    String lhs1="";
    String lhs2="";
    String lhs3="";
    String name =  "P" + num;
    num++;
    int created=0;

    int size = jjtGetNumChildren();

    if(size==0){

      stack[++top]=new String("EMPTY");


    }else{   //size >0


      for(int x=0;x<size;x++){
        jjtGetChild(x).interpretDecl(writer);
      }



      for(int x=size-1;x>=0;x--){

        jjtGetChild(x).interpret(writer);	//get the interleaving trace

        String rhs=(String)stack[top--];

        // Strings met before the first P-name are dropped; any later non-P result, such as
        // "f(x,1)", gives var "x" for the hiding wrapper.
        if(created==0 && rhs.startsWith("P")){
          lhs=rhs+lhs;
          created=1;
        }else if(created!=0){
          if(rhs.startsWith("P")){
            lhs=rhs+" ; "+lhs;

          }else{
            String var=rhs.substring(rhs.indexOf("(")+1,rhs.indexOf(","));
            lhs=" (( "+lhs+" [|{|Q,A,"+var+"|}|] (Q.run -> "+rhs+")) \\ {|"+var+"|})";
          }
        }
      }
      stack[++top]=new String(name);


      writer.println(""+name+" = "+lhs);
      writer.flush();

    }
  }

}
