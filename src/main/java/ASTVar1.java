/*
 * In the declaration and context passes it stores in vartab the type string pushed by its child.
 * When interpreted it pushes its name, then null, which ASTProgram reads as a declaration.
 */
import java.io.PrintWriter;

public class ASTVar1 extends SimpleNode {
	String type, name;
    ASTVar1(int id) {
        super(id);
    }
    public void interpret(PrintWriter w) {
        stack[++top]=name;
        stack[++top]=null;
    }
    public void interpretContex(PrintWriter w) {
        jjtGetChild(0).interpret(w);
        type=(String)stack[top--];
        vartab.put(name,type);
    }
public void interpretDecl(PrintWriter w) {
        jjtGetChild(0).interpret(w);
        type=(String)stack[top--];
        vartab.put(name,type);
    }
}
