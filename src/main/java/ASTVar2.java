/*
 * Records one declared variable. interpret pushes the name and then null onto the shared stack.
 * interpretContex and interpretDecl pop the type that child 0 pushes and store name →
 * type+"s"+value in vartab.
 */
import java.io.PrintWriter;

public class ASTVar2 extends SimpleNode {
	String type;
	String name;
	String value;
	ASTVar2(int id) {
		super(id);
	}	
	public void interpret(PrintWriter w) {
		stack[++top] = name;
		stack[++top] = null;
	}
	public void interpretContex(PrintWriter w) {
		jjtGetChild(0).interpret(w);
		type = (String) stack[top--];
		// A size that does not start with a digit is kept in arrsizetab as a named size, and an
		// empty value throws here. With type int and value 10, vartab gets "ints10".
		if (value.charAt(0) < '0' || value.charAt(0) > '9') arrsizetab.add(value);
		vartab.put(name,type+"s"+value);
	}	
	public void interpretDecl(PrintWriter w) {
		jjtGetChild(0).interpret(w);
		type = (String) stack[top--];
		if (value.charAt(0) < '0' || value.charAt(0) > '9') arrsizetab.add(value);
		vartab.put(name,type+"s"+value);
	}
}
