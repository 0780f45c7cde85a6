/**
 * Looks name up in the shared symtab and reports an undefined name on stderr, then prints the
 * stored value to stdout, which reads "null" when the name is undefined.
 */
public class ASTWriteStatement extends SimpleNode {
	String name;
  	ASTWriteStatement(int id) {
    	super(id);
    }  
    public void interpret() {
      Object f = null;
      if ((f =symtab.get(name)) == null) {
        System.err.println("Undefined variable : " + name);
      } 
      System.out.println("Value of " + name +" : " + symtab.get(name));
    }
}
